/*
 * Carries a list of per-server timers. Each has a display name, whether it is the local server,
 * the next attempt time, and when that time was last updated, both times in epoch milliseconds.
 * The stream is a VarInt count followed by each timer's fields in one fixed order, read back in
 * that order.
 */
package com.melvazo.plasmalegendary.network

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

/** Next legendary attempt per server, as epoch milliseconds. */
data class LegendaryTimersPayload(val timers: List<Timer>) : class_8710 {
    data class Timer(val serverDisplay: String, val isLocal: Boolean, val nextAttemptEpochMs: Long, val updatedAtEpochMs: Long)

    override fun method_56479(): class_8710.class_9154<LegendaryTimersPayload> = TYPE

    companion object {
        val TYPE: class_8710.class_9154<LegendaryTimersPayload> = class_8710.class_9154(
            class_2960.method_60655("plasmalegendary", "timers")
        )

        val STREAM_CODEC: class_9139<class_2540, LegendaryTimersPayload> = object : class_9139<class_2540, LegendaryTimersPayload> {
            // List(n) builds entries from index 0 upward, so the reads follow stream order, and a
            // count of 0 gives no timers. Both times are fixed 8-byte longs.
            override fun decode(buf: class_2540): LegendaryTimersPayload = LegendaryTimersPayload(List(buf.method_10816()) {
                val serverDisplay = buf.method_10800(64)
                val isLocal = buf.readBoolean()
                val nextAttemptEpochMs = buf.readLong()
                val updatedAtEpochMs = buf.readLong()
                Timer(serverDisplay, isLocal, nextAttemptEpochMs, updatedAtEpochMs)
            })

            override fun encode(buf: class_2540, value: LegendaryTimersPayload) {
                buf.method_10804(value.timers.size)
                for (timer in value.timers) {
                    buf.method_10788(timer.serverDisplay, 64)
                    buf.method_52964(timer.isLocal)
                    buf.writeLong(timer.nextAttemptEpochMs)
                    buf.writeLong(timer.updatedAtEpochMs)
                }
            }
        }
    }
}
