/*
 * Shows one page of the player's GTS bank on top of GtsPagedScreen, which handles layout, paging
 * buttons and hit tests. This class supplies the rows and draws each entry as an item icon with
 * its name and count. On a click it sends a withdraw or a page request to the server.
 */
package com.melvazo.gts.client.gui

import com.melvazo.gts.network.OpenBankPayload
import com.melvazo.gts.network.RequestBankPagePayload
import com.melvazo.gts.network.WithdrawBankPayload
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.minecraft.class_332

/** A page of the player's GTS bank: a click withdraws an entry. */
@Environment(EnvType.CLIENT)
class GtsBankScreen(
    private var entries: List<OpenBankPayload.Entry>,
    totalEntries: Int,
    currentPage: Int,
    pageSize: Int,
) : GtsPagedScreen("Coffre — Banque", "Coffre vide") {
    init { setPage(totalEntries, currentPage, pageSize) }

    /**
     * Replaces the entries and paging state in place when a new page arrives, so the open screen
     * redraws it without being reopened.
     */
    fun updatePayload(payload: OpenBankPayload) {
        entries = payload.entries
        setPage(payload.totalEntries, payload.currentPage, payload.pageSize)
    }

    override val rows get() = entries.size

    override fun drawRow(ctx: class_332, index: Int, rowX: Int, rowY: Int) {
        val entry = entries[index]
        ctx.method_51427(stack(entry.itemId, entry.count), rowX, rowY)
        text(ctx, "${entry.displayName} §7x${entry.count}", rowX + 20, rowY + 4)
        right(ctx, "§aRetirer", rowY + 4)
    }

    override fun clickRow(index: Int) = ClientPlayNetworking.send(WithdrawBankPayload(entries[index].id))

    override fun request(page: Int) = ClientPlayNetworking.send(RequestBankPagePayload(page))
}
