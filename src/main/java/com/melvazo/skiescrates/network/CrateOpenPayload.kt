/*
 * Defines the Reward record and the wire form of a reward list, then the payload that opens the
 * crate reel under the "skiescrates"/"open" id. writeRewards and readRewards serve both crate
 * payloads, so a count followed by name, item id and count per reward is the same in each.
 * CrateOpenPayload's codec writes the name, winIndex, the rewards and five timings, and reads them
 * back in the same order.
 */
package com.melvazo.skiescrates.network

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

/** What a crate screen draws of a reward; itemId like "minecraft:diamond". */
data class Reward(val displayName: String, val itemId: String, val count: Int)

/**
 * Display names use the limit 256 and item ids 128; readRewards must use the same limits in the
 * same order.
 */
fun class_2540.writeRewards(rewards: List<Reward>) {
    method_10804(rewards.size)
    for (reward in rewards) {
        method_10788(reward.displayName, 256)
        method_10788(reward.itemId, 128)
        method_10804(reward.count)
    }
}

/**
 * Constructor arguments are evaluated left to right, so name, id and count are read in the order
 * writeRewards writes them.
 */
fun class_2540.readRewards() = List(method_10816()) { Reward(method_10800(256), method_10800(128), method_10816()) }

/** Opens a crate: the reel stops on rewards[winIndex]; timings in ticks. */
data class CrateOpenPayload(
    val crateName: String, val winIndex: Int, val rewards: List<Reward>,
    val introTicks: Int, val spinDuration: Int, val settleTicks: Int, val resultDelay: Int, val autoCloseTicks: Int,
) : class_8710 {
    override fun method_56479(): class_8710.class_9154<CrateOpenPayload> = TYPE

    companion object {
        val TYPE: class_8710.class_9154<CrateOpenPayload> = class_8710.class_9154(
            class_2960.method_60655("skiescrates", "open")
        )

        val STREAM_CODEC: class_9139<class_2540, CrateOpenPayload> = object : class_9139<class_2540, CrateOpenPayload> {
            override fun decode(buf: class_2540): CrateOpenPayload {
                val crateName = buf.method_10800(256)
                val winIndex = buf.method_10816()
                val rewards = buf.readRewards()
                // Timings are whole ticks; CrateOpenScreen sums introTicks, spinDuration and
                // settleTicks for the stop, then adds resultDelay and autoCloseTicks.
                val introTicks = buf.method_10816()
                val spinDuration = buf.method_10816()
                val settleTicks = buf.method_10816()
                val resultDelay = buf.method_10816()
                val autoCloseTicks = buf.method_10816()
                return CrateOpenPayload(crateName, winIndex, rewards, introTicks, spinDuration, settleTicks, resultDelay, autoCloseTicks)
            }

            override fun encode(buf: class_2540, value: CrateOpenPayload) {
                buf.method_10788(value.crateName, 256)
                buf.method_10804(value.winIndex)
                buf.writeRewards(value.rewards)
                buf.method_10804(value.introTicks)
                buf.method_10804(value.spinDuration)
                buf.method_10804(value.settleTicks)
                buf.method_10804(value.resultDelay)
                buf.method_10804(value.autoCloseTicks)
            }
        }
    }
}
