package com.melvazo.skiesguis.client.gui

import com.melvazo.skiesguis.network.MenuClickPayload
import com.melvazo.skiesguis.network.OpenClientMenuPayload
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking

/** The same menu as large cards, four a row in the entries' order; it closes as the chest layout does. */
@Environment(EnvType.CLIENT)
class BoutiqueCardsScreen(
    payload: OpenClientMenuPayload,
    onClick: (String, Int) -> Unit = { key, click ->
        ClientPlayNetworking.send(MenuClickPayload(payload.menuId, key, click))
    },
) : ClientMenuScreen(payload, onClick) {
    // Up to four columns; e.g. 6 entries give 4 columns and 2 rows, and no entries give 1 column
    // and 0 rows.
    override val cols get() = payload.items.size.coerceIn(1, 4)
    override val gridRows get() = (payload.items.size + cols - 1) / cols
    override val cellW = 84
    override val cellH = 64
    override val cells get() = payload.items.size
    // The entry's position stands in for its slot, so slots play no part here.
    override fun cellOf(i: Int) = i
}
