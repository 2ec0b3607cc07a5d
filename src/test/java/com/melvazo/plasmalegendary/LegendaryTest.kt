/*
 * Tests the legendary menu, the announcement toast, the spawn timers and the battle factory HUD by
 * playing their payloads through the client host and reading the drawn text. texts keeps only the
 * string part of each text line, dropping the word text and the x and y.
 */
package com.melvazo.plasmalegendary

import host.ClientHost
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class LegendaryTest {
    private val pl = "payload com.melvazo.plasmalegendary.network."
    private val bf = "payload com.melvazo.battlefactory.network.BattleFactoryHudPayload "

    private fun texts(vararg lines: String) =
        ClientHost.run(*lines).filter { it.startsWith("text ") }.map { it.split(" ", limit = 4)[3] }

    @Test
    fun menuOpensWithItsEntriesAndEscapeCloses() {
        val out = ClientHost.run(
            pl + """OpenLegendaryMenuPayload {"entries":[{"name":"Mewtwo","status":"Libre"},{"name":"Lugia","status":"Capturé"}]}""",
            "render", "key 256"
        )
        assertEquals("screen LegendaryMenuScreen", out[0])
        assertTrue("text 198 177 Mewtwo — Libre" in out && "text 198 189 Lugia — Capturé" in out)
        assertEquals("screen none", out.last())
    }

    @Test
    fun announcementShowsAsToast() {
        val t = texts(
            pl + """LegendaryAnnouncePayload {"displayName":"Rayquaza","shinyTier":0,"isRemote":true,"playerName":"Bob","serverId":"survie2","biomeId":"minecraft:desert"}""",
            "tick 3", "render"
        )
        // Each expected string must be drawn as a whole line. The remote flag adds (cross) after
        // the server id, and the biome is shown without its minecraft: namespace.
        assertTrue(listOf("Rayquaza", "Bob · survie2 (cross)", "desert").all { it in t }, "$t")
    }

    @Test
    fun timersListEachServerAndStaleOnesOffline() {
        val now = System.currentTimeMillis()
        // 3 725 500 ms is 1 h 2 min 5.5 s, drawn as 1h02. Aventure was last updated two minutes
        // ago, so it is shown offline even though its next attempt is only 9 s away.
        val t = texts(
            pl + """LegendaryTimersPayload {"timers":[{"serverDisplay":"Survie","isLocal":true,"nextAttemptEpochMs":${now + 3_725_500},"updatedAtEpochMs":$now},""" +
                """{"serverDisplay":"Aventure","isLocal":false,"nextAttemptEpochMs":${now + 9000},"updatedAtEpochMs":${now - 120_000}}]}""",
            "render"
        )
        assertTrue("Survie → 1h02" in t && "Aventure → offline" in t, "$t")
    }

    @Test
    fun factoryHudDrawsReceivedStateOnly() {
        assertFalse(texts("render").any { "Victoires" in it })
        val t = texts(bf + """{"active":true,"title":"Usine","wins":3,"lines":["Série: 5"]}""", "render")
        assertTrue(listOf("Usine", "Victoires: 3", "Série: 5").all { it in t }, "$t")
        // An inactive state hides the HUD again.
        assertFalse(texts(bf + """{"active":false,"title":"Usine","wins":3,"lines":[]}""", "render").any { "Usine" in it })
    }
}
