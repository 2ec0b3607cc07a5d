/*
 * Tests the menu and ranking screens that several server mods share. Each payload comes from its
 * own package, and clicks go back on that mod's own channel. Menus hold three apple items in slots
 * 0 to 2, and the chest and cards styles place item b at the two points given in the comment
 * below.
 */
package com.melvazo.skiesguis

import host.ClientHost
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class SkiesGuiTest {
    private val net = "payload com.melvazo"

    // Three entries in slots 0..2 of one row; at 640x360 menu cell b is around (212, 185), card b around (320, 185).
    private fun menu(style: String) = """{"menuId":"m","title":"Menu","rows":1,"renderStyle":"$style","items":[""" +
        listOf("a", "b", "c").mapIndexed { i, k -> """{"itemKey":"$k","slot":$i,"stack":"minecraft:apple"}""" }
            .joinToString(",") + "]}"

    private fun ranking(selected: String, name: String) = """{"menuId":"r","title":"Top","categories":["Captures","Combats"],""" +
        """"selectedCategory":"$selected","entries":[{"rank":1,"name":"$name","value":"9"}]}"""

    private fun sends(out: List<String>) = out.filter { it.startsWith("send") }

    @Test
    fun skiesMenuSendsClickThenCloseOnce() {
        // The fourth click word, 1, is passed on as click=1, and Escape sends the close payload
        // once.
        val out = ClientHost.run("$net.skiesguis.network.OpenClientMenuPayload ${menu("chest")}", "click 212 185 1", "key 256")
        assertEquals(listOf("screen ClientMenuScreen", "screen none"), out.filter { it.startsWith("screen") })
        assertEquals(listOf(
            "send skiesguis:menu_click MenuClickPayload(menuId=m, itemKey=b, click=1)",
            "send skiesguis:close_menu CloseMenuPayload(menuId=m)",
        ), sends(out))
    }

    @Test
    fun cardsStyleShowsCardsSendsClickThenCloseOnce() {
        // The style Cards, capitalised, still opens the cards screen, and the second Escape sends
        // no second close.
        val out = ClientHost.run("$net.skiesguis.network.OpenClientMenuPayload ${menu("Cards")}", "click 320 185", "key 256", "key 256")
        assertEquals(listOf("screen BoutiqueCardsScreen", "screen none"), out.filter { it.startsWith("screen") })
        assertEquals(listOf(
            "send skiesguis:menu_click MenuClickPayload(menuId=m, itemKey=b, click=0)",
            "send skiesguis:close_menu CloseMenuPayload(menuId=m)",
        ), sends(out))
    }

    @Test
    fun kitMenuSendsKitPayloads() {
        // A kit menu sends on the skieskits channel with its own payload classes; here it is
        // clicked at the chest cell of b.
        val out = ClientHost.run("$net.skieskits.network.OpenClientKitMenuPayload ${menu("cards")}", "click 212 185", "key 256")
        assertEquals(listOf(
            "send skieskits:menu_click KitMenuClickPayload(menuId=m, itemKey=b, click=0)",
            "send skieskits:close_menu CloseKitMenuPayload(menuId=m)",
        ), sends(out))
    }

    @Test
    fun wynautAndArenaMenusSendTheirOwnClicks() {
        // These two payloads wrap the menu in a menu field, and each click goes out on the channel
        // of the mod that opened the screen.
        val out = ClientHost.run(
            "$net.wynautrankup.network.OpenClientMenuPayload {\"menu\":${menu("cards")}}", "click 320 185",
            "$net.cobblemonarena.network.OpenClientMenuPayload {\"menu\":${menu("chest")}}", "click 212 185",
        )
        assertEquals(listOf(
            "send wynautrankup:menu_click MenuClickPayload(menuId=m, itemKey=b, click=0)",
            "send cobblemonarena:menu_click MenuClickPayload(menuId=m, itemKey=b, click=0)",
        ), sends(out))
    }

    @Test
    fun rankingTabClickSendsCategory() {
        // The tab at 400 50 is the second category, Combats, while Captures is the selected one.
        val out = ClientHost.run("$net.skiesguis.network.OpenRankingPayload ${ranking("Captures", "Ash")}", "click 400 50")
        assertEquals(listOf("send skiesguis:ranking_category RankingCategoryClickPayload(menuId=r, category=Combats)"), sends(out))
    }

    @Test
    fun wynautRankingSendsItsOwnCategoryPayload() {
        val out = ClientHost.run("$net.wynautrankup.network.OpenRankingPayload {\"ranking\":${ranking("Captures", "Ash")}}", "click 400 50")
        assertEquals(listOf("send wynautrankup:ranking_category RankingCategoryClickPayload(menuId=r, category=Combats)"), sends(out))
    }

    @Test
    fun secondRankingRefreshesOpenScreenAndKeepsSender() {
        // A skiesguis ranking that arrives while the wynautrankup one is open refreshes that
        // screen with Red. The tab click at 200 50 still goes out on the wynautrankup channel.
        val out = ClientHost.run(
            "$net.wynautrankup.network.OpenRankingPayload {\"ranking\":${ranking("Captures", "Ash")}}",
            "$net.skiesguis.network.OpenRankingPayload ${ranking("Combats", "Red")}", "render", "click 200 50",
        )
        assertEquals(listOf("screen RankingScreen"), out.filter { it.startsWith("screen") })
        assertTrue(out.any { it.endsWith("#1 Red") } && out.none { it.endsWith("Ash") })
        assertEquals(listOf("send wynautrankup:ranking_category RankingCategoryClickPayload(menuId=r, category=Captures)"), sends(out))
    }
}
