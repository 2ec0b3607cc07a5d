/*
 * Describes one dex category for display: its name, color string, totals, completion and
 * per-species entries. The codec writes the header fields, then the entry count, then each entry's
 * species, shiny flag, form, aspects, captured flag and capture time; decode reads them in exactly
 * that order. A new field has to go in the same position on both sides. String limits depend on
 * the field (256 for the name and aspects, 128 for species and form, 32 for the color) and are the
 * same for reading and writing.
 */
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
    /**
     * One species in the category; capturedAt travels as a full 8-byte long, unlike the payload's
     * other integers.
     */
    data class Entry(
        val species: String, val shiny: Boolean, val form: String,
        val aspects: String, val captured: Boolean, val capturedAt: Long,
    )

    override fun method_56479(): class_8710.class_9154<OpenDexCategoryPayload> = TYPE

    companion object {
        val TYPE: class_8710.class_9154<OpenDexCategoryPayload> = class_8710.class_9154(
            class_2960.method_60655("cobbledex", "open_category")
        )

        val STREAM_CODEC: class_9139<class_2540, OpenDexCategoryPayload> = object : class_9139<class_2540, OpenDexCategoryPayload> {
            override fun decode(buf: class_2540): OpenDexCategoryPayload {
                val displayName = buf.method_10800(256)
                val color = buf.method_10800(32)
                // totalKnown and total travel independently, so total is written and read even
                // when the flag is false.
                val totalKnown = buf.readBoolean()
                val captured = buf.method_10816()
                val total = buf.method_10816()
                val completion = buf.method_10816()
                // The count written by encode sizes the list, and each element reads its six
                // fields in order.
                val entries = List(buf.method_10816()) {
                    val species = buf.method_10800(128)
                    val shiny = buf.readBoolean()
                    val form = buf.method_10800(128)
                    val aspects = buf.method_10800(256)
                    // Named entryCaptured because captured already holds the category's capture
                    // count read above.
                    val entryCaptured = buf.readBoolean()
                    // readLong takes a fixed 8 bytes, matching writeLong in encode.
                    val capturedAt = buf.readLong()
                    Entry(species, shiny, form, aspects, entryCaptured, capturedAt)
                }
                return OpenDexCategoryPayload(displayName, color, totalKnown, captured, total, completion, entries)
            }

            override fun encode(buf: class_2540, value: OpenDexCategoryPayload) {
                buf.method_10788(value.displayName, 256)
                buf.method_10788(value.color, 32)
                buf.method_52964(value.totalKnown)
                buf.method_10804(value.captured)
                buf.method_10804(value.total)
                buf.method_10804(value.completion)
                buf.method_10804(value.entries.size)
                for (entry in value.entries) {
                    buf.method_10788(entry.species, 128)
                    buf.method_52964(entry.shiny)
                    buf.method_10788(entry.form, 128)
                    buf.method_10788(entry.aspects, 256)
                    buf.method_52964(entry.captured)
                    buf.writeLong(entry.capturedAt)
                }
            }
        }
    }
}
