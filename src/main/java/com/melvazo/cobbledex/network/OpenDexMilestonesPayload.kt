/*
 * Sends the dex milestones for DexMilestonesScreen, each with a key, a label, progress, a target
 * and a claimed flag. The codec writes the count and then each milestone's fields in that order,
 * with limits of 128 for the key and 256 for the label; decode reads the same order. Progress may
 * exceed the target, and the screen treats any value at or above the target as reached.
 */
package com.melvazo.cobbledex.network

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

/** The dex milestones; one is claimable once progress reaches target and it is not claimed. */
data class OpenDexMilestonesPayload(val milestones: List<Milestone>) : class_8710 {
    /**
     * key is what the client sends back when claiming; label is only displayed.
     */
    data class Milestone(val key: String, val label: String, val progress: Int, val target: Int, val claimed: Boolean)

    override fun method_56479(): class_8710.class_9154<OpenDexMilestonesPayload> = TYPE

    companion object {
        val TYPE: class_8710.class_9154<OpenDexMilestonesPayload> = class_8710.class_9154(
            class_2960.method_60655("cobbledex", "open_milestones")
        )

        val STREAM_CODEC: class_9139<class_2540, OpenDexMilestonesPayload> = object : class_9139<class_2540, OpenDexMilestonesPayload> {
            // Each element reads five fields in encode's order; reordering either side shifts
            // every field after it.
            override fun decode(buf: class_2540): OpenDexMilestonesPayload = OpenDexMilestonesPayload(List(buf.method_10816()) {
                val key = buf.method_10800(128)
                val label = buf.method_10800(256)
                val progress = buf.method_10816()
                val target = buf.method_10816()
                val claimed = buf.readBoolean()
                Milestone(key, label, progress, target, claimed)
            })

            override fun encode(buf: class_2540, value: OpenDexMilestonesPayload) {
                buf.method_10804(value.milestones.size)
                for (milestone in value.milestones) {
                    buf.method_10788(milestone.key, 128)
                    buf.method_10788(milestone.label, 256)
                    buf.method_10804(milestone.progress)
                    buf.method_10804(milestone.target)
                    buf.method_52964(milestone.claimed)
                }
            }
        }
    }
}
