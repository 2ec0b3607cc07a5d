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
        val TYPE = class_8710.class_9154<LegendaryAnnouncePayload>(class_2960.method_60655("plasmalegendary", "announce"))

        val STREAM_CODEC = object : class_9139<class_2540, LegendaryAnnouncePayload> {
            override fun decode(buf: class_2540) = LegendaryAnnouncePayload(
                buf.method_10800(128), buf.method_10816(), buf.readBoolean(),
                buf.method_10800(64), buf.method_10800(64), buf.method_10800(128)
            )

            override fun encode(buf: class_2540, p: LegendaryAnnouncePayload) {
                buf.method_10788(p.displayName, 128).method_10804(p.shinyTier).method_52964(p.isRemote)
                buf.method_10788(p.playerName, 64).method_10788(p.serverId, 64).method_10788(p.biomeId, 128)
            }
        }
    }
}
