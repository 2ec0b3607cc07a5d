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
        val TYPE = class_8710.class_9154<LegendaryTimersPayload>(class_2960.method_60655("plasmalegendary", "timers"))

        val STREAM_CODEC = object : class_9139<class_2540, LegendaryTimersPayload> {
            override fun decode(buf: class_2540) = LegendaryTimersPayload(
                List(buf.method_10816()) { Timer(buf.method_10800(64), buf.readBoolean(), buf.readLong(), buf.readLong()) }
            )

            override fun encode(buf: class_2540, p: LegendaryTimersPayload) {
                buf.method_10804(p.timers.size)
                p.timers.forEach {
                    buf.method_10788(it.serverDisplay, 64).method_52964(it.isLocal)
                    buf.writeLong(it.nextAttemptEpochMs).writeLong(it.updatedAtEpochMs)
                }
            }
        }
    }
}
