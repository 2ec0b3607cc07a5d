package com.melvazo.gts.client.gui

import com.melvazo.gts.network.OpenBankPayload
import com.melvazo.gts.network.RequestBankPagePayload
import com.melvazo.gts.network.WithdrawBankPayload
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.minecraft.class_332

/** A page of the player's GTS bank: a click withdraws an entry. */
class GtsBankScreen(
    private var entries: List<OpenBankPayload.Entry>,
    totalEntries: Int,
    currentPage: Int,
    pageSize: Int,
) : GtsPagedScreen("Coffre — Banque", "Coffre vide") {
    init { setPage(totalEntries, currentPage, pageSize) }

    fun updatePayload(payload: OpenBankPayload) {
        entries = payload.entries
        setPage(payload.totalEntries, payload.currentPage, payload.pageSize)
    }

    override val rows get() = entries.size

    override fun drawRow(ctx: class_332, i: Int, x: Int, y: Int) {
        val e = entries[i]
        ctx.method_51427(stack(e.itemId, e.count), x, y)
        text(ctx, "${e.displayName} §7x${e.count}", x + 20, y + 4)
        right(ctx, "§aRetirer", y + 4)
    }

    override fun clickRow(i: Int) = ClientPlayNetworking.send(WithdrawBankPayload(entries[i].id))

    override fun request(page: Int) = ClientPlayNetworking.send(RequestBankPagePayload(page))
}
