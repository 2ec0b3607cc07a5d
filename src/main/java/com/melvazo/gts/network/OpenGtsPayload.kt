/*
 * Carries one page of GTS listings plus the paging numbers GtsScreen needs. The stream is a VarInt
 * listing count, then each listing's id, display name, item id, count, seller, price and own flag,
 * then total, page and page size. Decode reads them in that same order.
 */
package com.melvazo.gts.network

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

/** One page of GTS listings; currentPage is 0-based, totalListings counts all pages. */
data class OpenGtsPayload(
    val listings: List<Listing>,
    val totalListings: Int,
    val currentPage: Int,
    val pageSize: Int,
) : class_8710 {
    /** own: the player's own listing, which a click cancels instead of buying. */
    data class Listing(
        val id: String, val displayName: String, val itemId: String, val count: Int,
        val seller: String, val price: Double, val own: Boolean,
    )

    override fun method_56479(): class_8710.class_9154<OpenGtsPayload> = TYPE

    companion object {
        val TYPE: class_8710.class_9154<OpenGtsPayload> = class_8710.class_9154(
            class_2960.method_60655("gts", "open")
        )

        val STREAM_CODEC: class_9139<class_2540, OpenGtsPayload> = object : class_9139<class_2540, OpenGtsPayload> {
            override fun decode(buf: class_2540): OpenGtsPayload {
                // A count of 0 gives the empty range 1..0 and no listings. The Listing arguments
                // are evaluated left to right, so the seven reads follow the write order. The
                // seller is capped at 64 chars, and the price is an 8-byte double.
                val listings = (1..buf.method_10816()).map {
                    Listing(buf.method_10800(128), buf.method_10800(256), buf.method_10800(128), buf.method_10816(),
                        buf.method_10800(64), buf.readDouble(), buf.readBoolean())
                }
                val totalListings = buf.method_10816()
                val currentPage = buf.method_10816()
                val pageSize = buf.method_10816()
                return OpenGtsPayload(listings, totalListings, currentPage, pageSize)
            }

            override fun encode(buf: class_2540, value: OpenGtsPayload) {
                buf.method_10804(value.listings.size)
                for (listing in value.listings) {
                    buf.method_10788(listing.id, 128)
                    buf.method_10788(listing.displayName, 256)
                    buf.method_10788(listing.itemId, 128)
                    buf.method_10804(listing.count)
                    // The seller cap of 64 must stay equal to the one decode uses.
                    buf.method_10788(listing.seller, 64)
                    buf.writeDouble(listing.price)
                    buf.method_52964(listing.own)
                }
                buf.method_10804(value.totalListings)
                buf.method_10804(value.currentPage)
                buf.method_10804(value.pageSize)
            }
        }
    }
}
