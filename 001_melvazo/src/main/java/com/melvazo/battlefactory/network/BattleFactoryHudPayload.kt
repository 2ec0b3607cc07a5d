package com.melvazo.battlefactory.network

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

/** Battle Factory run state for the HUD; nothing is shown while inactive. */
data class BattleFactoryHudPayload(val active: Boolean, val title: String, val wins: Int, val lines: List<String>) : class_8710 {
    override fun method_56479(): class_8710.class_9154<BattleFactoryHudPayload> = TYPE

    companion object {
        val TYPE = class_8710.class_9154<BattleFactoryHudPayload>(class_2960.method_60655("battlefactory", "hud"))

        val STREAM_CODEC = object : class_9139<class_2540, BattleFactoryHudPayload> {
            override fun decode(buf: class_2540) = BattleFactoryHudPayload(
                buf.readBoolean(), buf.method_10800(128), buf.method_10816(),
                List(buf.method_10816()) { buf.method_10800(256) }
            )

            override fun encode(buf: class_2540, p: BattleFactoryHudPayload) {
                buf.method_52964(p.active).method_10788(p.title, 128).method_10804(p.wins).method_10804(p.lines.size)
                p.lines.forEach { buf.method_10788(it, 256) }
            }
        }
    }
}
