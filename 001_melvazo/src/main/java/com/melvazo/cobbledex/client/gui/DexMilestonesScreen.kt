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

    fun updatePayload(p: OpenDexMilestonesPayload) { payload = p }

    private fun claimable(m: OpenDexMilestonesPayload.Milestone) = !m.claimed && m.progress >= m.target

    override fun rows() = payload.milestones.map {
        val right = if (it.claimed) "§8✔ Réclamé" else if (claimable(it)) "§e▶ Réclamer" else "§f${it.progress}§7/${it.target}"
        Row("§f" + it.label, right, it.progress, it.target)
    }

    override fun onTab(i: Int) { if (i == 0) back() }

    override fun onRow(i: Int) {
        val m = payload.milestones[i]
        if (claimable(m)) ClientPlayNetworking.send(DexActionPayload(DexActionPayload.ACTION_CLAIM_MILESTONE, m.key, 0))
    }

    override fun method_25404(keyCode: Int, scanCode: Int, modifiers: Int): Boolean {
        if (keyCode != 256) return super.method_25404(keyCode, scanCode, modifiers)
        back()
        return true
    }

    private fun back() {
        ClientPlayNetworking.send(DexActionPayload(DexActionPayload.ACTION_BACK, "", 0))
        method_25419()
    }
}
