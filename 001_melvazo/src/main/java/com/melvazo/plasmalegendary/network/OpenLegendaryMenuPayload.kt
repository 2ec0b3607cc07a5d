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
        val TYPE = class_8710.class_9154<OpenLegendaryMenuPayload>(class_2960.method_60655("plasmalegendary", "open_menu"))

        val STREAM_CODEC = object : class_9139<class_2540, OpenLegendaryMenuPayload> {
            override fun decode(buf: class_2540) =
                OpenLegendaryMenuPayload(List(buf.method_10816()) { Entry(buf.method_10800(128), buf.method_10800(256)) })

            override fun encode(buf: class_2540, p: OpenLegendaryMenuPayload) {
                buf.method_10804(p.entries.size)
                p.entries.forEach { buf.method_10788(it.name, 128); buf.method_10788(it.status, 256) }
            }
        }
    }
}
