/*
 * Defines the menu click payload and its codec, which writes menuId, itemKey and click in that
 * order and reads them back in the same order.
 */
package com.melvazo.skiesguis.network

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

/** The entry clicked in a menu, with the mouse button (0 left, 1 right). */
data class MenuClickPayload(val menuId: String, val itemKey: String, val click: Int) : class_8710 {
    override fun method_56479(): class_8710.class_9154<MenuClickPayload> = TYPE

    companion object {
        val TYPE: class_8710.class_9154<MenuClickPayload> = class_8710.class_9154(
            class_2960.method_60655("skiesguis", "menu_click")
        )

        val STREAM_CODEC: class_9139<class_2540, MenuClickPayload> = object : class_9139<class_2540, MenuClickPayload> {
            // Fields must be read in exactly the order encode writes them, with the same 128
            // limits; swapping any pair would misread every later field.
            override fun decode(buf: class_2540): MenuClickPayload {
                val menuId = buf.method_10800(128)
                val itemKey = buf.method_10800(128)
                // click is taken as it was sent; nothing limits it to 0 or 1.
                val click = buf.method_10816()
                return MenuClickPayload(menuId, itemKey, click)
            }

            override fun encode(buf: class_2540, value: MenuClickPayload) {
                buf.method_10788(value.menuId, 128)
                buf.method_10788(value.itemKey, 128)
                buf.method_10804(value.click)
            }
        }
    }
}
