/*
 * Defines the ranking payload that RankingScreen draws, and its codec: menuId, title, a
 * count-prefixed list of categories, the selected category, then a count-prefixed list of entries,
 * each holding rank, name and value. WynautRankup's ranking payload encodes through this codec, so
 * its bytes change along with this one.
 */
package com.melvazo.skiesguis.network

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

/** A ranking: its categories, the one shown, and that category's entries in rank order. */
data class OpenRankingPayload(
    val menuId: String,
    val title: String,
    val categories: List<String>,
    val selectedCategory: String,
    val entries: List<Entry>,
) : class_8710 {
    /**
     * value is display text that RankingScreen draws right-aligned; rank is printed as given and
     * is not recomputed from the entry's position in the list.
     */
    data class Entry(val rank: Int, val name: String, val value: String)

    override fun method_56479(): class_8710.class_9154<OpenRankingPayload> = TYPE

    companion object {
        val TYPE: class_8710.class_9154<OpenRankingPayload> = class_8710.class_9154(
            class_2960.method_60655("skiesguis", "open_ranking")
        )

        val STREAM_CODEC: class_9139<class_2540, OpenRankingPayload> = object : class_9139<class_2540, OpenRankingPayload> {
            override fun decode(buf: class_2540): OpenRankingPayload {
                val menuId = buf.method_10800(128)
                val title = buf.method_10800(256)
                // Each category, and the selected one, is read with the 64 limit that encode uses;
                // selectedCategory is not checked against the list.
                val categories = List(buf.method_10816()) { buf.method_10800(64) }
                val selected = buf.method_10800(64)
                val entries = List(buf.method_10816()) {
                    Entry(buf.method_10816(), buf.method_10800(64), buf.method_10800(64))
                }
                return OpenRankingPayload(menuId, title, categories, selected, entries)
            }

            override fun encode(buf: class_2540, value: OpenRankingPayload) {
                buf.method_10788(value.menuId, 128)
                buf.method_10788(value.title, 256)
                buf.method_10804(value.categories.size)
                value.categories.forEach { buf.method_10788(it, 64) }
                buf.method_10788(value.selectedCategory, 64)
                // Every entry is written; it is RankingScreen that later limits how many it shows,
                // not this codec.
                buf.method_10804(value.entries.size)
                for (entry in value.entries) {
                    buf.method_10804(entry.rank)
                    buf.method_10788(entry.name, 64)
                    buf.method_10788(entry.value, 64)
                }
            }
        }
    }
}
