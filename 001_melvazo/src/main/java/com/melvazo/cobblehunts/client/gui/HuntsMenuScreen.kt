package com.melvazo.cobblehunts.client.gui

import com.melvazo.cobbledex.client.gui.ProgressListScreen
import com.melvazo.cobblehunts.network.HuntActionPayload
import com.melvazo.cobblehunts.network.OpenBreedMenuPayload
import com.melvazo.cobblehunts.network.OpenHuntsMenuPayload
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking

/** Hunts and breeds as two tabs; switching to a tab whose list is missing asks the server for it. */
@Environment(EnvType.CLIENT)
class HuntsMenuScreen(
    private var hunts: OpenHuntsMenuPayload? = null,
    private var breeds: OpenBreedMenuPayload? = null,
) : ProgressListScreen("Chasses") {
    override val tabs = listOf("§lChasses", "§lÉlevages")
    override var selected = if (hunts == null && breeds != null) 1 else 0

    fun updateHunts(p: OpenHuntsMenuPayload) { hunts = p }
    fun updateBreeds(p: OpenBreedMenuPayload) { breeds = p }

    private fun entries() = if (selected == 0) hunts?.entries else breeds?.entries

    override fun rows() = entries()?.map {
        Row((if (it.progress >= it.target) "§a✔ " else "§f") + it.label, "§f${it.progress}§7/${it.target}", it.progress, it.target)
    }

    override fun onTab(i: Int) {
        if (i == selected) return
        selected = i
        first = 0
        // Tab 0 asks with ACTION_OPEN_HUNTS (0), tab 1 with ACTION_OPEN_BREEDS (1).
        if (entries() == null) ClientPlayNetworking.send(HuntActionPayload(i, ""))
    }

    override fun onRow(i: Int) = ClientPlayNetworking.send(HuntActionPayload(
        if (selected == 0) HuntActionPayload.ACTION_HUNT else HuntActionPayload.ACTION_BREED, entries()!![i].id))
}
