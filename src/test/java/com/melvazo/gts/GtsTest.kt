/*
 * Checks the GTS listing and bank screens through the client host. Clicking a row buys another
 * player's listing or cancels the player's own, bank rows are withdrawn, and the page arrows
 * request a neighbouring page only while one exists. With 25 listings and a page size of 10 there
 * are three pages, numbered 0 to 2.
 */
package com.melvazo.gts

import host.ClientHost
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

// A page size of 10 puts, in the 640x360 window, row i at y 81 + 20i, ◀ at (190, 288) and ▶ at (445, 288).
class GtsTest {
    private val net = "payload com.melvazo.gts.network."

    /** Page [page] (0-based) of 25 listings: "a" sold by Bob, then "b", the player's own. */
    private fun gts(page: Int, name: String = "Diamant") = net + """OpenGtsPayload {"listings":[""" +
        """{"id":"a","displayName":"$name","itemId":"minecraft:diamond","count":2,"seller":"Bob","price":150.5,"own":false},""" +
        """{"id":"b","displayName":"Pomme","itemId":"minecraft:apple","count":1,"seller":"Moi","price":10,"own":true}],""" +
        """"totalListings":25,"currentPage":$page,"pageSize":10}"""

    private val bank = net + """OpenBankPayload {"entries":[{"id":"e1","displayName":"Or","itemId":"minecraft:gold_ingot",""" +
        """"count":3}],"totalEntries":12,"currentPage":0,"pageSize":10}"""

    private fun sends(vararg lines: String) = ClientHost.run(*lines).filter { it.startsWith("send ") }

    /**
     * y 90 lies between row 0 at 81 and row 1 at 101, so the click hits listing a, sold by Bob,
     * and buys it.
     */
    @Test
    fun clickBuysAListing() =
        assertEquals(listOf("send gts:buy BuyGtsListingPayload(listingId=a)"), sends(gts(0), "click 300 90"))

    /**
     * y 110 lies in row 1, which starts at 101 and holds the player's own listing b, so the click
     * cancels rather than buys.
     */
    @Test
    fun clickCancelsOwnListing() =
        assertEquals(listOf("send gts:cancel CancelListingPayload(listingId=b)"), sends(gts(0), "click 300 110"))

    @Test
    fun nextAsksForTheNextPage() =
        assertEquals(listOf("send gts:request_page RequestGtsPagePayload(page=1)"), sends(gts(0), "click 445 288"))

    @Test
    fun bankClickWithdraws() =
        assertEquals(listOf("send gts:bank_withdraw WithdrawBankPayload(entryId=e1)"), sends(bank, "click 300 90"))

    @Test
    fun bankNextAsksForTheNextPage() =
        assertEquals(listOf("send gts:bank_page RequestBankPagePayload(page=1)"), sends(bank, "click 445 288"))

    @Test
    fun noRequestBeforeFirstOrPastLastPage() {
        assertEquals(listOf<String>(), sends(gts(0), "click 190 288"))
        // Page 2 is the last of three, so ▶ sends nothing and only ◀ asks for page 1.
        assertEquals(listOf("send gts:request_page RequestGtsPagePayload(page=1)"), sends(gts(2), "click 445 288", "click 190 288"))
    }

    @Test
    fun refreshReplacesThePageShown() {
        // The second payload updates the open screen. There is one screen line, the new name is
        // shown, and the label reads Page 2/3 because currentPage 1 is 0-based.
        val out = ClientHost.run(gts(0), gts(1, "Émeraude"), "render")
        assertEquals(1, out.count { it.startsWith("screen ") }, "$out")
        assertTrue(out.any { it.endsWith("Émeraude x2") } && out.none { "Diamant" in it } && out.any { it.endsWith("Page 2/3") }, "$out")
    }
}
