/*
 * Carries a battle-pass request as two integers, an action code and a tier level, under the
 * cobblepass:action identifier. STREAM_CODEC writes both fields and reads them back in the same
 * fixed order, so the receiving side gets an equal BattlePassActionPayload.
 */
package com.melvazo.cobblepass.network

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

data class BattlePassActionPayload(val action: Int, val tierLevel: Int) : class_8710 {
    override fun method_56479(): class_8710.class_9154<BattlePassActionPayload> = TYPE

    companion object {
        val TYPE: class_8710.class_9154<BattlePassActionPayload> = class_8710.class_9154(
            class_2960.method_60655("cobblepass", "action")
        )

        val STREAM_CODEC: class_9139<class_2540, BattlePassActionPayload> = object : class_9139<class_2540, BattlePassActionPayload> {
            override fun decode(buf: class_2540): BattlePassActionPayload {
                // Kotlin evaluates arguments left to right, so the first value read becomes
                // action; this must match the write order in encode, or the two fields arrive
                // swapped.
                return BattlePassActionPayload(buf.method_10816(), buf.method_10816())
            }

            override fun encode(buf: class_2540, value: BattlePassActionPayload) {
                buf.method_10804(value.action)
                buf.method_10804(value.tierLevel)
            }
        }

        const val ACTION_CLAIM_FREE = 0
        const val ACTION_CLAIM_PREMIUM = 1
        const val ACTION_OPEN_REWARDS = 2
        const val ACTION_OPEN_QUESTS = 3
    }
}
