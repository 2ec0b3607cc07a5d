/*
 * Carries the list that LegendaryMenuScreen draws. The stream is a VarInt count, then each entry's
 * name capped at 128 chars and its status capped at 256, read back in that order.
 */
package com.melvazo.plasmalegendary.network

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

/** The legendaries the menu lists, each with a name and a status line. */
data class OpenLegendaryMenuPayload(val entries: List<Entry>) : class_8710 {
    data class Entry(val name: String, val status: String)

    override fun method_56479(): class_8710.class_9154<OpenLegendaryMenuPayload> = TYPE

    companion object {
        val TYPE: class_8710.class_9154<OpenLegendaryMenuPayload> = class_8710.class_9154(
            class_2960.method_60655("plasmalegendary", "open_menu")
        )

        val STREAM_CODEC: class_9139<class_2540, OpenLegendaryMenuPayload> = object : class_9139<class_2540, OpenLegendaryMenuPayload> {
            // List(n) runs the builder from index 0 upward, so each name and status are read as a
            // pair in stream order. A count of 0 gives an empty menu.
            override fun decode(buf: class_2540): OpenLegendaryMenuPayload = OpenLegendaryMenuPayload(List(buf.method_10816()) {
                val name = buf.method_10800(128)
                val status = buf.method_10800(256)
                Entry(name, status)
            })

            override fun encode(buf: class_2540, value: OpenLegendaryMenuPayload) {
                buf.method_10804(value.entries.size)
                for (entry in value.entries) {
                    buf.method_10788(entry.name, 128)
                    buf.method_10788(entry.status, 256)
                }
            }
        }
    }
}
