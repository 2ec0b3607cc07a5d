/*
 * Defines WynautRankup's category request: the menu id, then the category name, as strings limited
 * to 128 and 64. The layout is the same as SkiesGui's RankingCategoryClickPayload, so only the
 * "wynautrankup" namespace in TYPE separates the two.
 */
package com.melvazo.wynautrankup.network

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

/** Asks WynautRankup for another category of its ranking. */
data class RankingCategoryClickPayload(val menuId: String, val category: String) : class_8710 {
    override fun method_56479(): class_8710.class_9154<RankingCategoryClickPayload> = TYPE

    companion object {
        val TYPE: class_8710.class_9154<RankingCategoryClickPayload> = class_8710.class_9154(
            class_2960.method_60655("wynautrankup", "ranking_category")
        )

        val STREAM_CODEC: class_9139<class_2540, RankingCategoryClickPayload> = object : class_9139<class_2540, RankingCategoryClickPayload> {
            // Decode keeps encode's order and limits; the 64 limit matches the category limit in
            // OpenRankingPayload.
            override fun decode(buf: class_2540): RankingCategoryClickPayload {
                val menuId = buf.method_10800(128)
                val category = buf.method_10800(64)
                return RankingCategoryClickPayload(menuId, category)
            }

            override fun encode(buf: class_2540, value: RankingCategoryClickPayload) {
                buf.method_10788(value.menuId, 128)
                buf.method_10788(value.category, 64)
            }
        }
    }
}
