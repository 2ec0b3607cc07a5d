/*
 * Shows either the hunts list or the breeds list in ProgressListScreen, chosen by selected. Either
 * list can be null until its payload arrives through updateHunts or updateBreeds, and until then
 * that tab shows the loading message. Switching tabs resets scrolling and requests the list if it
 * is missing. A row click sends the matching action with the entry's id.
 */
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
    /**
     * Starts on the breeds tab only when breeds alone were supplied; in every other case,
     * including both null, it starts on hunts.
     */
    override var selected = if (hunts == null && breeds != null) 1 else 0

    fun updateHunts(payload: OpenHuntsMenuPayload) { hunts = payload }
    fun updateBreeds(payload: OpenBreedMenuPayload) { breeds = payload }

    private fun entries() = if (selected == 0) hunts?.entries else breeds?.entries

    override fun rows() = entries()?.map {
        // A completed entry gets a prefix on its label; the bar uses progress and target
        // unchanged.
        Row((if (it.progress >= it.target) "§a✔ " else "§f") + it.label, "§f${it.progress}§7/${it.target}", it.progress, it.target)
    }

    override fun onTab(index: Int) {
        // Clicking the active tab neither resets scrolling nor sends a request.
        if (index == selected) return
        selected = index
        first = 0
        // Only a list that was never received is requested; a list already stored is shown as it
        // is, without a refresh.
        if (entries() == null) ClientPlayNetworking.send(HuntActionPayload(
            if (index == 0) HuntActionPayload.ACTION_OPEN_HUNTS else HuntActionPayload.ACTION_OPEN_BREEDS, ""))
    }

    /**
     * rowAt only returns an index when rows() is non-null, so entries() is non-null here.
     */
    override fun onRow(index: Int) = ClientPlayNetworking.send(HuntActionPayload(
        if (selected == 0) HuntActionPayload.ACTION_HUNT else HuntActionPayload.ACTION_BREED, entries()!![index].id))
}
