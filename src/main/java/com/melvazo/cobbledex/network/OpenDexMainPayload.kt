/*
 * Sends the dex categories for DexMainScreen. Each category has a key that the client sends back
 * when it is clicked, a display name and a completion percentage. The codec writes the count, then
 * the key (limit 128), the name (limit 256) and the progress of each category, and decode reads
 * them back in that order.
 */
package com.melvazo.cobbledex.network

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

/** The dex categories; progress is a completion percentage. */
data class OpenDexMainPayload(val categories: List<Category>) : class_8710 {
    data class Category(val key: String, val name: String, val progress: Int)

    override fun method_56479(): class_8710.class_9154<OpenDexMainPayload> = TYPE

    companion object {
        val TYPE: class_8710.class_9154<OpenDexMainPayload> = class_8710.class_9154(
            class_2960.method_60655("cobbledex", "open_main")
        )

        val STREAM_CODEC: class_9139<class_2540, OpenDexMainPayload> = object : class_9139<class_2540, OpenDexMainPayload> {
            // The list is built straight from the count, so zero categories decode to an empty
            // list, which the screen shows as having no entries.
            override fun decode(buf: class_2540): OpenDexMainPayload = OpenDexMainPayload(List(buf.method_10816()) {
                val key = buf.method_10800(128)
                val name = buf.method_10800(256)
                val progress = buf.method_10816()
                Category(key, name, progress)
            })

            override fun encode(buf: class_2540, value: OpenDexMainPayload) {
                buf.method_10804(value.categories.size)
                for (category in value.categories) {
                    buf.method_10788(category.key, 128)
                    buf.method_10788(category.name, 256)
                    buf.method_10804(category.progress)
                }
            }
        }
    }
}
