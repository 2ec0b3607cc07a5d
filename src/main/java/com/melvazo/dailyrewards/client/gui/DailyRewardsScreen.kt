/*
 * Builds a full-screen modal of face-down cards from an OpenDailyPayload, lets the player pick
 * one, then animates the reveal and closes itself. The counter ticks drives every animation.
 * pickedCard and pickTick are set once, on the click, and switch rendering, input and the close
 * timer into the reveal phase. Each frame renderCards recomputes hoveredCard from cardBounds, and
 * the click handler trusts that value instead of hit-testing again. Escape is swallowed and
 * method_25422 stays false until a pick exists, so the player cannot leave before choosing.
 */
package com.melvazo.dailyrewards.client.gui

import com.melvazo.dailyrewards.network.DailyPickPayload
import com.melvazo.dailyrewards.network.OpenDailyPayload
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.minecraft.class_1792
import net.minecraft.class_1799
import net.minecraft.class_1802
import net.minecraft.class_2561
import net.minecraft.class_2960
import net.minecraft.class_332
import net.minecraft.class_437
import net.minecraft.class_7923
import org.lwjgl.glfw.GLFW

/**
 * Daily rewards modal with per-card flips.
 *
 * Flow:
 *   1. Server sends OpenDailyPayload
 *   2. We build a list of N face-down cards
 *   3. Player clicks one → DailyPickPayload is sent → card flips to reveal
 *   4. After the reveal animation, the screen auto-closes
 */
@Environment(EnvType.CLIENT)
class DailyRewardsScreen(private val payload: OpenDailyPayload) : class_437(class_2561.method_43470("Récompense quotidienne")) {

    /**
     * The backdrop and glow colours hold only RGB, and callers OR a computed alpha into bits 24 to
     * 31; the card and text colours already include their alpha byte.
     */
    companion object {
        private const val BACKDROP_TOP = 0x0005_050A
        private const val BACKDROP_BOTTOM = 0x0000_0000

        private const val GLOW_CYAN = 0x0000_E0FF
        private const val ACCENT_BLUE = 0x0000_BFFF
        private const val MILESTONE_GOLD = 0x00FF_D700

        private const val CARD_BG = 0xEE081018.toInt()
        private const val CARD_BACK_BG = 0xEE0A1525.toInt()
        private const val CARD_BORDER = 0xFF1A2A3A.toInt()

        private const val TEXT_WHITE = 0xFFEAF4FF.toInt()
        private const val TEXT_DIM = 0xFF9BB3C7.toInt()

        private const val CARD_W = 80
        private const val CARD_H = 120
        private const val CARD_GAP = 16

        /**
         * Both durations count screen ticks, so with 20 plus 80 the screen closes 100 ticks after
         * the click.
         */
        private const val FLIP_TICKS = 20
        private const val REVEAL_HOLD = 80     // ticks to show the revealed card before closing
    }

    private var ticks = 0
    /**
     * -1 means no card is under the mouse; renderCards rewrites it every frame and the click
     * handler reads it.
     */
    private var hoveredCard = -1
    /**
     * Stays -1 until a click lands on a card; after that it is never reset, because further clicks
     * are ignored.
     */
    private var pickedCard = -1
    private var pickTick = 0
    /**
     * Stops method_25419 from being called again on the ticks after the close.
     */
    private var closed = false

    /**
     * Built on first use, in the same order as payload.cards so indices line up. An id that fails
     * to parse or is not in the registry falls back to class_1802.field_8407. Counts are clamped,
     * so 0 becomes 1 and 100 becomes 64.
     */
    private val itemStacks: List<class_1799> by lazy {
        payload.cards.map { c ->
            val id = try { class_2960.method_60654(c.itemId) } catch (_: Throwable) { null }
            val item: class_1792 = if (id != null) {
                class_7923.field_41178.method_10223(id) ?: class_1802.field_8407
            } else {
                class_1802.field_8407
            }
            class_1799(item, c.count.coerceIn(1, 64))
        }
    }

    override fun method_25421() = false

    override fun method_25393() {
        super.method_25393()
        ticks++
        if (pickedCard >= 0 && !closed) {
            val since = ticks - pickTick
            if (since >= FLIP_TICKS + REVEAL_HOLD) {
                closed = true
                method_25419()
            }
        }
    }

    /**
     * Centres the row horizontally and the cards vertically. For example, three cards give a total
     * of 3*80 + 2*16 = 272; on a 400-wide screen startX is 64 and card 1 sits at x = 160. The
     * result is x, y, width, height.
     */
    private fun cardBounds(i: Int): IntArray {
        val total = payload.cards.size * CARD_W + (payload.cards.size - 1) * CARD_GAP
        val startX = (field_22789 - total) / 2
        val y = (field_22790 - CARD_H) / 2
        val x = startX + i * (CARD_W + CARD_GAP)
        return intArrayOf(x, y, CARD_W, CARD_H)
    }

