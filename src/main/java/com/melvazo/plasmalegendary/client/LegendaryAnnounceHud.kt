/*
 * Shows legendary announcements as stacked, fading toasts near the top-right of the screen. push()
 * appends each payload with its arrival time and drops the oldest entry once MAX_STACK are held.
 * The render callback installed by register() runs every frame: it purges expired entries, copies
 * the queue under the object lock, then draws each toast. Opacity comes from fadeAlpha of the
 * toast's age, and the vertical slot comes from its index in the copy, so expiring the front entry
 * moves the rest up.
 */
package com.melvazo.plasmalegendary.client

import com.melvazo.plasmalegendary.network.LegendaryAnnouncePayload
import kotlin.collections.ArrayDeque
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback
import net.minecraft.class_310
import net.minecraft.class_327
import net.minecraft.class_332

/**
 * Toast-style HUD popup that pops in toward the upper-right when a legendary
 * announcement reaches the client. Stacks up to [MAX_STACK] entries; each one
 * fades back out after [SHOW_MS] milliseconds.
 */
@Environment(EnvType.CLIENT)
object LegendaryAnnounceHud {

    private const val SHOW_MS = 5_000L
    private const val FADE_IN_MS = 250L
    private const val FADE_OUT_MS = 500L
    private const val MAX_STACK = 4
    private const val WIDTH = 220
    private const val HEIGHT = 44
    private const val GAP = 4

    /**
     * displayedAt is wall-clock milliseconds from push and drives both expiry and fading.
     */
    private data class Toast(
        val payload: LegendaryAnnouncePayload,
        val displayedAt: Long,
    )

    /**
     * push appends in arrival order, so purgeExpired only ever inspects the front.
     */
    private val toasts = ArrayDeque<Toast>()

    fun register() {
        HudRenderCallback.EVENT.register { g: class_332, _ ->
            render(g)
        }
    }

    @Synchronized
    fun push(payload: LegendaryAnnouncePayload) {
        // Keeps at most MAX_STACK entries; a fifth push evicts the earliest toast.
        if (toasts.size >= MAX_STACK) toasts.removeFirst()
        toasts.addLast(Toast(payload, System.currentTimeMillis()))
    }

    @Synchronized
    private fun purgeExpired() {
        val now = System.currentTimeMillis()
        // Stops at the first entry that has not expired; an entry goes only once its age strictly
        // exceeds SHOW_MS.
        while (toasts.isNotEmpty() && now - toasts.first().displayedAt > SHOW_MS) {
            toasts.removeFirst()
        }
    }

    private fun render(g: class_332) {
        purgeExpired()
        // Drawing iterates a copy taken under the lock, so a concurrent push cannot change the
        // list mid-loop.
        val snapshot: List<Toast> = synchronized(this) { toasts.toList() }
        if (snapshot.isEmpty()) return
        val mc = class_310.method_1551()
        val font: class_327 = mc.field_1772
        val now = System.currentTimeMillis()

        // Top-right anchor with a small inset.
        val sw = mc.method_22683().method_4486()
        // Right edge sits 8 px from the screen edge; a scaled width of 427 gives x = 199.
        val x = sw - WIDTH - 8
        val baseY = 60

        snapshot.forEachIndexed { idx, toast ->
            val elapsed = now - toast.displayedAt
            val alpha = fadeAlpha(elapsed)
            // Near-invisible toasts are skipped but keep their slot, because y is derived from
            // idx.
            if (alpha <= 0.01f) return@forEachIndexed

            // Rows are 48 px apart; idx 2 lands at y = 60 + 2 * 48 = 156.
            val y = baseY + idx * (HEIGHT + GAP)
            val (borderColor, accentColor) = tierColors(toast.payload.shinyTier)

            // Background — slightly transparent.
            val a = (alpha * 0xDD).toInt().coerceIn(0, 255)
            // a is the fade scaled to at most 0xDD and placed in the top byte; masking with
            // 0xFFFFFF discards any alpha in the tier colours.
            val bg = (a shl 24) or 0x0A1520
            val border = (a shl 24) or (borderColor and 0xFFFFFF)
            val accentBar = (a shl 24) or (accentColor and 0xFFFFFF)

            g.method_25294(x, y, x + WIDTH, y + HEIGHT, bg)
            // Border — 1px frame
            g.method_25294(x, y, x + WIDTH, y + 1, border)
            g.method_25294(x, y + HEIGHT - 1, x + WIDTH, y + HEIGHT, border)
            g.method_25294(x, y, x + 1, y + HEIGHT, border)
            g.method_25294(x + WIDTH - 1, y, x + WIDTH, y + HEIGHT, border)
            // Left accent stripe
            g.method_25294(x, y, x + 3, y + HEIGHT, accentBar)

            // Only tiers 1 and 2 get a prefix; any other tier shows the bare name.
            val tierTag = when (toast.payload.shinyTier) {
                1 -> "§6✦ Shiny "
                2 -> "§d✦ Ultra "
                else -> ""
            }
            // Text fades up to full 0xFF opacity, while the background peaks at 0xDD.
            val textAlpha = (alpha * 0xFF).toInt().coerceIn(0, 255)
            val textA = textAlpha shl 24

            val title = tierTag + "§b" + toast.payload.displayName
            val remoteTag = if (toast.payload.isRemote) "§8(cross)" else "§8(local)"
            val sub = "§7${toast.payload.playerName} §8· §f${toast.payload.serverId} $remoteTag"
            // Drops the namespace before the first colon, so "minecraft:plains" becomes "plains".
            // A string with no colon is kept whole, and the result is capped at 28 characters.
            val biomeTrim = toast.payload.biomeId.substringAfter(':').take(28)

            g.method_51433(font, title, x + 8, y + 6, textA or 0xEAF4FF, false)
            g.method_51433(font, sub, x + 8, y + 18, textA or 0x9BB3C7, false)
            g.method_51433(font, "§8$biomeTrim", x + 8, y + 30, textA or 0x9BB3C7, false)
        }
    }

    /**
     * Rises linearly over the first 250 ms, holds at 1, then falls over the last 500 ms. For
     * example, 100 ms gives 0.4, 4750 ms gives 0.5, and past 5000 ms it clamps to 0.
     */
    private fun fadeAlpha(elapsed: Long): Float {
        return when {
            elapsed < FADE_IN_MS -> elapsed.toFloat() / FADE_IN_MS
            elapsed > SHOW_MS - FADE_OUT_MS -> ((SHOW_MS - elapsed).toFloat() / FADE_OUT_MS).coerceAtLeast(0f)
            else -> 1f
        }
    }

    /**
     * Returns the border colour and the accent-stripe colour in that order.
     */
    private fun tierColors(tier: Int): Pair<Int, Int> = when (tier) {
        1 -> Pair(0xFFD000, 0xFFAA00)   // gold
        2 -> Pair(0xFF55FF, 0xD755FF)   // magenta
        else -> Pair(0x00BFFF, 0x00E0FF) // cyan
    }
}
