/*
 * Carries one legendary spawn announcement: the name, shiny tier, whether it came from another
 * server, a player name, a server id and a biome id. Encode and decode walk the six fields in the
 * same order with matching caps, so any change must be made in both.
 */
package com.melvazo.plasmalegendary.network

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

/** A legendary spawned, here or on another server (isRemote); shinyTier 0 none, 1 shiny, 2 ultra. */
data class LegendaryAnnouncePayload(
    val displayName: String,
    val shinyTier: Int,
    val isRemote: Boolean,
    val playerName: String,
    val serverId: String,
    val biomeId: String,
) : class_8710 {
    override fun method_56479(): class_8710.class_9154<LegendaryAnnouncePayload> = TYPE

    companion object {
        val TYPE: class_8710.class_9154<LegendaryAnnouncePayload> = class_8710.class_9154(
            class_2960.method_60655("plasmalegendary", "announce")
        )

        val STREAM_CODEC: class_9139<class_2540, LegendaryAnnouncePayload> = object : class_9139<class_2540, LegendaryAnnouncePayload> {
            override fun decode(buf: class_2540): LegendaryAnnouncePayload {
                val displayName = buf.method_10800(128)
                val shinyTier = buf.method_10816()
                val isRemote = buf.readBoolean()
                // Player and server names are capped at 64 chars, and the display name and biome
                // id at 128, the same on both sides.
                val playerName = buf.method_10800(64)
                val serverId = buf.method_10800(64)
                val biomeId = buf.method_10800(128)
                return LegendaryAnnouncePayload(displayName, shinyTier, isRemote, playerName, serverId, biomeId)
            }

            // Writes in the order decode reads: name, tier, flag, player, server, biome.
            override fun encode(buf: class_2540, value: LegendaryAnnouncePayload) {
                buf.method_10788(value.displayName, 128)
                buf.method_10804(value.shinyTier)
                buf.method_52964(value.isRemote)
                buf.method_10788(value.playerName, 64)
                buf.method_10788(value.serverId, 64)
                buf.method_10788(value.biomeId, 128)
            }
        }
    }
}
