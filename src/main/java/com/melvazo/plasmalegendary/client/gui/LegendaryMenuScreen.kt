/*
 * Draws a read-only panel listing each legendary's name and status from the payload the screen was
 * opened with. It handles no clicks, and the panel size and rows are recomputed from the entry
 * list every frame.
 */
package com.melvazo.plasmalegendary.client.gui

import com.melvazo.plasmalegendary.network.OpenLegendaryMenuPayload
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_2561
import net.minecraft.class_332
import net.minecraft.class_437

/** View-only list of the legendaries; Escape closes it. */
@Environment(EnvType.CLIENT)
class LegendaryMenuScreen(private val payload: OpenLegendaryMenuPayload) :
    class_437(class_2561.method_43470("Légendaires")) {

    companion object {
        private const val BACKDROP_TOP = 0xEB05050A.toInt()
        private const val BACKDROP_BOTTOM = 0xEB000000.toInt()
        private const val HEADER_BG = 0xEE0A1520.toInt()
        private const val ACCENT_BLUE = 0xFF00BFFF.toInt()
        private const val PURE_WHITE = 0xFFFFFFFF.toInt()
    }

    /**
     * The game is not paused while the list is open.
     */
    override fun method_25421() = false

    override fun method_25394(ctx: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        ctx.method_25296(0, 0, field_22789, field_22790, BACKDROP_TOP, BACKDROP_BOTTOM)
        val pw = 260
        // The height grows 12 px per entry below a 30 px header: 5 entries give 90, with rows
        // drawn at py + 24, py + 36 and so on.
        val ph = 30 + payload.entries.size * 12
        val px = (field_22789 - pw) / 2
        val py = (field_22790 - ph) / 2
        ctx.method_25294(px, py, px + pw, py + ph, HEADER_BG)
        ctx.method_25294(px, py, px + pw, py + 2, ACCENT_BLUE)
        ctx.method_51433(field_22793, "§b§l✦ Légendaires", px + 8, py + 8, PURE_WHITE, true)
        payload.entries.forEachIndexed { i, entry ->
            ctx.method_51433(field_22793, "§f${entry.name} §8— §7${entry.status}", px + 8, py + 24 + i * 12, PURE_WHITE, false)
        }
    }
}
