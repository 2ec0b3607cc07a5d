/*
 * Defines a payload that holds one menu id, with its type id and a codec that writes the id as a
 * string limited to 128 and reads it back with the same limit.
 */
package com.melvazo.skiesguis.network

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

/** Tells the server the player closed the menu. */
data class CloseMenuPayload(val menuId: String) : class_8710 {
    override fun method_56479(): class_8710.class_9154<CloseMenuPayload> = TYPE

    companion object {
        /**
         * The ("skiesguis", "close_menu") pair is what sets this payload apart from the skieskits
         * payload of the same shape.
         */
        val TYPE: class_8710.class_9154<CloseMenuPayload> = class_8710.class_9154(
            class_2960.method_60655("skiesguis", "close_menu")
        )

        val STREAM_CODEC: class_9139<class_2540, CloseMenuPayload> = object : class_9139<class_2540, CloseMenuPayload> {
            override fun decode(buf: class_2540): CloseMenuPayload = CloseMenuPayload(buf.method_10800(128))
            override fun encode(buf: class_2540, value: CloseMenuPayload) { buf.method_10788(value.menuId, 128) }
        }
    }
}
