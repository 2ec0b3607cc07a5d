/*
 * Defines the kit click payload and its codec, which writes menuId, itemKey and click in that
 * order. The layout matches the SkiesGui MenuClickPayload, and only the "skieskits" TYPE id tells
 * them apart.
 */
package com.melvazo.skieskits.network

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

/** The kit entry clicked, with the mouse button. */
data class KitMenuClickPayload(val menuId: String, val itemKey: String, val click: Int) : class_8710 {
    override fun method_56479(): class_8710.class_9154<KitMenuClickPayload> = TYPE

    companion object {
        /**
         * Other payloads also use the "menu_click" path; the namespace keeps the ids unique.
         */
        val TYPE: class_8710.class_9154<KitMenuClickPayload> = class_8710.class_9154(
            class_2960.method_60655("skieskits", "menu_click")
        )

        val STREAM_CODEC: class_9139<class_2540, KitMenuClickPayload> = object : class_9139<class_2540, KitMenuClickPayload> {
            // Reads back in encode's order with the same 128 limits; click arrives unchecked, as
            // whatever int was written.
            override fun decode(buf: class_2540): KitMenuClickPayload {
                val menuId = buf.method_10800(128)
                val itemKey = buf.method_10800(128)
                val click = buf.method_10816()
                return KitMenuClickPayload(menuId, itemKey, click)
            }

            override fun encode(buf: class_2540, value: KitMenuClickPayload) {
                buf.method_10788(value.menuId, 128)
                buf.method_10788(value.itemKey, 128)
                buf.method_10804(value.click)
            }
        }
    }
}
