/*
 * Shows the player's party as buttons and, for the picked Pokémon, each option with its choices as
 * buttons, exchanging payloads with the server. Clicking a party row sets picked at once and sends
 * SelectPokemonPayload; options appear only after applyState stores a state whose slot matches
 * picked, and a loading text shows until then. Each draw rebuilds hits as it draws buttons, and a
 * click runs the first stored area containing the mouse. Choosing an option sends
 * PokeBuilderActionPayload, and closing sends ClosePokeBuilderPayload with picked at most once.
 */
package com.melvazo.pokebuilder.client.gui

import com.melvazo.pokebuilder.network.ClosePokeBuilderPayload
import com.melvazo.pokebuilder.network.OpenPokeBuilderPayload
import com.melvazo.pokebuilder.network.PokeBuilderActionPayload
import com.melvazo.pokebuilder.network.PokeBuilderStatePayload
import com.melvazo.pokebuilder.network.SelectPokemonPayload
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.minecraft.class_2561
import net.minecraft.class_332
import net.minecraft.class_437

/** Party on the left; once the server sends a state, the picked Pokémon's options on the right. */
@Environment(EnvType.CLIENT)
class PokeBuilderScreen(private val payload: OpenPokeBuilderPayload) : class_437(class_2561.method_43470("PokeBuilder")) {
    companion object {
        private const val BACKDROP_TOP = 0xEB05050A.toInt()
        private const val BACKDROP_BOTTOM = 0xEB000000.toInt()
        private const val PANEL_BG = 0xEE081018.toInt()
        private const val ACCENT_BLUE = 0xFF00BFFF.toInt()
        private const val TEXT_WHITE = 0xFFEAF4FF.toInt()
        private const val SELECTED_BG = 0xEE1A3A5A.toInt()
        private const val BTN_HOVER_BG = 0xEE15253A.toInt()
        private const val BTN_BG = 0xEE0C1420.toInt()

        private const val PANEL_W = 380
        private const val PANEL_H = 220
        // Choices wrap before this width, measured from the options' column at x + 150.
        private const val CHOICES_W = 222
        private const val CHOICE_LINE_H = 16
    }

    /**
     * Party slot shown as selected; -1 until a row is clicked or a state arrives.
     */
    private var picked = -1
    /**
     * Last state received; it is drawn only while its slot equals picked, so a state for another
     * slot is kept but hidden.
     */
    private var state: PokeBuilderStatePayload? = null
    /**
     * Guards method_25419 so the close payload goes out only once, even if the method runs again.
     */
    private var closed = false
    // Click areas drawn in the last frame, with what they send.
    private val hits = mutableListOf<Pair<IntArray, () -> Unit>>()

    /**
     * Also moves picked to the state's slot, so a state for a different Pokémon switches the
     * selection.
     */
    fun applyState(payload: PokeBuilderStatePayload) {
        state = payload
        picked = payload.slot
    }

    override fun method_25421() = false

    /** Each choice's offset from the options' column and its line, lines wrapping at CHOICES_W. */
    private fun layout(choices: List<String>): List<Pair<Int, Int>> {
        var offset = 0
        var line = 0
        return choices.map { choice ->
            val width = field_22793.method_1727(choice) + 8
            if (offset > 0 && offset + width > CHOICES_W) {
                offset = 0
                line++
            }
            (offset to line).also { offset += width + 4 }
        }
    }

    /** Height of an option's label and its choice lines. */
    private fun optionH(layout: List<Pair<Int, Int>>) = 30 + CHOICE_LINE_H * (layout.lastOrNull()?.second ?: 0)