    override fun method_25394(gfx: class_332, mouseX: Int, mouseY: Int, partialTick: Float) {
        renderBackdrop(gfx)
        renderTitle(gfx)
        renderCards(gfx, mouseX, mouseY)
        renderHint(gfx)
    }

    private fun renderBackdrop(gfx: class_332) {
        // Fades the backdrop in over 8 ticks: tick 4 gives alpha 117 and tick 8 onward gives 235.
        val t = minOf(1f, ticks / 8f)
        val a = (t * 235).toInt().coerceIn(0, 255)
        gfx.method_25296(0, 0, field_22789, field_22790,
            (a shl 24) or BACKDROP_TOP, (a shl 24) or BACKDROP_BOTTOM)
    }

    private fun renderTitle(gfx: class_332) {
        val color = if (payload.isMilestone) MILESTONE_GOLD else GLOW_CYAN
        val titleText = if (payload.isMilestone) "§6✦ JOUR ${payload.streak} — MILESTONE ✦"
                        else "Choisis ta récompense"
        val tw = field_22793.method_1727(titleText)
        val y = (field_22790 - CARD_H) / 2 - 42
        // The pulse swings between 0.5 and 1.0, so the title plate's alpha stays between 40 and
        // 80, well under the 180 cap.
        val pulse = (Math.sin(ticks * 0.08) * 0.25 + 0.75).toFloat()
        val a = (pulse * 80).toInt().coerceIn(0, 180)
        gfx.method_25294(field_22789 / 2 - tw / 2 - 10, y - 6, field_22789 / 2 + tw / 2 + 10, y + 14,
            (a shl 24) or color)
        gfx.method_51433(field_22793, titleText, (field_22789 - tw) / 2, y, 0xFF00_0000.toInt() or color, true)

        // Adds the plural "s" only when streak is above 1; dayIndex is shown against a fixed 30.
        val sub = "Série: §e${payload.streak} §7jour${if (payload.streak > 1) "s" else ""} §7• Jour §e${payload.dayIndex}§7/30"
        val sw = field_22793.method_1727(sub)
        gfx.method_51433(field_22793, sub, (field_22789 - sw) / 2, y + 18, TEXT_DIM, true)
    }

    private fun renderHint(gfx: class_332) {
        val hint = if (pickedCard < 0) "Clique sur une carte pour révéler ta récompense"
                   else                "Félicitations !"
        val hw = field_22793.method_1727(hint)
        gfx.method_51433(field_22793, hint, (field_22789 - hw) / 2, (field_22790 + CARD_H) / 2 + 22, TEXT_DIM, true)
    }

    private fun renderCards(gfx: class_332, mouseX: Int, mouseY: Int) {
        hoveredCard = -1
        for (i in payload.cards.indices) {
            val (x, y, w, h) = cardBounds(i)
            // Hover counts only before a pick. Both ranges include their end, so the pixel at x +
            // w still hits. If bounds ever overlapped, the later card would win.
            val hovered = pickedCard < 0 && mouseX in x..(x + w) && mouseY in y..(y + h)
            if (hovered) hoveredCard = i
            renderCard(gfx, i, x, y, w, h, hovered)
        }
    }

