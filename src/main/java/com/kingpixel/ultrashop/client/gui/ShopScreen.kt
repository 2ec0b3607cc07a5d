/*
 * Shows the items of the last OpenShopPayload as a grid and turns clicks on them into
 * ShopActionPayload messages. Each draw recomputes hovered from the mouse position. The click
 * handler then reads that index, so a click acts on the cell highlighted in the last drawn frame.
 * updatePayload replaces the data in place, and the next frame redraws from it and recomputes
 * hovered, so nothing else has to be reset.
 */
package com.kingpixel.ultrashop.client.gui

import com.kingpixel.ultrashop.network.OpenShopPayload
import com.kingpixel.ultrashop.network.ShopActionPayload
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.minecraft.class_2561
import net.minecraft.class_332
import net.minecraft.class_437

/** The shop's items in a 3-column grid: left click buys one, right click sells one where a sell price is given. */
@Environment(EnvType.CLIENT)
class ShopScreen(private var payload: OpenShopPayload) : class_437(class_2561.method_43470("Boutique")) {
    /**
     * Index into payload.items of the cell under the mouse in the last drawn frame, or -1 when
     * there is none; only the draw pass writes it.
     */
    private var hovered = -1

    companion object {
        private const val BACKDROP_TOP = 0xE005050A.toInt()
        private const val BACKDROP_BOTTOM = 0xF0000000.toInt()
        private const val CELL_BG = 0xEE081018.toInt()
        private const val CELL_HOVER_BG = 0xEE14304A.toInt()
        private const val ACCENT_BLUE = 0xFF00BFFF.toInt()
        private const val TEXT_WHITE = 0xFFEAF4FF.toInt()
        private const val TEXT_DIM = 0xFF9BB3C7.toInt()
        private const val PURE_WHITE = 0xFFFFFFFF.toInt()
    }

    fun updatePayload(newPayload: OpenShopPayload) { payload = newPayload }

    override fun method_25421() = false

    override fun method_25394(ctx: class_332, mx: Int, my: Int, delta: Float) {
        val tr = field_22793
        // Left edge of a 450-pixel grid of three 150-pixel columns centered on the screen; e.g. a
        // width of 854 gives x0 = 427 - 225 = 202.
        val x0 = field_22789 / 2 - 225
        ctx.method_25296(0, 0, field_22789, field_22790, BACKDROP_TOP, BACKDROP_BOTTOM)
        ctx.method_51433(tr, "§b§l" + payload.title, (field_22789 - tr.method_1727("§l" + payload.title)) / 2, 22, PURE_WHITE, true)
        // Reset before the loop so that a frame with no cell under the mouse leaves -1.
        hovered = -1
        payload.items.forEachIndexed { i, entry ->
            val cellX = x0 + i % 3 * 150
            // Item i sits in column i % 3 and row i / 3, in 146x24 cells with 4-pixel gaps; e.g. i
            // = 4 gives column 1 and row 1, so cellX = x0 + 150 and cellY = 72.
            val cellY = 44 + i / 3 * 28
            val over = mx in cellX until cellX + 146 && my in cellY until cellY + 24
            // Cells never overlap, so at most one index matches in a frame.
            if (over) hovered = i
            ctx.method_25294(cellX, cellY, cellX + 146, cellY + 24, if (over) CELL_HOVER_BG else CELL_BG)
            ctx.method_25294(cellX, cellY, cellX + 146, cellY + 1, ACCENT_BLUE)
            ctx.method_51427(entry.item, cellX + 4, cellY + 4)
            // The stack's count is added after the name only when it is above 1.
            val count = entry.item.method_7947()
            ctx.method_51433(tr, entry.name + if (count > 1) " §7x$count" else "", cellX + 24, cellY + 3, TEXT_WHITE, true)
            // A sell price of 0 or less hides the sell label, and the click handler likewise sends
            // no sell request for that entry.
            val sell = if (entry.sellPrice > 0) " §6Vente §f${entry.sellPrice}" else ""
            ctx.method_51433(tr, "§aAchat §f${entry.buyPrice}$sell", cellX + 24, cellY + 13, PURE_WHITE, true)
        }
        val hint = "Clic gauche : acheter • Clic droit : vendre"
        ctx.method_51433(tr, hint, (field_22789 - tr.method_1727(hint)) / 2, field_22790 - 20, TEXT_DIM, true)
    }

    override fun method_25402(mouseX: Double, mouseY: Double, button: Int): Boolean {
        // With no hovered cell (-1), or an index past the end of a smaller payload swapped in
        // since the last frame, this yields null and the click goes to the default handling.
        val entry = payload.items.getOrNull(hovered) ?: return super.method_25402(mouseX, mouseY, button)
        // Only button 0 buys and only button 1 sells, always with amount 1; a click on a cell is
        // consumed even when nothing is sent, e.g. a right click on an item with no sell price.
        if (button == 0) ClientPlayNetworking.send(ShopActionPayload(ShopActionPayload.ACTION_BUY, entry.id, 1))
        if (button == 1 && entry.sellPrice > 0) ClientPlayNetworking.send(ShopActionPayload(ShopActionPayload.ACTION_SELL, entry.id, 1))
        return true
    }
}
