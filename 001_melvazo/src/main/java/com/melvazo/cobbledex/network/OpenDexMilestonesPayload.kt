package com.melvazo.cobbledex.network

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

/** The dex milestones; one is claimable once progress reaches target and it is not claimed. */
data class OpenDexMilestonesPayload(val milestones: List<Milestone>) : class_8710 {
    data class Milestone(val key: String, val label: String, val progress: Int, val target: Int, val claimed: Boolean)

    override fun method_56479() = TYPE

    companion object {
        val TYPE = class_8710.class_9154<OpenDexMilestonesPayload>(
            class_2960.method_60655("cobbledex", "open_milestones")
        )

        val STREAM_CODEC = object : class_9139<class_2540, OpenDexMilestonesPayload> {
            override fun decode(buf: class_2540) = OpenDexMilestonesPayload(List(buf.method_10816()) {
                Milestone(buf.method_10800(128), buf.method_10800(256), buf.method_10816(), buf.method_10816(), buf.readBoolean())
            })

            override fun encode(buf: class_2540, value: OpenDexMilestonesPayload) {
                buf.method_10804(value.milestones.size)
                for (m in value.milestones) {
                    buf.method_10788(m.key, 128).method_10788(m.label, 256)
                    buf.method_10804(m.progress).method_10804(m.target).method_52964(m.claimed)
                }
            }
        }
    }
}
