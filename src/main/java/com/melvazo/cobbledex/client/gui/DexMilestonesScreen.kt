/*
 * Lists the dex milestones through ProgressListScreen and lets the player claim one that has been
 * reached. Clicks only send DexActionPayload requests; the displayed data changes when
 * updatePayload stores a newer payload, which the next frame draws. The back tab and Escape both
 * send ACTION_BACK and then close the screen.
 */
package com.melvazo.cobbledex.client.gui

import com.melvazo.cobbledex.network.DexActionPayload
import com.melvazo.cobbledex.network.OpenDexMilestonesPayload
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking

/** The dex milestones; a click claims a reached, unclaimed one. Back and Escape return to the main menu. */
@Environment(EnvType.CLIENT)
class DexMilestonesScreen(private var payload: OpenDexMilestonesPayload) : ProgressListScreen("Paliers du Pokédex") {
    override val tabs = listOf("§e← Retour", "§l✦ Paliers")
    override val selected = 1

    fun updatePayload(newPayload: OpenDexMilestonesPayload) { payload = newPayload }

    /**
     * Reached means progress >= target, e.g. 10/10 or 12/10; a milestone already claimed is never
     * claimable.
     */
    private fun claimable(milestone: OpenDexMilestonesPayload.Milestone) = !milestone.claimed && milestone.progress >= milestone.target

    override fun rows() = payload.milestones.map {
        // claimed is checked first, so a claimed milestone shows as claimed even when its progress
        // is past the target.
        val right = if (it.claimed) "§8✔ Réclamé" else if (claimable(it)) "§e▶ Réclamer" else "§f${it.progress}§7/${it.target}"
        Row("§f" + it.label, right, it.progress, it.target)
    }

    override fun onTab(index: Int) { if (index == 0) back() }

    override fun onRow(index: Int) {
        val milestone = payload.milestones[index]
        // Clicks on milestones not yet reached, or already claimed, send nothing but are still
        // consumed.
        if (claimable(milestone)) ClientPlayNetworking.send(DexActionPayload(DexActionPayload.ACTION_CLAIM_MILESTONE, milestone.key, 0))
    }

    override fun method_25404(keyCode: Int, scanCode: Int, modifiers: Int): Boolean {
        // Only key code 256 (Escape) is handled here; every other key goes to the default
        // handling.
        if (keyCode != 256) return super.method_25404(keyCode, scanCode, modifiers)
        back()
        return true
    }

    private fun back() {
        // The request is sent before the screen closes.
        ClientPlayNetworking.send(DexActionPayload(DexActionPayload.ACTION_BACK, "", 0))
        method_25419()
    }
}
