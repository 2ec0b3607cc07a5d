package com.melvazo.plasmalegendary.client.gui

import com.melvazo.plasmalegendary.network.OpenLegendaryMenuPayload
import net.minecraft.class_2561
import net.minecraft.class_332
import net.minecraft.class_437

/** View-only list of the legendaries; Escape closes it. */
class LegendaryMenuScreen(private val payload: OpenLegendaryMenuPayload) :
    class_437(class_2561.method_43470("Légendaires")) {

    override fun method_25421() = false

    override fun method_25394(ctx: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        ctx.method_25296(0, 0, field_22789, field_22790, 0xEB05050A.toInt(), 0xEB000000.toInt())
        val w = 260
        val h = 30 + payload.entries.size * 12
        val x = (field_22789 - w) / 2
        val y = (field_22790 - h) / 2
        ctx.method_25294(x, y, x + w, y + h, 0xEE0A1520.toInt())
        ctx.method_25294(x, y, x + w, y + 2, 0xFF00BFFF.toInt())
        ctx.method_51433(field_22793, "§b§l✦ Légendaires", x + 8, y + 8, -1, true)
        payload.entries.forEachIndexed { i, e ->
            ctx.method_51433(field_22793, "§f${e.name} §8— §7${e.status}", x + 8, y + 24 + i * 12, -1, false)
        }
    }
}
