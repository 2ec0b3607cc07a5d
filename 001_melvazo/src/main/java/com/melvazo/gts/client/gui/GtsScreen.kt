package com.melvazo.gts.client.gui

import com.melvazo.gts.network.BuyGtsListingPayload
import com.melvazo.gts.network.CancelListingPayload
import com.melvazo.gts.network.OpenGtsPayload
import com.melvazo.gts.network.RequestGtsPagePayload
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.minecraft.class_332
import java.util.Locale

/** A page of GTS listings: a click buys a listing, or cancels it when it is the player's own. */
class GtsScreen(
    private var listings: List<OpenGtsPayload.Listing>,
    totalListings: Int,
    currentPage: Int,
    pageSize: Int,
) : GtsPagedScreen("GTS", "Aucune annonce") {
    init { setPage(totalListings, currentPage, pageSize) }

    fun updatePayload(payload: OpenGtsPayload) {
        listings = payload.listings
        setPage(payload.totalListings, payload.currentPage, payload.pageSize)
    }

    override val rows get() = listings.size

    override fun drawRow(ctx: class_332, i: Int, x: Int, y: Int) {
        val l = listings[i]
        ctx.method_51427(stack(l.itemId, l.count), x, y)
        text(ctx, "${l.displayName} §7x${l.count}", x + 20, y - 1)
        text(ctx, if (l.own) "§bTon annonce §7(clic : retirer)" else "§7Vendeur : ${l.seller}", x + 20, y + 8)
        right(ctx, "§e" + "%.2f".format(Locale.ROOT, l.price).removeSuffix(".00") + " $", y + 4)
    }

    override fun clickRow(i: Int) {
        val l = listings[i]
        ClientPlayNetworking.send(if (l.own) CancelListingPayload(l.id) else BuyGtsListingPayload(l.id))
    }

    override fun request(page: Int) = ClientPlayNetworking.send(RequestGtsPagePayload(page))
}
