/*
 * Sends the Battle Factory HUD state to the client: whether a run is active, a title, the win
 * count and free text lines. The codec writes active, the title (limit 128), the wins, the line
 * count and then each line (limit 256). decode reads them back in exactly that order.
 */
package com.melvazo.battlefactory.network

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

/** Battle Factory run state for the HUD; nothing is shown while inactive. */
data class BattleFactoryHudPayload(val active: Boolean, val title: String, val wins: Int, val lines: List<String>) : class_8710 {
    override fun method_56479(): class_8710.class_9154<BattleFactoryHudPayload> = TYPE

    companion object {
        val TYPE: class_8710.class_9154<BattleFactoryHudPayload> = class_8710.class_9154(
            class_2960.method_60655("battlefactory", "hud")
        )

        val STREAM_CODEC: class_9139<class_2540, BattleFactoryHudPayload> = object : class_9139<class_2540, BattleFactoryHudPayload> {
            override fun decode(buf: class_2540): BattleFactoryHudPayload {
                // active is always followed by the other fields, even when it is false, so they
                // must still be read to consume the message.
                val active = buf.readBoolean()
                val title = buf.method_10800(128)
                val wins = buf.method_10816()
                // The line count comes first, and each line is read with the same 256 limit that
                // encode uses.
                val lines = List(buf.method_10816()) { buf.method_10800(256) }
                return BattleFactoryHudPayload(active, title, wins, lines)
            }

            override fun encode(buf: class_2540, value: BattleFactoryHudPayload) {
                buf.method_52964(value.active)
                buf.method_10788(value.title, 128)
                buf.method_10804(value.wins)
                buf.method_10804(value.lines.size)
                value.lines.forEach { buf.method_10788(it, 256) }
            }
        }
    }
}
