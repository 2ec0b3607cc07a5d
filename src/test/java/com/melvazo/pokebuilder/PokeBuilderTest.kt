/*
 * Checks the PokeBuilder flow: picking a party slot, drawing the options that a state payload
 * sends for that slot, sending a chosen value, and closing.
 */
package com.melvazo.pokebuilder

import host.ClientHost
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class PokeBuilderTest {
    private val pkg = "com.melvazo.pokebuilder.network"

    @Test
    fun `picks a Pokemon, applies its state, sends a change from a wrapped line and closes once`() {
        // The click at 150 125 picks the second party member, slot 1. The click at 290 128 lands
        // on Assuré, which is drawn at 284 126 on its wrapped line.
        val out = ClientHost.run(
            """payload $pkg.OpenPokeBuilderPayload {"party":[{"slot":0,"species":"Pikachu","shiny":false,"level":25},""" +
                """{"slot":1,"species":"Dracaufeu","shiny":true,"level":50},{"slot":2,"species":"Lokhlass","shiny":false,"level":40}]}""",
            "click 150 125",
            """payload $pkg.PokeBuilderStatePayload {"slot":1,"options":[{"key":"nature","label":"Nature","value":"Hardi","choices":["Hardi","Solo","Brave","Rigide","Mauvais","Assuré"]},""" +
                """{"key":"shiny","label":"Chromatique","value":"non","choices":["oui","non"]}]}""",
            "render", "click 290 128", "key 256", "key 256",
        )
        // Assuré wraps onto a second line, and the next option moves down under it.
        assert("text 284 126 Assuré" in out && "text 280 142 Chromatique : non" in out) { out.joinToString("\n") }
        // With text lines left out, the whole exchange is listed, so the second Escape must add
        // neither a close payload nor a screen line.
        assertEquals(
            listOf(
                "screen PokeBuilderScreen",
                "send pokebuilder:select SelectPokemonPayload(slot=1)",
                "send pokebuilder:action PokeBuilderActionPayload(slot=1, key=nature, value=Assuré)",
                "send pokebuilder:close ClosePokeBuilderPayload(slot=1)",
                "screen none",
            ),
            out.filter { !it.startsWith("text") },
        )
    }

    @Test
    fun `a state with no PokeBuilderScreen open opens nothing`() {
        // A state payload when no builder screen is open prints nothing, not even after a tick.
        val out = ClientHost.run("""payload $pkg.PokeBuilderStatePayload {"slot":0,"options":[]}""", "tick")
        assertEquals(emptyList<String>(), out)
    }
}
