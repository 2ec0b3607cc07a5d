/*
 * Wraps a SkiesGui ranking so that it travels under the ("wynautrankup", "open_ranking") id. Both
 * codec directions hand off to the SkiesGui ranking codec, so the bytes match that payload's
 * exactly.
 */
package com.melvazo.wynautrankup.network

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139
import com.melvazo.skiesguis.network.OpenRankingPayload as Skies

/** WynautRankup's ranking: the SkiesGui ranking under its own id. */
data class OpenRankingPayload(val ranking: Skies) : class_8710 {
    /**
     * Returns the wrapped ranking itself, which is the type that RankingScreen takes.
     */
    fun toSkiesPayload() = ranking
    override fun method_56479(): class_8710.class_9154<OpenRankingPayload> = TYPE

    companion object {
        val TYPE: class_8710.class_9154<OpenRankingPayload> = class_8710.class_9154(
            class_2960.method_60655("wynautrankup", "open_ranking")
        )

        val STREAM_CODEC: class_9139<class_2540, OpenRankingPayload> = object : class_9139<class_2540, OpenRankingPayload> {
            // Adds no bytes of its own.
            override fun decode(buf: class_2540): OpenRankingPayload = OpenRankingPayload(Skies.STREAM_CODEC.decode(buf))
            override fun encode(buf: class_2540, value: OpenRankingPayload) { Skies.STREAM_CODEC.encode(buf, value.ranking) }
        }
    }
}
