/*
 * Request to buy or sell an amount of one shop item; ShopScreen sends it with amount 1. The codec
 * writes the action, the item id (limit 128) and the amount in that order, and it reads them back
 * in the same order.
 */
package com.kingpixel.ultrashop.network

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

/** Buys (ACTION_BUY) or sells (ACTION_SELL) an amount of one shop item. */
data class ShopActionPayload(val action: Int, val itemId: String, val amount: Int) : class_8710 {
    override fun method_56479(): class_8710.class_9154<ShopActionPayload> = TYPE

    companion object {
        /**
         * Action codes as written to the wire; decode does not check them, so any integer arrives
         * as it was sent.
         */
        const val ACTION_BUY = 0
        const val ACTION_SELL = 1

        val TYPE: class_8710.class_9154<ShopActionPayload> = class_8710.class_9154(
            class_2960.method_60655("ultrashop", "action")
        )

        val STREAM_CODEC: class_9139<class_2540, ShopActionPayload> = object : class_9139<class_2540, ShopActionPayload> {
            override fun decode(buf: class_2540): ShopActionPayload {
                val action = buf.method_10816()
                val itemId = buf.method_10800(128)
                val amount = buf.method_10816()
                return ShopActionPayload(action, itemId, amount)
            }

            override fun encode(buf: class_2540, value: ShopActionPayload) {
                buf.method_10804(value.action)
                buf.method_10788(value.itemId, 128)
                buf.method_10804(value.amount)
            }
        }
    }
}
