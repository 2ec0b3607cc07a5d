/*
 * Carries a crate name and its reward list under the "skiescrates"/"preview" id, with no winner or
 * timings; the rewards use the same writeRewards and readRewards layout as the open payload.
 */
package com.melvazo.skiescrates.network

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

data class CratePreviewPayload(val crateName: String, val rewards: List<Reward>) : class_8710 {
    override fun method_56479(): class_8710.class_9154<CratePreviewPayload> = TYPE

    companion object {
        val TYPE: class_8710.class_9154<CratePreviewPayload> = class_8710.class_9154(
            class_2960.method_60655("skiescrates", "preview")
        )

        val STREAM_CODEC: class_9139<class_2540, CratePreviewPayload> = object : class_9139<class_2540, CratePreviewPayload> {
            override fun decode(buf: class_2540): CratePreviewPayload {
                // Same 256 limit on the name as CrateOpenPayload.
                val crateName = buf.method_10800(256)
                val rewards = buf.readRewards()
                return CratePreviewPayload(crateName, rewards)
            }

            override fun encode(buf: class_2540, value: CratePreviewPayload) {
                buf.method_10788(value.crateName, 256)
                buf.writeRewards(value.rewards)
            }
        }
    }
}
