package com.melvazo.battlefactory.client

import com.melvazo.battlefactory.network.BattleFactoryHudPayload
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback
import net.minecraft.class_310

/** Top-left panel with the last Battle Factory state received. */
object BattleFactoryHud {
    @Volatile
    var state: BattleFactoryHudPayload? = null

    fun register() {
        HudRenderCallback.EVENT.register { ctx, _ ->
            val s = state
            if (s == null || !s.active) return@register
            val font = class_310.method_1551().field_1772
            val rows = listOf("§6§l${s.title}", "§7Victoires: §e${s.wins}") + s.lines.map { "§f$it" }
            ctx.method_25294(4, 4, 154, 10 + rows.size * 11, 0xCC0A1520.toInt())
            ctx.method_25294(4, 4, 5, 10 + rows.size * 11, 0xFFFFAA00.toInt())
            rows.forEachIndexed { i, r -> ctx.method_51433(font, r, 10, 8 + i * 11, -1, false) }
        }
    }
}
