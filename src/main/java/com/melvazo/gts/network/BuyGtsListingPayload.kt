/*
 * Sends the id of the listing to buy as one string, capped at 128 chars on both write and read.
 * The cancel payload has the same layout, so only the gts buy channel id tells them apart.
 */
package com.melvazo.gts.network

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

/** Buys the GTS listing with this id. */
data class BuyGtsListingPayload(val listingId: String) : class_8710 {
    override fun method_56479(): class_8710.class_9154<BuyGtsListingPayload> = TYPE

    companion object {
        val TYPE: class_8710.class_9154<BuyGtsListingPayload> = class_8710.class_9154(
            class_2960.method_60655("gts", "buy")
        )

        val STREAM_CODEC: class_9139<class_2540, BuyGtsListingPayload> = object : class_9139<class_2540, BuyGtsListingPayload> {
            override fun decode(buf: class_2540): BuyGtsListingPayload = BuyGtsListingPayload(buf.method_10800(128))
            override fun encode(buf: class_2540, value: BuyGtsListingPayload) { buf.method_10788(value.listingId, 128) }
        }
    }
}
