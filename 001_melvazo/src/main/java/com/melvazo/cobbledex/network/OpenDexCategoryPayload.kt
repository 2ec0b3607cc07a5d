package com.melvazo.cobbledex.network

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

/** One dex category as DexCategoryScreen draws it; capturedAt is epoch milliseconds. */
data class OpenDexCategoryPayload(
    val displayName: String,
    val color: String,
    val totalKnown: Boolean,
    val captured: Int,
    val total: Int,
    val completion: Int,
    val entries: List<Entry>,
) : class_8710 {
    data class Entry(
        val species: String, val shiny: Boolean, val form: String,
        val aspects: String, val captured: Boolean, val capturedAt: Long,
    )

    override fun method_56479() = TYPE

    companion object {
        val TYPE = class_8710.class_9154<OpenDexCategoryPayload>(
            class_2960.method_60655("cobbledex", "open_category")
        )

        val STREAM_CODEC = object : class_9139<class_2540, OpenDexCategoryPayload> {
            override fun decode(buf: class_2540) = OpenDexCategoryPayload(
                buf.method_10800(256), buf.method_10800(32), buf.readBoolean(),
                buf.method_10816(), buf.method_10816(), buf.method_10816(),
                List(buf.method_10816()) {
                    Entry(buf.method_10800(128), buf.readBoolean(), buf.method_10800(128),
                        buf.method_10800(256), buf.readBoolean(), buf.readLong())
                },
            )

            override fun encode(buf: class_2540, value: OpenDexCategoryPayload) {
                buf.method_10788(value.displayName, 256).method_10788(value.color, 32).method_52964(value.totalKnown)
                buf.method_10804(value.captured).method_10804(value.total).method_10804(value.completion)
                buf.method_10804(value.entries.size)
                for (e in value.entries) {
                    buf.method_10788(e.species, 128).method_52964(e.shiny).method_10788(e.form, 128)
                    buf.method_10788(e.aspects, 256).method_52964(e.captured).writeLong(e.capturedAt)
                }
            }
        }
    }
}
