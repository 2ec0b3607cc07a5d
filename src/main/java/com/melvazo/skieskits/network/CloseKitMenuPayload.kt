/*
 * Defines the payload for closing the kit menu: one menu id, written and read as a string limited
 * to 128. It has the same shape as CloseMenuPayload, and only the "skieskits" namespace in TYPE
 * tells the two apart.
 */
package com.melvazo.skieskits.network

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

/** Tells the server the player closed the kit menu. */
data class CloseKitMenuPayload(val menuId: String) : class_8710 {
    /**
     * Returns the shared TYPE, so every instance reports the same id.
     */
    override fun method_56479(): class_8710.class_9154<CloseKitMenuPayload> = TYPE

    companion object {
        val TYPE: class_8710.class_9154<CloseKitMenuPayload> = class_8710.class_9154(
            class_2960.method_60655("skieskits", "close_menu")
        )

        val STREAM_CODEC: class_9139<class_2540, CloseKitMenuPayload> = object : class_9139<class_2540, CloseKitMenuPayload> {
            override fun decode(buf: class_2540): CloseKitMenuPayload = CloseKitMenuPayload(buf.method_10800(128))
            override fun encode(buf: class_2540, value: CloseKitMenuPayload) { buf.method_10788(value.menuId, 128) }
        }
    }
}
