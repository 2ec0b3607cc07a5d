/*
 * Once register has been called, draws a top-left panel on every HUD render from the
 * BattleFactoryHudPayload stored in state. Nothing is drawn while state is null or inactive.
 * Because state is volatile, a value set from another thread is seen by the render callback.
 */
package com.melvazo.battlefactory.client

import com.melvazo.battlefactory.network.BattleFactoryHudPayload
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback
import net.minecraft.class_310

/** Top-left panel with the last Battle Factory state received. */
@Environment(EnvType.CLIENT)
object BattleFactoryHud {
    private const val HUD_BG = 0xCC0A1520.toInt()
    private const val GOLD = 0xFFFFAA00.toInt()
    private const val PURE_WHITE = 0xFFFFFFFF.toInt()

    @Volatile
    var state: BattleFactoryHudPayload? = null

    /**
     * Call this once; each call adds one more callback, and every callback draws the panel again.
     */
    fun register() {
        HudRenderCallback.EVENT.register { ctx, _ ->
            val current = state
            if (current == null || !current.active) return@register
            val font = class_310.method_1551().field_1772
            val rows = listOf("§6§l${current.title}", "§7Victoires: §e${current.wins}") + current.lines.map { "§f$it" }
            // The panel grows 11 pixels per row plus 6 pixels of padding; e.g. a title, the wins
            // and two lines make 4 rows, so the bottom is at 10 + 44 = 54.
            ctx.method_25294(4, 4, 154, 10 + rows.size * 11, HUD_BG)
            ctx.method_25294(4, 4, 5, 10 + rows.size * 11, GOLD)
            rows.forEachIndexed { i, row -> ctx.method_51433(font, row, 10, 8 + i * 11, PURE_WHITE, false) }
        }
    }
}
