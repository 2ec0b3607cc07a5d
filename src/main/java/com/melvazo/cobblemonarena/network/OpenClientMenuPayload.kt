/*
 * Carries a SkiesGui menu payload under the cobblemonarena open_menu id. The codec passes all
 * reading and writing to the SkiesGui codec, so the bytes match the wrapped payload and only the
 * channel id differs.
 */
package com.melvazo.cobblemonarena.network

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139
import com.melvazo.skiesguis.network.OpenClientMenuPayload as Skies

/** CobblemonArena's menu: the SkiesGui menu under its own id. */
data class OpenClientMenuPayload(val menu: Skies) : class_8710 {
    /**
     * Returns the wrapped menu as received, for code that handles SkiesGui payloads.
     */
    fun toSkiesPayload() = menu
    override fun method_56479(): class_8710.class_9154<OpenClientMenuPayload> = TYPE

    companion object {
        val TYPE: class_8710.class_9154<OpenClientMenuPayload> = class_8710.class_9154(
            class_2960.method_60655("cobblemonarena", "open_menu")
        )

        val STREAM_CODEC: class_9139<class_2540, OpenClientMenuPayload> = object : class_9139<class_2540, OpenClientMenuPayload> {
            override fun decode(buf: class_2540): OpenClientMenuPayload = OpenClientMenuPayload(Skies.STREAM_CODEC.decode(buf))
            override fun encode(buf: class_2540, value: OpenClientMenuPayload) { Skies.STREAM_CODEC.encode(buf, value.menu) }
        }
    }
}
