package com.kingpixel.ultrashop.client.gui

import com.kingpixel.ultrashop.network.OpenShopPayload
import com.kingpixel.ultrashop.network.ShopActionPayload
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.minecraft.class_2561
import net.minecraft.class_332
import net.minecraft.class_437

/** The shop's items in a 3-column grid: left click buys one, right click sells one where a sell price is given. */
class ShopScreen(private var payload: OpenShopPayload) : class_437(class_2561.method_43470("Boutique")) {
    private var hovered = -1

    fun updatePayload(p: OpenShopPayload) { payload = p }

    override fun method_25421() = false

    override fun method_25394(ctx: class_332, mx: Int, my: Int, delta: Float) {
        val tr = field_22793
        val x0 = field_22789 / 2 - 225
        ctx.method_25296(0, 0, field_22789, field_22790, 0xE005050A.toInt(), 0xF0000000.toInt())
        ctx.method_51433(tr, "§b§l" + payload.title, (field_22789 - tr.method_1727("§l" + payload.title)) / 2, 22, -1, true)
        hovered = -1
        payload.items.forEachIndexed { i, e ->
            val x = x0 + i % 3 * 150
            val y = 44 + i / 3 * 28
            val over = mx in x until x + 146 && my in y until y + 24
            if (over) hovered = i
            ctx.method_25294(x, y, x + 146, y + 24, if (over) 0xEE14304A.toInt() else 0xEE081018.toInt())
            ctx.method_25294(x, y, x + 146, y + 1, 0xFF00BFFF.toInt())
            ctx.method_51427(e.item, x + 4, y + 4)
            val n = e.item.method_7947()
            ctx.method_51433(tr, e.name + if (n > 1) " §7x$n" else "", x + 24, y + 3, 0xFFEAF4FF.toInt(), true)
            val sell = if (e.sellPrice > 0) " §6Vente §f${e.sellPrice}" else ""
            ctx.method_51433(tr, "§aAchat §f${e.buyPrice}$sell", x + 24, y + 13, -1, true)
        }
        val hint = "Clic gauche : acheter • Clic droit : vendre"
        ctx.method_51433(tr, hint, (field_22789 - tr.method_1727(hint)) / 2, field_22790 - 20, 0xFF9BB3C7.toInt(), true)
    }

    override fun method_25402(mouseX: Double, mouseY: Double, button: Int): Boolean {
        val e = payload.items.getOrNull(hovered) ?: return super.method_25402(mouseX, mouseY, button)
        if (button == 0) ClientPlayNetworking.send(ShopActionPayload(ShopActionPayload.ACTION_BUY, e.id, 1))
        if (button == 1 && e.sellPrice > 0) ClientPlayNetworking.send(ShopActionPayload(ShopActionPayload.ACTION_SELL, e.id, 1))
        return true
    }
}
