package com.kingpixel.ultrashop.network

import net.minecraft.class_1799
import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

/** A shop's title and items; the stack carries the count sold, sellPrice <= 0 means no selling. */
data class OpenShopPayload(val title: String, val items: List<Entry>) : class_8710 {
    data class Entry(val id: String, val name: String, val item: class_1799, val buyPrice: Int, val sellPrice: Int)

    override fun method_56479() = TYPE

    companion object {
        val TYPE = class_8710.class_9154<OpenShopPayload>(class_2960.method_60655("ultrashop", "open"))

        val STREAM_CODEC = object : class_9139<class_2540, OpenShopPayload> {
            override fun decode(buf: class_2540) = OpenShopPayload(buf.method_10800(128), List(buf.method_10816()) {
                Entry(buf.method_10800(128), buf.method_10800(128), class_1799.field_48349.decode(buf), buf.method_10816(), buf.method_10816())
            })

            override fun encode(buf: class_2540, value: OpenShopPayload) {
                buf.method_10788(value.title, 128).method_10804(value.items.size)
                for (e in value.items) {
                    buf.method_10788(e.id, 128).method_10788(e.name, 128)
                    class_1799.field_48349.encode(buf, e.item)
                    buf.method_10804(e.buyPrice).method_10804(e.sellPrice)
                }
            }
        }
    }
}
