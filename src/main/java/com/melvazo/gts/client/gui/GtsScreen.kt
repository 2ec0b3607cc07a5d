/*
 * Shows one page of GTS listings through GtsPagedScreen. Each row has an icon, the name with its
 * count, the seller or an own-listing note, and a right-aligned price. Clicking a row sends a
 * cancel for the player's own listing or a buy for anyone else's, and ◀ / ▶ send a page request.
 */
package com.melvazo.gts.client.gui

import com.melvazo.gts.network.BuyGtsListingPayload
import com.melvazo.gts.network.CancelListingPayload
import com.melvazo.gts.network.OpenGtsPayload
import com.melvazo.gts.network.RequestGtsPagePayload
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.minecraft.class_332
import java.util.Locale

/** A page of GTS listings: a click buys a listing, or cancels it when it is the player's own. */
@Environment(EnvType.CLIENT)
class GtsScreen(
    private var listings: List<OpenGtsPayload.Listing>,
    totalListings: Int,
    currentPage: Int,
    pageSize: Int,
) : GtsPagedScreen("GTS", "Aucune annonce") {
    init { setPage(totalListings, currentPage, pageSize) }

    /**
     * Swaps in the new page from the server without reopening the screen.
     */
    fun updatePayload(payload: OpenGtsPayload) {
        listings = payload.listings
        setPage(payload.totalListings, payload.currentPage, payload.pageSize)
    }

    override val rows get() = listings.size

    override fun drawRow(ctx: class_332, index: Int, rowX: Int, rowY: Int) {
        val listing = listings[index]
        ctx.method_51427(stack(listing.itemId, listing.count), rowX, rowY)
        text(ctx, "${listing.displayName} §7x${listing.count}", rowX + 20, rowY - 1)
        text(ctx, if (listing.own) "§bTon annonce §7(clic : retirer)" else "§7Vendeur : ${listing.seller}", rowX + 20, rowY + 8)
        // Locale.ROOT keeps the dot as separator, and a whole price drops its decimals: 12.0 shows
        // as 12 and 12.5 as 12.50.
        right(ctx, "§e" + "%.2f".format(Locale.ROOT, listing.price).removeSuffix(".00") + " $", rowY + 4)
    }

    override fun clickRow(index: Int) {
        val listing = listings[index]
        ClientPlayNetworking.send(if (listing.own) CancelListingPayload(listing.id) else BuyGtsListingPayload(listing.id))
    }

    override fun request(page: Int) = ClientPlayNetworking.send(RequestGtsPagePayload(page))
}
