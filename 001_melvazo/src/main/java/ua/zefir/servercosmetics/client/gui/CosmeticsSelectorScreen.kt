package ua.zefir.servercosmetics.client.gui

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.minecraft.class_2561
import net.minecraft.class_332
import net.minecraft.class_437
import ua.zefir.servercosmetics.network.CosmeticActionPayload
import ua.zefir.servercosmetics.network.OpenCosmeticsPayload

/** The cosmetics in a 3-column grid: a click on an owned one puts it on, or takes it off when worn. */
class CosmeticsSelectorScreen(private var payload: OpenCosmeticsPayload) : class_437(class_2561.method_43470("Cosmétiques")) {
    private var hovered = -1

    fun updatePayload(p: OpenCosmeticsPayload) { payload = p }

    override fun method_25421() = false

    override fun method_25394(ctx: class_332, mx: Int, my: Int, delta: Float) {
        val tr = field_22793
        val x0 = field_22789 / 2 - 225
        ctx.method_25296(0, 0, field_22789, field_22790, 0xE005050A.toInt(), 0xF0000000.toInt())
        ctx.method_51433(tr, "§b§lCosmétiques", (field_22789 - tr.method_1727("Cosmétiques")) / 2, 22, -1, true)
        hovered = -1
        payload.cosmetics.forEachIndexed { i, c ->
            val x = x0 + i % 3 * 150
            val y = 44 + i / 3 * 28
            val over = mx in x until x + 146 && my in y until y + 24
            if (over) hovered = i
            ctx.method_25294(x, y, x + 146, y + 24, if (over) 0xEE14304A.toInt() else 0xEE081018.toInt())
            ctx.method_25294(x, y, x + 146, y + 1, if (c.equipped) 0xFF55FF55.toInt() else 0xFF00BFFF.toInt())
            ctx.method_51427(c.item, x + 4, y + 4)
            ctx.method_51433(tr, c.name, x + 24, y + 3, 0xFFEAF4FF.toInt(), true)
            val state = if (c.equipped) "§aPorté" else if (c.owned) "§7Possédé" else "§8Non possédé"
            ctx.method_51433(tr, state, x + 24, y + 13, -1, true)
        }
        val hint = "Clique pour porter ou retirer"
        ctx.method_51433(tr, hint, (field_22789 - tr.method_1727(hint)) / 2, field_22790 - 20, 0xFF9BB3C7.toInt(), true)
    }

    override fun method_25402(mouseX: Double, mouseY: Double, button: Int): Boolean {
        val c = payload.cosmetics.getOrNull(hovered) ?: return super.method_25402(mouseX, mouseY, button)
        if (c.owned) ClientPlayNetworking.send(CosmeticActionPayload(
            if (c.equipped) CosmeticActionPayload.ACTION_UNEQUIP else CosmeticActionPayload.ACTION_EQUIP, c.id))
        return true
    }
}
