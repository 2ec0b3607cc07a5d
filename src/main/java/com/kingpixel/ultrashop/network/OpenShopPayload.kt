/*
 * Carries a shop's title and entries to the client, using a hand-written codec. encode and decode
 * follow the same field order: the title, the entry count, then for each entry its id, name, item
 * stack, buy price and sell price. Any change to that order has to be made on both sides together.
 * Strings use the same 128 limit when written and when read.
 */
package com.kingpixel.ultrashop.network

import net.minecraft.class_1799
import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

/** A shop's title and items; the stack carries the count sold, sellPrice <= 0 means no selling. */
data class OpenShopPayload(val title: String, val items: List<Entry>) : class_8710 {
    data class Entry(val id: String, val name: String, val item: class_1799, val buyPrice: Int, val sellPrice: Int)

    override fun method_56479(): class_8710.class_9154<OpenShopPayload> = TYPE

    companion object {
        /**
         * Identifies this payload as ultrashop:open.
         */
        val TYPE: class_8710.class_9154<OpenShopPayload> = class_8710.class_9154(
            class_2960.method_60655("ultrashop", "open")
        )

        val STREAM_CODEC: class_9139<class_2540, OpenShopPayload> = object : class_9139<class_2540, OpenShopPayload> {
            override fun decode(buf: class_2540): OpenShopPayload {
                val title = buf.method_10800(128)
                // The count that encode writes first sizes the list, and List runs its lambda once
                // per index in order, so entries come back in the order they were written.
                val items = List(buf.method_10816()) {
                    val id = buf.method_10800(128)
                    val name = buf.method_10800(128)
                    // The stack goes through class_1799.field_48349 in both directions, so its
                    // encoding is whatever that codec defines.
                    val item = class_1799.field_48349.decode(buf)
                    val buyPrice = buf.method_10816()
                    val sellPrice = buf.method_10816()
                    Entry(id, name, item, buyPrice, sellPrice)
                }
                return OpenShopPayload(title, items)
            }

            override fun encode(buf: class_2540, value: OpenShopPayload) {
                buf.method_10788(value.title, 128)
                buf.method_10804(value.items.size)
                for (entry in value.items) {
                    buf.method_10788(entry.id, 128)
                    buf.method_10788(entry.name, 128)
                    class_1799.field_48349.encode(buf, entry.item)
                    buf.method_10804(entry.buyPrice)
                    buf.method_10804(entry.sellPrice)
                }
            }
        }
    }
}
