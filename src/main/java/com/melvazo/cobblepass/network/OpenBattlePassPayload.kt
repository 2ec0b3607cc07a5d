/*
 * Sends the battle pass state for the screen to draw: premium flag, tier, stars, season name, two
 * reset countdowns, the daily and weekly quests, and the tier rewards. Encode and decode walk the
 * fields in one fixed order, and both quest lists share one pair of helpers. A change to any
 * field's type, order or string cap must therefore be made on both sides, or every later field is
 * read from the wrong bytes.
 */
package com.melvazo.cobblepass.network

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

/** The pass as BattlePassScreen draws it; the reset times are milliseconds left. */
data class OpenBattlePassPayload(
    val isPremium: Boolean,
    val tier: Int,
    val stars: Int,
    val seasonName: String,
    val dailyResetMs: Long,
    val weeklyResetMs: Long,
    val dailyQuests: List<QuestData>,
    val weeklyQuests: List<QuestData>,
    val tiers: List<TierData>,
) : class_8710 {
    data class QuestData(
        val description: String, val currentProgress: Int, val targetAmount: Int,
        val starsReward: Int, val completed: Boolean, val premiumOnly: Boolean,
    )

    data class TierData(
        val level: Int, val unlocked: Boolean, val freeRewardName: String,
        val premiumRewardName: String, val freeClaimed: Boolean, val premiumClaimed: Boolean,
    )

    override fun method_56479(): class_8710.class_9154<OpenBattlePassPayload> = TYPE

    companion object {
        val TYPE: class_8710.class_9154<OpenBattlePassPayload> = class_8710.class_9154(
            class_2960.method_60655("cobblepass", "open")
        )

        /**
         * Reads a VarInt count, then that many quests. List(n) calls the builder from index 0
         * upward, so the reads follow stream order, and a count of 0 gives an empty list.
         * Descriptions are capped at 256 chars, the same cap writeQuests uses.
         */
        private fun readQuests(buf: class_2540): List<QuestData> = List(buf.method_10816()) {
            val description = buf.method_10800(256)
            val currentProgress = buf.method_10816()
            val targetAmount = buf.method_10816()
            val starsReward = buf.method_10816()
            val completed = buf.readBoolean()
            val premiumOnly = buf.readBoolean()
            QuestData(description, currentProgress, targetAmount, starsReward, completed, premiumOnly)
        }

        /**
         * Mirror of readQuests: the size first, then each quest's fields in the order readQuests
         * expects.
         */
        private fun writeQuests(buf: class_2540, quests: List<QuestData>) {
            buf.method_10804(quests.size)
            for (quest in quests) {
                buf.method_10788(quest.description, 256)
                buf.method_10804(quest.currentProgress)
                buf.method_10804(quest.targetAmount)
                buf.method_10804(quest.starsReward)
                buf.method_52964(quest.completed)
                buf.method_52964(quest.premiumOnly)
            }
        }

        val STREAM_CODEC: class_9139<class_2540, OpenBattlePassPayload> = object : class_9139<class_2540, OpenBattlePassPayload> {
            override fun decode(buf: class_2540): OpenBattlePassPayload {
                val isPremium = buf.readBoolean()
                val tier = buf.method_10816()
                val stars = buf.method_10816()
                val seasonName = buf.method_10800(128)
                // The reset countdowns travel as fixed 8-byte longs, not VarInts, on both sides.
                val dailyResetMs = buf.readLong()
                val weeklyResetMs = buf.readLong()
                val dailyQuests = readQuests(buf)
                val weeklyQuests = readQuests(buf)
                // Tiers use the same layout inline: a count, then the items. Reward names share
                // the 256 cap used in encode.
                val tiers = List(buf.method_10816()) {
                    val level = buf.method_10816()
                    val unlocked = buf.readBoolean()
                    val freeRewardName = buf.method_10800(256)
                    val premiumRewardName = buf.method_10800(256)
                    val freeClaimed = buf.readBoolean()
                    val premiumClaimed = buf.readBoolean()
                    TierData(level, unlocked, freeRewardName, premiumRewardName, freeClaimed, premiumClaimed)
                }
                return OpenBattlePassPayload(
                    isPremium, tier, stars, seasonName, dailyResetMs, weeklyResetMs, dailyQuests, weeklyQuests, tiers,
                )
            }

            override fun encode(buf: class_2540, value: OpenBattlePassPayload) {
                // Writes in exactly the order decode reads. The season name cap of 128 must equal
                // the one passed to the read.
                buf.method_52964(value.isPremium)
                buf.method_10804(value.tier)
                buf.method_10804(value.stars)
                buf.method_10788(value.seasonName, 128)
                buf.writeLong(value.dailyResetMs)
                buf.writeLong(value.weeklyResetMs)
                writeQuests(buf, value.dailyQuests)
                writeQuests(buf, value.weeklyQuests)
                buf.method_10804(value.tiers.size)
                for (tier in value.tiers) {
                    buf.method_10804(tier.level)
                    buf.method_52964(tier.unlocked)
                    buf.method_10788(tier.freeRewardName, 256)
                    buf.method_10788(tier.premiumRewardName, 256)
                    buf.method_52964(tier.freeClaimed)
                    buf.method_52964(tier.premiumClaimed)
                }
            }
        }
    }
}
