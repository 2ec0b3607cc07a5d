/*
 * Defines the payload that opens a menu, and its codec: menuId, title and rows come first, then a
 * count followed by that many entries, then renderStyle. The kit and WynautRankup open-menu
 * payloads encode through this codec, so any change here also changes their bytes.
 */
package com.melvazo.skiesguis.network

import net.minecraft.class_1799
import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

/** A server menu: `rows` x 9 slots, each entry an item at its slot; renderStyle "cards" picks the card layout. */
data class OpenClientMenuPayload(
    val menuId: String,
    val title: String,
    val rows: Int,
    val items: List<Entry>,
    val renderStyle: String,
) : class_8710 {
    data class Entry(val itemKey: String, val slot: Int, val stack: class_1799)

    override fun method_56479(): class_8710.class_9154<OpenClientMenuPayload> = TYPE

    companion object {
        val TYPE: class_8710.class_9154<OpenClientMenuPayload> = class_8710.class_9154(
            class_2960.method_60655("skiesguis", "open_menu")
        )

        val STREAM_CODEC: class_9139<class_2540, OpenClientMenuPayload> = object : class_9139<class_2540, OpenClientMenuPayload> {
            override fun decode(buf: class_2540): OpenClientMenuPayload {
                val menuId = buf.method_10800(128)
                val title = buf.method_10800(256)
                val rows = buf.method_10816()
                // The count comes first so that decode knows how many entries to read, and List's
                // initializer runs in index order, so the entries keep the order in which they
                // were sent.
                val items = List(buf.method_10816()) {
                    Entry(buf.method_10800(128), buf.method_10816(), class_1799.field_48349.decode(buf))
                }
                // renderStyle comes after the entries, so a wrong entry count or stack encoding
                // puts it in the wrong place.
                val renderStyle = buf.method_10800(32)
                return OpenClientMenuPayload(menuId, title, rows, items, renderStyle)
            }

            override fun encode(buf: class_2540, value: OpenClientMenuPayload) {
                buf.method_10788(value.menuId, 128)
                buf.method_10788(value.title, 256)
                buf.method_10804(value.rows)
                buf.method_10804(value.items.size)
                for (entry in value.items) {
                    buf.method_10788(entry.itemKey, 128)
                    buf.method_10804(entry.slot)
                    // Each stack goes through class_1799.field_48349, the same codec that decode
                    // uses.
                    class_1799.field_48349.encode(buf, entry.stack)
                }
                buf.method_10788(value.renderStyle, 32)
            }
        }
    }
}
