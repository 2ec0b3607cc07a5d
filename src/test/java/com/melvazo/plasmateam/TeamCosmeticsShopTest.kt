/*
 * Covers the team screen, the cosmetics screen built from OpenCosmeticsPayload and the shop
 * screen. The tests check the action each click sends and that a repeated payload refreshes the
 * screen already open.
 */
package com.melvazo.plasmateam

import host.ClientHost
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class TeamCosmeticsShopTest {
    private fun team(name: String, points: Int) = "payload com.melvazo.plasmateam.network.OpenPlasmaTeamPayload " +
        """{"teamName":"$name","rank":1,"points":$points,"members":[{"name":"Rood","role":"Sage","online":true}]}"""

    /**
     * The item is a bare id, which the host's Gson adapter turns into a stack of one. The payload
     * then passes through the codec of OpenCosmeticsPayload before the cosmetics screen receives
     * it.
     */
    private fun cosmetic(equipped: Boolean) = "payload ua.zefir.servercosmetics.network.OpenCosmeticsPayload " +
        """{"cosmetics":[{"id":"crown","name":"Couronne","item":"minecraft:gold_block","owned":true,"equipped":$equipped}]}"""

    private fun sends(lines: List<String>) = lines.filter { it.startsWith("send") }

    @Test
    fun `kicking a member sends the kick with his name`() {
        // [Exclure] of the first member row: panel x 160 + 258, row y 60.
        val out = ClientHost.run(team("Plasma", 10), "click 430 62")
        assertEquals(listOf("send plasmateam:action PlasmaTeamActionPayload(action=2, target=Rood)"), sends(out))
    }

    @Test
    fun `a cosmetic is put on, then taken off once the refresh says it is worn`() {
        // Both clicks hit the same spot. Only the equipped flag in the refreshed payload turns the
        // second click into action 1.
        val out = ClientHost.run(cosmetic(false), "click 100 50", cosmetic(true), "click 100 50")
        assertEquals(listOf(
            "send servercosmetics:action CosmeticActionPayload(action=0, cosmeticId=crown)",
            "send servercosmetics:action CosmeticActionPayload(action=1, cosmeticId=crown)"), sends(out))
    }

    @Test
    fun `left click buys, right click sells only where a sell price is given`() {
        val shop = "payload com.kingpixel.ultrashop.network.OpenShopPayload " +
            """{"title":"Boutique","items":[{"id":"diamond","name":"Diamant","item":"minecraft:diamond","buyPrice":100,"sellPrice":50},""" +
            """{"id":"apple","name":"Pomme","item":"minecraft:apple","buyPrice":5,"sellPrice":-1}]}"""
        // A fourth word of 1 makes the click a right click. The apple's sellPrice of -1 gives no
        // sell price, so the right click on it sends nothing.
        val out = ClientHost.run(shop, "click 100 50", "click 100 50 1", "click 250 50 1")
        assertEquals(listOf(
            "send ultrashop:action ShopActionPayload(action=0, itemId=diamond, amount=1)",
            "send ultrashop:action ShopActionPayload(action=1, itemId=diamond, amount=1)"), sends(out))
    }

    @Test
    fun `a payload that comes again refreshes the open screen in place`() {
        val out = ClientHost.run(team("Plasma", 10), team("Galaxie", 99), "render")
        assertEquals(1, out.count { it.startsWith("screen") })
        assertTrue(out.any { it.endsWith("Galaxie") } && out.any { it.endsWith("99 points") })
        // The leading space matches any text ending in the old team name, so nothing drawn after
        // the refresh may end with Plasma.
        assertTrue(out.none { it.endsWith(" Plasma") })
    }
}
