/*
 * Plays scripted server payloads and mouse, key and tick input through the client host for the
 * hunts, dex, battle pass and daily reward screens. Each test checks the screens the host reports
 * opening and closing, some drawn text, and the exact order of the action payloads the client
 * sends back. The helpers only build payload lines: a package prefix, a class name and a JSON
 * body.
 */
package com.melvazo.cobbledex

import host.ClientHost
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class HuntsDexPassTest {
    private val net = "payload com.melvazo.cobblehunts.network."
    private val dex = "payload com.melvazo.cobbledex.network."
    private fun entry(id: String, label: String) = """{"id":"$id","label":"$label","progress":1,"target":3}"""
    private fun milestone(claimed: Boolean) =
        dex + """OpenDexMilestonesPayload {"milestones":[{"key":"m10","label":"Dix","progress":12,"target":10,"claimed":$claimed}]}"""
    private fun pass(premium: Boolean) = "payload com.melvazo.cobblepass.network.OpenBattlePassPayload " +
        """{"isPremium":$premium,"tier":3,"stars":4,"seasonName":"Ete","dailyResetMs":0,"weeklyResetMs":0,"dailyQuests":[],""" +
        """"weeklyQuests":[],"tiers":[{"level":7,"unlocked":true,"freeRewardName":"Or","premiumRewardName":"Ball","freeClaimed":false,"premiumClaimed":false}]}"""
    private val daily = "payload com.melvazo.dailyrewards.network.OpenDailyPayload " +
        """{"streak":2,"dayIndex":2,"isMilestone":false,"cards":[{"displayName":"Diamant","itemId":"minecraft:diamond","count":1}]}"""
    private fun sends(out: List<String>) = out.filter { it.startsWith("send") }

    @Test
    fun `breeds received after the hunts menu are merged into the open screen`() {
        // Four clicks give three sends. The click at 200 70 sends nothing, but it makes the next
        // click at 300 100 hit h1 where the earlier one hit b1. A single screen line shows that
        // the breed payload fed the open hunts screen instead of opening another.
        val out = ClientHost.run(
            net + """OpenHuntsMenuPayload {"entries":[${entry("h1", "Pikachu")}]}""",
            "click 400 70", net + """OpenBreedMenuPayload {"entries":[${entry("b1", "Evoli")}]}""",
            "click 300 100", "click 200 70", "render", "click 300 100",
        )
        assertEquals(listOf("screen HuntsMenuScreen"), out.filter { it.startsWith("screen") })
        assertEquals(listOf(
            "send cobblehunts:action HuntActionPayload(action=1, id=)",
            "send cobblehunts:action HuntActionPayload(action=3, id=b1)",
            "send cobblehunts:action HuntActionPayload(action=2, id=h1)",
        ), sends(out))
        assertTrue("text 174 93 Pikachu" in out)
    }

    @Test
    fun `a dex category click asks for it and the second tab for the milestones`() {
        // The category click carries the category key kanto with action 1, and the milestones tab
        // sends action 2 with an empty key.
        val out = ClientHost.run(dex + """OpenDexMainPayload {"categories":[{"key":"kanto","name":"Kanto","progress":40}]}""",
            "click 300 100", "click 400 70")
        assertEquals(listOf(
            "send cobbledex:action DexActionPayload(action=1, key=kanto, value=0)",
            "send cobbledex:action DexActionPayload(action=2, key=, value=0)",
        ), sends(out))
    }

    @Test
    fun `the category screen pages, back sends action 4 and previous takes the click where it overlaps back`() {
        // Fifty entries make two pages. The click at 190 330 must turn back to page 1 rather than
        // leave, which is why action 4 is sent only once, by the last click, after which the
        // screen closes.
        val e = List(50) { """{"species":"mew","shiny":false,"form":"","aspects":"","captured":true,"capturedAt":0}""" }
        val out = ClientHost.run(dex + """OpenDexCategoryPayload {"displayName":"Kanto","color":"red","totalKnown":true,""" +
            """"captured":50,"total":151,"completion":33,"entries":[${e.joinToString(",")}]}""",
            "click 400 330", "render", "click 190 330", "render", "click 150 330")
        assertTrue(out.indexOfFirst { it.endsWith("Page 2/2") } in 0 until out.indexOfLast { it.endsWith("Page 1/2") })
        assertEquals(listOf("send cobbledex:action DexActionPayload(action=4, key=, value=0)"), sends(out))
        assertEquals("screen none", out.last())
    }

    @Test
    fun `a reached milestone is claimed and the refresh keeps the screen`() {
        // After the refresh marks m10 claimed, the same click at 300 100 sends nothing. The screen
        // is reported only when it opens and when the click at 200 70 closes it.
        val out = ClientHost.run(milestone(false), "click 300 100", milestone(true), "render", "click 300 100", "click 200 70")
        assertEquals(listOf("screen DexMilestonesScreen", "screen none"), out.filter { it.startsWith("screen") })
        assertTrue(out.any { it.endsWith("✔ Réclamé") })
        assertEquals(listOf(
            "send cobbledex:action DexActionPayload(action=3, key=m10, value=0)",
            "send cobbledex:action DexActionPayload(action=4, key=, value=0)",
        ), sends(out))
    }

    @Test
    fun `battle pass free and premium claims send the tier level, and none is sent from the quests tab`() {
        // Only two sends, action 0 then action 1, and both carry the tier's level 7 from the
        // payload, not its position 0 in the tiers list.
        val out = ClientHost.run(pass(true), "click 400 170", "click 200 140", "click 400 140", "key 258", "click 5 5")
        assertEquals(listOf(
            "send cobblepass:action BattlePassActionPayload(action=0, tierLevel=7)",
            "send cobblepass:action BattlePassActionPayload(action=1, tierLevel=7)",
        ), sends(out))
    }

    @Test
    fun `a daily pick is sent once, the revealed card stays whole and the screen closes after the hold`() {
        // The second click on the card must not pick again. The render after 30 ticks is
        // inspected, and the 70 further ticks must close the screen.
        val out = ClientHost.run(daily, "click 320 180", "click 320 180", "tick 30", "render", "tick 70")
        assertEquals(listOf("send dailyrewards:pick DailyPickPayload(cardIndex=0)"), sends(out))
        // Late in the hold the revealed card is still at full width: its item stays at the card's left + 32.
        assertTrue("item 312 158 minecraft:diamond x1" in out && out.any { it.endsWith("Diamant") })
        assertEquals("screen none", out.last())
    }

    @Test
    fun `a premium tier is not claimable without premium`() {
        assertEquals(emptyList<String>(), sends(ClientHost.run(pass(false), "click 400 170", "click 400 140")))
    }

    @Test
    fun `Escape is refused on the daily screen before a pick and accepted after`() {
        // There are only two screen lines: the first Escape leaves the daily screen open, and
        // after the pick the second Escape closes it.
        val out = ClientHost.run(daily, "key 256", "click 320 180", "key 256")
        assertEquals(listOf("screen DailyRewardsScreen", "screen none"), out.filter { it.startsWith("screen") })
    }
}