    private fun renderCard(gfx: class_332, i: Int, x: Int, y: Int, w: Int, h: Int, hovered: Boolean) {
        val isPicked = i == pickedCard
        val flipSince = if (isPicked) ticks - pickTick else 0
        // The face switches at tick 10 of the flip, the moment scaleX reaches about 0, so the card
        // is edge-on when the face swaps.
        val revealed = isPicked && flipSince >= FLIP_TICKS / 2

        // Flip animation via 3D rotation approximation (scale X using a cos wave)
        val scaleX = if (isPicked) {
            val t = minOf(1f, flipSince / FLIP_TICKS.toFloat())
            // cos over 0..1 runs 1 → 0 → -1; abs turns that into shrink-then-grow, e.g. tick 5
            // gives about 0.71. Capped at 1, so after FLIP_TICKS the card stays at full width.
            Math.abs(Math.cos(t * Math.PI).toFloat())
        } else 1f

        // Non-picked cards slide down once a card has been picked
        val idleOffset = if (pickedCard >= 0 && !isPicked) {
            // Slides unpicked cards down 30 pixels over 10 ticks; for example, 5 ticks after the
            // pick gives 15.
            val t = minOf(1f, (ticks - pickTick) / 10f)
            (t * 30).toInt()
        } else 0

        // Fades unpicked cards from 255 to 0 over the same 10 ticks. Only the body fill and the
        // top and bottom strips use this alpha.
        val alpha = if (pickedCard >= 0 && !isPicked) {
            val t = minOf(1f, (ticks - pickTick) / 10f)
            ((1 - t) * 255).toInt().coerceIn(0, 255)
        } else 255

        val pose = gfx.method_51448()
        // Moves to the card centre, scales X, then moves back, so the flip shrinks around the
        // centre while idleOffset shifts the card down. coerceAtLeast keeps the scale above zero
        // where cos reaches 0.
        pose.method_22903()
        pose.method_46416((x + w / 2).toFloat(), (y + h / 2 + idleOffset).toFloat(), 0f)
        pose.method_22905(scaleX.coerceAtLeast(0.01f), 1f, 1f)
        pose.method_46416(-w / 2f, -h / 2f, 0f)

        // Glow on hover
        if (hovered) {
            val pulse = (Math.sin(ticks * 0.2) * 0.2 + 0.8).toFloat()
            val g = (pulse * 120).toInt().coerceIn(0, 200)
            // Drawn in card-local coordinates, 4 pixels past every edge.
            gfx.method_25294(-4, -4, w + 4, h + 4, (g shl 24) or GLOW_CYAN)
        }

        // Card body
        val bg = if (revealed) CARD_BG else CARD_BACK_BG
        // Puts alpha in the top byte and keeps bg's RGB; for example, alpha 128 with CARD_BACK_BG
        // gives 0x800A1525.
        val aBg = (alpha shl 24) and 0xFF000000.toInt() or (bg and 0x00FFFFFF)
        gfx.method_25294(0, 0, w, h, aBg)
        val borderTop = if (payload.isMilestone) MILESTONE_GOLD else ACCENT_BLUE
        val aBorder = (alpha shl 24) and 0xFF000000.toInt() or borderTop
        gfx.method_25294(0, 0, w, 1, aBorder)
        gfx.method_25294(0, h - 1, w, h, aBorder)
        gfx.method_25294(0, 0, 1, h, CARD_BORDER)
        gfx.method_25294(w - 1, 0, w, h, CARD_BORDER)

        if (!revealed) {
            // Face-down: pulsing question mark
            val pulse = (Math.sin(ticks * 0.12 + i * 0.5) * 0.15 + 1.0).toFloat()
            val inner = gfx.method_51448()
            inner.method_22903()
            inner.method_46416(w / 2f, h / 2f, 0f)
            inner.method_22905(pulse * 3f, pulse * 3f, 1f)
            val q = "?"
            val qw = field_22793.method_1727(q)
            gfx.method_51433(field_22793, q, -qw / 2, -4, 0xFF00_0000.toInt() or (if (payload.isMilestone) MILESTONE_GOLD else GLOW_CYAN), true)
            inner.method_22909()
        } else {
            // Revealed: show item + name
            val card = payload.cards[i]
            gfx.method_51427(itemStacks[i], w / 2 - 8, h / 2 - 22)

            val nw = field_22793.method_1727(card.displayName)
            val maxW = w - 10
            // Shrinks long names to fit; a 100-pixel name with maxW 70 is drawn at scale 0.7.
            val scale = if (nw > maxW) maxW.toFloat() / nw else 1f
            val namePose = gfx.method_51448()
            namePose.method_22903()
            namePose.method_46416(w / 2f, h - 22f, 0f)
            namePose.method_22905(scale, scale, 1f)
            // This move comes after the scale, so -nw/2 is in unscaled text units and centres the
            // name on w/2.
            namePose.method_46416(-nw / 2f, 0f, 0f)
            gfx.method_51433(field_22793, card.displayName, 0, 0, TEXT_WHITE, true)
            namePose.method_22909()

            // Uses card.count as sent, not the clamped stack size.
            if (card.count > 1) {
                val cnt = "x${card.count}"
                val cw = field_22793.method_1727(cnt)
                gfx.method_51433(field_22793, cnt, w / 2 - cw / 2, h - 10, TEXT_DIM, true)
            }
        }

        pose.method_22909()
    }

    override fun method_25402(mouseX: Double, mouseY: Double, button: Int): Boolean {
        // After a pick, every click is consumed so the choice cannot change.
        if (pickedCard >= 0) return true
        // Uses the hover from the last rendered frame. A click made before any frame, or off every
        // card, finds -1 and falls through to super.
        val idx = hoveredCard
        if (idx in payload.cards.indices) {
            pickedCard = idx
            // Setting pickedCard and pickTick before sending means the next frame already starts
            // the flip and the close countdown.
            pickTick = ticks
            ClientPlayNetworking.send(DailyPickPayload(idx))
            return true
        }
        return super.method_25402(mouseX, mouseY, button)
    }

    override fun method_25404(keyCode: Int, scanCode: Int, modifiers: Int): Boolean {
        // Escape is swallowed until a card is picked, matching method_25422 below.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE && pickedCard < 0) return true
        return super.method_25404(keyCode, scanCode, modifiers)
    }

    override fun method_25422(): Boolean = pickedCard >= 0
}