    override fun method_25394(ctx: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        hits.clear()
        // A state for a slot other than picked counts as not loaded, as happens right after a new
        // row is clicked and before the answer arrives.
        val shown = state?.takeIf { it.slot == picked }
        val layouts = shown?.options.orEmpty().map { layout(it.choices) }
        // The panel grows past PANEL_H only when the options need it: 30 px of header plus each
        // option's height. Three options with one choice line each need 30 + 3 × 30 = 120, so 220
        // stays.
        val panelH = maxOf(PANEL_H, 30 + layouts.sumOf(::optionH))
        ctx.method_25296(0, 0, field_22789, field_22790, BACKDROP_TOP, BACKDROP_BOTTOM)
        val px = (field_22789 - PANEL_W) / 2
        // Centred on panelH, so a taller panel grows evenly up and down.
        val py = (field_22790 - panelH) / 2
        ctx.method_25294(px, py, px + PANEL_W, py + panelH, PANEL_BG)
        ctx.method_25294(px, py, px + PANEL_W, py + 1, ACCENT_BLUE)
        text(ctx, "§bPokeBuilder", px + 8, py + 8)
        payload.party.forEachIndexed { i, member ->
            val rowY = py + 26 + i * 20
            // The row compares the member's slot, not its index, with picked; the click sets
            // picked before any reply, so the row highlights at once.
            button(ctx, px + 8, rowY, px + 138, rowY + 18, mouseX, mouseY, member.slot == picked) {
                picked = member.slot
                ClientPlayNetworking.send(SelectPokemonPayload(member.slot))
            }
            text(ctx, (if (member.shiny) "§e★ " else "§f") + member.species + " §7Nv. " + member.level, px + 12, rowY + 5)
        }
        if (shown == null) {
            // picked < 0 means nothing was chosen yet; otherwise the state for picked has not
            // arrived.
            text(ctx, if (picked < 0) "§7Choisis un Pokémon" else "§7Chargement…", px + 150, py + 26)
            return
        }
        var optionY = py + 26
        shown.options.forEachIndexed { i, option ->
            text(ctx, "§f${option.label} : §b${option.value}", px + 150, optionY)
            option.choices.forEachIndexed { j, choice ->
                val (offset, line) = layouts[i][j]
                val cx = px + 150 + offset
                // Choices start 11 px below the label; each wrapped line adds CHOICE_LINE_H.
                val cy = optionY + 11 + line * CHOICE_LINE_H
                // The choice equal to the current value is drawn as selected; clicking only sends
                // the request, and the highlight moves when a new state arrives.
                button(ctx, cx, cy, cx + field_22793.method_1727(choice) + 8, cy + 14, mouseX, mouseY, choice == option.value) {
                    ClientPlayNetworking.send(PokeBuilderActionPayload(shown.slot, option.key, choice))
                }
                text(ctx, "§f$choice", cx + 4, cy + 3)
            }
            // The next option starts below this one's label and choice lines.
            optionY += optionH(layouts[i])
        }
    }

    private fun text(ctx: class_332, line: String, tx: Int, ty: Int) = ctx.method_51433(field_22793, line, tx, ty, TEXT_WHITE, true)

    private fun button(ctx: class_332, x1: Int, y1: Int, x2: Int, y2: Int, mouseX: Int, mouseY: Int, on: Boolean, act: () -> Unit) {
        // Half-open ranges, like the click test in method_25402, so hover and click agree on the
        // edges.
        val hover = mouseX in x1 until x2 && mouseY in y1 until y2
        ctx.method_25294(x1, y1, x2, y2, if (on) SELECTED_BG else if (hover) BTN_HOVER_BG else BTN_BG)
        // Areas are added in draw order, so where two overlap the earlier one takes the click.
        hits += intArrayOf(x1, y1, x2, y2) to act
    }

    override fun method_25402(mouseX: Double, mouseY: Double, button: Int): Boolean {
        // Uses the areas from the last draw; before the first draw the list is empty and no click
        // is taken.
        val hit = hits.firstOrNull { (area, _) -> mouseX.toInt() in area[0] until area[2] && mouseY.toInt() in area[1] until area[3] }
        hit?.second?.invoke()
        // True only when an area was hit, whatever the mouse button.
        return hit != null
    }

    override fun method_25419() {
        if (!closed) {
            closed = true
            // picked may still be -1 here if no Pokémon was ever chosen.
            ClientPlayNetworking.send(ClosePokeBuilderPayload(picked))
        }
        super.method_25419()
    }
}
