/*
 * Defines the message sent when a card is picked. It holds only the card index. TYPE is keyed by
 * "dailyrewards" and "pick", and STREAM_CODEC writes that one integer and reads it back.
 */
package com.melvazo.dailyrewards.network

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

/**
 * Carries the index of the card the player picked.
 */
data class DailyPickPayload(val cardIndex: Int) : class_8710 {
    /**
     * Every instance returns the same shared TYPE key.
     */
    override fun method_56479(): class_8710.class_9154<DailyPickPayload> = TYPE

    companion object {
        val TYPE: class_8710.class_9154<DailyPickPayload> = class_8710.class_9154(
            class_2960.method_60655("dailyrewards", "pick")
        )

        val STREAM_CODEC: class_9139<class_2540, DailyPickPayload> = object : class_9139<class_2540, DailyPickPayload> {
            // Decode reads exactly the single value encode writes, so both sides must use this
            // codec.
            override fun decode(buf: class_2540): DailyPickPayload = DailyPickPayload(buf.method_10816())
            override fun encode(buf: class_2540, payload: DailyPickPayload) { buf.method_10804(payload.cardIndex) }
        }
    }
}
