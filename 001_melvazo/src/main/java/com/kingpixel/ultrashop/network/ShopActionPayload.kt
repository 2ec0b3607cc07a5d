package com.kingpixel.ultrashop.network

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

/** Buys (ACTION_BUY) or sells (ACTION_SELL) an amount of one shop item. */
data class ShopActionPayload(val action: Int, val itemId: String, val amount: Int) : class_8710 {
    override fun method_56479() = TYPE

    companion object {
        const val ACTION_BUY = 0
        const val ACTION_SELL = 1

        val TYPE = class_8710.class_9154<ShopActionPayload>(class_2960.method_60655("ultrashop", "action"))

        val STREAM_CODEC = object : class_9139<class_2540, ShopActionPayload> {
            override fun decode(buf: class_2540) = ShopActionPayload(buf.method_10816(), buf.method_10800(128), buf.method_10816())
            override fun encode(buf: class_2540, value: ShopActionPayload) { buf.method_10804(value.action).method_10788(value.itemId, 128).method_10804(value.amount) }
        }
    }
}
