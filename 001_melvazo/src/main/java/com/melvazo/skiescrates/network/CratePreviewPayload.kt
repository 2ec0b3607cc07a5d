package com.melvazo.skiescrates.network

import net.minecraft.*

data class CratePreviewPayload(val crateName: String, val rewards: List<Reward>) : class_8710 {
    override fun method_56479() = TYPE

    companion object {
        val TYPE = class_8710.class_9154<CratePreviewPayload>(class_2960.method_60655("skiescrates", "preview"))

        val STREAM_CODEC = object : class_9139<class_2540, CratePreviewPayload> {
            override fun decode(buf: class_2540) = CratePreviewPayload(buf.method_10800(256), buf.readRewards())

            override fun encode(buf: class_2540, value: CratePreviewPayload) {
                buf.method_10788(value.crateName, 256)
                buf.writeRewards(value.rewards)
            }
        }
    }
}
