/*
 * Lists the dex categories from an OpenDexMainPayload through ProgressListScreen, drawing each as
 * a percentage bar out of 100. Clicks never change this screen themselves. A row click sends
 * ACTION_OPEN_CATEGORY with that category's key, and the second tab sends ACTION_OPEN_MILESTONES,
 * both with value 0.
 */
package com.melvazo.cobbledex.client.gui

import com.melvazo.cobbledex.network.DexActionPayload
import com.melvazo.cobbledex.network.OpenDexMainPayload
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking

/** The dex categories with their completion; a click asks for the category, the second tab for the milestones. */
@Environment(EnvType.CLIENT)
class DexMainScreen(private val payload: OpenDexMainPayload) : ProgressListScreen("Pokédex") {
    override val tabs = listOf("§lPokédex", "§e✦ Paliers")
    override val selected = 0

    /**
     * Progress is a percentage, so the target is fixed at 100; a progress of 100 or more fills the
     * bar in the finished color.
     */
    override fun rows() = payload.categories.map { Row("§f" + it.name, "§f${it.progress}%", it.progress, 100) }

    override fun onTab(index: Int) {
        // Tab 0 is the current view, so clicking it does nothing.
        if (index == 1) ClientPlayNetworking.send(DexActionPayload(DexActionPayload.ACTION_OPEN_MILESTONES, "", 0))
    }

    /**
     * rowAt only returns indexes below the row count, so index is in range for categories.
     */
    override fun onRow(index: Int) =
        ClientPlayNetworking.send(DexActionPayload(DexActionPayload.ACTION_OPEN_CATEGORY, payload.categories[index].key, 0))
}
