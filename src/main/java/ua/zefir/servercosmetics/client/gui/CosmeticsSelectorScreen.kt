/*
 * Draws payload.cosmetics as a grid of cells and, on a click, sends a CosmeticActionPayload for
 * the cell under the pointer. method_25394 records the hovered index on every frame and
 * method_25402 reads it, so a click acts on the cell found in the last drawn frame rather than on
 * the click's own coordinates. updatePayload swaps the list for the next frame.
 */
package ua.zefir.servercosmetics.client.gui

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.minecraft.class_2561
import net.minecraft.class_332
import net.minecraft.class_437
import ua.zefir.servercosmetics.network.CosmeticActionPayload
import ua.zefir.servercosmetics.network.OpenCosmeticsPayload

/** The cosmetics in a 3-column grid: a click on an owned one puts it on, or takes it off when worn. */
@Environment(EnvType.CLIENT)
class CosmeticsSelectorScreen(private var payload: OpenCosmeticsPayload) : class_437(class_2561.method_43470("Cosmétiques")) {
    /**
     * -1 means no cell is hovered; getOrNull then passes the click on to super.
     */
    private var hovered = -1

    companion object {
        private const val BACKDROP_TOP = 0xE005050A.toInt()
        private const val BACKDROP_BOTTOM = 0xF0000000.toInt()
        private const val CELL_BG = 0xEE081018.toInt()
        private const val CELL_HOVER_BG = 0xEE14304A.toInt()
        private const val ACCENT_BLUE = 0xFF00BFFF.toInt()
        private const val GREEN_OK = 0xFF55FF55.toInt()
        private const val TEXT_WHITE = 0xFFEAF4FF.toInt()
        private const val TEXT_DIM = 0xFF9BB3C7.toInt()
        private const val PURE_WHITE = 0xFFFFFFFF.toInt()
    }

    fun updatePayload(newPayload: OpenCosmeticsPayload) { payload = newPayload }

    override fun method_25421() = false

    override fun method_25394(ctx: class_332, mx: Int, my: Int, delta: Float) {
        val tr = field_22793
        // Three columns 150 wide make the grid 450 wide, centred by starting 225 to the left of
        // the middle.
        val x0 = field_22789 / 2 - 225
        ctx.method_25296(0, 0, field_22789, field_22790, BACKDROP_TOP, BACKDROP_BOTTOM)
        // Centred on the width of the plain text, measured without the §b§l prefix.
        ctx.method_51433(tr, "§b§lCosmétiques", (field_22789 - tr.method_1727("Cosmétiques")) / 2, 22, PURE_WHITE, true)
        hovered = -1
        payload.cosmetics.forEachIndexed { i, cosmetic ->
            val cellX = x0 + i % 3 * 150
            val cellY = 44 + i / 3 * 28
            val over = mx in cellX until cellX + 146 && my in cellY until cellY + 24
            if (over) hovered = i
            ctx.method_25294(cellX, cellY, cellX + 146, cellY + 24, if (over) CELL_HOVER_BG else CELL_BG)
            ctx.method_25294(cellX, cellY, cellX + 146, cellY + 1, if (cosmetic.equipped) GREEN_OK else ACCENT_BLUE)
            ctx.method_51427(cosmetic.item, cellX + 4, cellY + 4)
            ctx.method_51433(tr, cosmetic.name, cellX + 24, cellY + 3, TEXT_WHITE, true)
            // Worn takes precedence over owned when the label is chosen.
            val state = if (cosmetic.equipped) "§aPorté" else if (cosmetic.owned) "§7Possédé" else "§8Non possédé"
            ctx.method_51433(tr, state, cellX + 24, cellY + 13, PURE_WHITE, true)
        }
        val hint = "Clique pour porter ou retirer"
        ctx.method_51433(tr, hint, (field_22789 - tr.method_1727(hint)) / 2, field_22790 - 20, TEXT_DIM, true)
    }

    override fun method_25402(mouseX: Double, mouseY: Double, button: Int): Boolean {
        val cosmetic = payload.cosmetics.getOrNull(hovered) ?: return super.method_25402(mouseX, mouseY, button)
        // An owned cosmetic is toggled: a worn one sends ACTION_UNEQUIP, any other sends
        // ACTION_EQUIP. An unowned one sends nothing, yet the click is still consumed by returning
        // true, and the button is not checked.
        if (cosmetic.owned) ClientPlayNetworking.send(CosmeticActionPayload(
            if (cosmetic.equipped) CosmeticActionPayload.ACTION_UNEQUIP else CosmeticActionPayload.ACTION_EQUIP, cosmetic.id))
        return true
    }
}
