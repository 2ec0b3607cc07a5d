/*
 * Plays crate opening, crate preview and Pokemon reveal payloads through the client host and
 * checks the sounds, screens, items and text drawn. Every crate test uses the same four rewards.
 */
package com.melvazo.skiescrates

import host.ClientHost
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class CratesTest {
    /**
     * Counts run from 1 to 4 by position, so winIndex 2 is Émeraude x3 and winIndex 1 is Or x2.
     */
    private val rewards = listOf("Diamant" to "diamond", "Or" to "gold_ingot", "Émeraude" to "emerald", "Pomme" to "apple")
        .mapIndexed { i, (n, id) -> """{"displayName":"$n","itemId":"minecraft:$id","count":${i + 1}}""" }
        .joinToString(",", "[", "]")

    private fun shown(lines: List<String>) = lines.map { it.split(" ", limit = 4)[3] }

    @Test
    fun `the opening stops on the reward at winIndex, shows it won, then closes itself`() {
        // The 12 ticks equal intro, spin, settle and result delay (2 + 4 + 4 + 2), after which the
        // win is shown. It is still shown 2 ticks later, and the screen closes on the third tick,
        // matching autoCloseTicks 3.
        val out = ClientHost.run(
            "payload com.melvazo.skiescrates.network.CrateOpenPayload {\"crateName\":\"Rare\",\"winIndex\":2,\"rewards\":$rewards," +
                "\"introTicks\":2,\"spinDuration\":4,\"settleTicks\":4,\"resultDelay\":2,\"autoCloseTicks\":3}",
            "tick 12", "render", "tick 2", "render", "tick 1"
        )
        val won = listOf("item 312 172 minecraft:emerald x3", "text 257 210 ✦ Gagné : Émeraude x3")
        assertEquals(listOf("screen CrateOpenScreen") + won + won + "screen none",
            out.filter { it.startsWith("screen") || it.startsWith("item 312") || "Gagné" in it })
    }

    @Test
    fun `the preview lists every reward with its item, name and count`() {
        val out = ClientHost.run("payload com.melvazo.skiescrates.network.CratePreviewPayload {\"crateName\":\"Rare\",\"rewards\":$rewards}", "render")
        // After the first two printed lines, each reward is drawn as its item and then its name,
        // both with the count.
        assertEquals(
            listOf("minecraft:diamond x1", "Diamant x1", "minecraft:gold_ingot x2", "Or x2",
                "minecraft:emerald x3", "Émeraude x3", "minecraft:apple x4", "Pomme x4"),
            shown(out.drop(2))
        )
    }

    @Test
    fun `the CobbleStory crate plays the opening sound, opens and shows the won reward after its ticks`() {
        // This payload gives no timings, yet 110 ticks are enough for the won reward to be shown.
        val out = ClientHost.run("payload fr.cobblestory.items.network.CrateOpenPayload {\"crateName\":\"Story\",\"winIndex\":1,\"rewards\":$rewards}",
            "tick 110", "render")
        assertEquals(listOf("sound minecraft:block.ender_chest.open", "screen CrateOpenScreen"), out.take(2))
        assertTrue(out.any { it.endsWith("✦ Gagné : Or x2") })
    }

    @Test
    fun `the reveal plays the evolution sound and shows the Pokemon, with a mark when shiny`() {
        // Only the shiny case gets the [shiny] tag after the species and the ✦ Shiny ✦ line.
        // drop(3) skips the sound, the screen and one more line.
        for ((shiny, expected) in listOf(true to listOf("pikachu [shiny]", "Pikachu", "✦ Shiny ✦"), false to listOf("pikachu", "Pikachu"))) {
            val out = ClientHost.run("payload fr.cobblestory.items.network.PokemonRevealPayload {\"species\":\"pikachu\",\"shiny\":$shiny}", "render")
            assertEquals(listOf("sound cobblemon:evolution.notification", "screen PokemonRevealScreen"), out.take(2))
            assertEquals(expected, shown(out.drop(3)))
        }
    }
}
