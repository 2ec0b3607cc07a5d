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

    override fun method_56479() = TYPE

    companion object {
        val TYPE = class_8710.class_9154<OpenBattlePassPayload>(
            class_2960.method_60655("cobblepass", "open")
        )

        private fun readQuests(buf: class_2540) = List(buf.method_10816()) {
            QuestData(buf.method_10800(256), buf.method_10816(), buf.method_10816(), buf.method_10816(), buf.readBoolean(), buf.readBoolean())
        }

        private fun writeQuests(buf: class_2540, quests: List<QuestData>) {
            buf.method_10804(quests.size)
            for (q in quests) {
                buf.method_10788(q.description, 256).method_10804(q.currentProgress).method_10804(q.targetAmount)
                buf.method_10804(q.starsReward).method_52964(q.completed).method_52964(q.premiumOnly)
            }
        }

        val STREAM_CODEC = object : class_9139<class_2540, OpenBattlePassPayload> {
            override fun decode(buf: class_2540) = OpenBattlePassPayload(
                buf.readBoolean(), buf.method_10816(), buf.method_10816(), buf.method_10800(128),
                buf.readLong(), buf.readLong(), readQuests(buf), readQuests(buf),
                List(buf.method_10816()) {
                    TierData(buf.method_10816(), buf.readBoolean(), buf.method_10800(256),
                        buf.method_10800(256), buf.readBoolean(), buf.readBoolean())
                },
            )

            override fun encode(buf: class_2540, value: OpenBattlePassPayload) {
                buf.method_52964(value.isPremium).method_10804(value.tier).method_10804(value.stars)
                buf.method_10788(value.seasonName, 128).writeLong(value.dailyResetMs).writeLong(value.weeklyResetMs)
                writeQuests(buf, value.dailyQuests)
                writeQuests(buf, value.weeklyQuests)
                buf.method_10804(value.tiers.size)
                for (t in value.tiers) {
                    buf.method_10804(t.level).method_52964(t.unlocked).method_10788(t.freeRewardName, 256)
                    buf.method_10788(t.premiumRewardName, 256).method_52964(t.freeClaimed).method_52964(t.premiumClaimed)
                }
            }
        }
    }
}
