/*
 * Describes the message that fills the daily-claim screen: streak, day index, milestone flag and a
 * list of reward cards. STREAM_CODEC writes these fields in a fixed order and reads them back in
 * the same order. Changing the order on one side without the other misaligns every later field.
 * TYPE is keyed by "dailyrewards" and "open".
 */
package com.melvazo.dailyrewards.network

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

/**
 * Streak, day and reward cards for the daily-claim screen.
 *
 * Each card carries a display name, an item id (e.g. "minecraft:diamond") and a count.
 */
data class OpenDailyPayload(
    val streak: Int,
    val dayIndex: Int,
    val isMilestone: Boolean,
    val cards: List<Card>,
) : class_8710 {
    data class Card(val displayName: String, val itemId: String, val count: Int)

    override fun method_56479(): class_8710.class_9154<OpenDailyPayload> = TYPE

    companion object {
        val TYPE: class_8710.class_9154<OpenDailyPayload> = class_8710.class_9154(
            class_2960.method_60655("dailyrewards", "open")
        )

        val STREAM_CODEC: class_9139<class_2540, OpenDailyPayload> = object : class_9139<class_2540, OpenDailyPayload> {
            override fun decode(buf: class_2540): OpenDailyPayload {
                val streak = buf.method_10816()
                val dayIndex = buf.method_10816()
                val isMilestone = buf.readBoolean()
                val n = buf.method_10816()
                // The starting capacity is capped by the bytes left in the buffer, so a large
                // count read from input does not by itself reserve a huge list. For example, n =
                // 1,000,000 with 40 readable bytes reserves 40 slots.
                val cards = ArrayList<Card>(minOf(n, buf.readableBytes()))
                repeat(n) {
                    // Each string is read with the same length limit it was written with: 256 for
                    // the name and 128 for the item id.
                    cards.add(Card(buf.method_10800(256), buf.method_10800(128), buf.method_10816()))
                }
                return OpenDailyPayload(streak, dayIndex, isMilestone, cards)
            }

            override fun encode(buf: class_2540, payload: OpenDailyPayload) {
                buf.method_10804(payload.streak)
                buf.method_10804(payload.dayIndex)
                buf.method_52964(payload.isMilestone)
                buf.method_10804(payload.cards.size)
                for (c in payload.cards) {
                    buf.method_10788(c.displayName, 256)
                    buf.method_10788(c.itemId, 128)
                    buf.method_10804(c.count)
                }
            }
        }
    }
}
