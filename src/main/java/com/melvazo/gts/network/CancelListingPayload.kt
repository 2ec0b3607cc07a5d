/*
 * Sends the id of the player's own listing to cancel as one string, capped at 128 chars on both
 * write and read. The buy payload has the same byte layout, so only the gts cancel channel id
 * tells the two apart.
 */
package com.melvazo.gts.network

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

/** Cancels the player's own GTS listing with this id. */
data class CancelListingPayload(val listingId: String) : class_8710 {
    override fun method_56479(): class_8710.class_9154<CancelListingPayload> = TYPE

    companion object {
        val TYPE: class_8710.class_9154<CancelListingPayload> = class_8710.class_9154(
            class_2960.method_60655("gts", "cancel")
        )

        val STREAM_CODEC: class_9139<class_2540, CancelListingPayload> = object : class_9139<class_2540, CancelListingPayload> {
            override fun decode(buf: class_2540): CancelListingPayload = CancelListingPayload(buf.method_10800(128))
            override fun encode(buf: class_2540, value: CancelListingPayload) { buf.method_10788(value.listingId, 128) }
        }
    }
}
