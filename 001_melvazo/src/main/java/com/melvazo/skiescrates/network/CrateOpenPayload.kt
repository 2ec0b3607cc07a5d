package com.melvazo.skiescrates.network

import net.minecraft.*

/** What a crate screen draws of a reward; itemId like "minecraft:diamond". */
data class Reward(val displayName: String, val itemId: String, val count: Int)

fun class_2540.writeRewards(rewards: List<Reward>) {
    method_10804(rewards.size)
    rewards.forEach { method_10788(it.displayName, 256); method_10788(it.itemId, 128); method_10804(it.count) }
}

fun class_2540.readRewards() = List(method_10816()) { Reward(method_10800(256), method_10800(128), method_10816()) }

/** Opens a crate: the reel stops on rewards[winIndex]; timings in ticks. */
data class CrateOpenPayload(
    val crateName: String, val winIndex: Int, val rewards: List<Reward>,
    val introTicks: Int, val spinDuration: Int, val settleTicks: Int, val resultDelay: Int, val autoCloseTicks: Int,
) : class_8710 {
    override fun method_56479() = TYPE

    companion object {
        val TYPE = class_8710.class_9154<CrateOpenPayload>(class_2960.method_60655("skiescrates", "open"))

        val STREAM_CODEC = object : class_9139<class_2540, CrateOpenPayload> {
            override fun decode(buf: class_2540) = CrateOpenPayload(
                buf.method_10800(256), buf.method_10816(), buf.readRewards(), buf.method_10816(),
                buf.method_10816(), buf.method_10816(), buf.method_10816(), buf.method_10816()
            )

            override fun encode(buf: class_2540, value: CrateOpenPayload) = with(value) {
                buf.method_10788(crateName, 256)
                buf.method_10804(winIndex)
                buf.writeRewards(rewards)
                listOf(introTicks, spinDuration, settleTicks, resultDelay, autoCloseTicks).forEach { buf.method_10804(it) }
            }
        }
    }
}
