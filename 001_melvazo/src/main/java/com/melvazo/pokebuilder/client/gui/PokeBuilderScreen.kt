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
    private var picked = -1
    private var state: PokeBuilderStatePayload? = null
    private var closed = false
    // Click areas drawn in the last frame, with what they send.
    private val hits = mutableListOf<Pair<IntArray, () -> Unit>>()

    fun applyState(p: PokeBuilderStatePayload) { state = p; picked = p.slot }

    override fun method_25421() = false

    override fun method_25394(ctx: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        hits.clear()
        ctx.method_25296(0, 0, field_22789, field_22790, 0xEB05050A.toInt(), 0xEB000000.toInt())
        val x = (field_22789 - 380) / 2
        val y = (field_22790 - 220) / 2
        ctx.method_25294(x, y, x + 380, y + 220, 0xEE081018.toInt())
        ctx.method_25294(x, y, x + 380, y + 1, 0xFF00BFFF.toInt())
        text(ctx, "§bPokeBuilder", x + 8, y + 8)
        payload.party.forEachIndexed { i, m ->
            val ry = y + 26 + i * 20
            button(ctx, x + 8, ry, x + 138, ry + 18, mouseX, mouseY, m.slot == picked) {
                picked = m.slot
                ClientPlayNetworking.send(SelectPokemonPayload(m.slot))
            }
            text(ctx, (if (m.shiny) "§e★ " else "§f") + m.species + " §7Nv. " + m.level, x + 12, ry + 5)
        }
        val s = state?.takeIf { it.slot == picked }
        if (s == null) {
            text(ctx, if (picked < 0) "§7Choisis un Pokémon" else "§7Chargement…", x + 150, y + 26)
            return
        }
        s.options.forEachIndexed { i, o ->
            val oy = y + 26 + i * 30
            text(ctx, "§f${o.label} : §b${o.value}", x + 150, oy)
            var cx = x + 150
            for (c in o.choices) {
                val w = field_22793.method_1727(c) + 8
                button(ctx, cx, oy + 11, cx + w, oy + 25, mouseX, mouseY, c == o.value) {
                    ClientPlayNetworking.send(PokeBuilderActionPayload(s.slot, o.key, c))
                }
                text(ctx, "§f$c", cx + 4, oy + 14)
                cx += w + 4
            }
        }
    }

    private fun text(ctx: class_332, s: String, x: Int, y: Int) = ctx.method_51433(field_22793, s, x, y, 0xFFEAF4FF.toInt(), true)

    private fun button(ctx: class_332, x1: Int, y1: Int, x2: Int, y2: Int, mx: Int, my: Int, on: Boolean, act: () -> Unit) {
        val hover = mx in x1 until x2 && my in y1 until y2
        ctx.method_25294(x1, y1, x2, y2, if (on) 0xEE1A3A5A.toInt() else if (hover) 0xEE15253A.toInt() else 0xEE0C1420.toInt())
        hits += intArrayOf(x1, y1, x2, y2) to act
    }

    override fun method_25402(mouseX: Double, mouseY: Double, button: Int): Boolean {
        val hit = hits.firstOrNull { (r, _) -> mouseX.toInt() in r[0] until r[2] && mouseY.toInt() in r[1] until r[3] }
        hit?.second?.invoke()
        return hit != null
    }

    override fun method_25419() {
        if (!closed) {
            closed = true
            ClientPlayNetworking.send(ClosePokeBuilderPayload(picked))
        }
        super.method_25419()
    }
}
