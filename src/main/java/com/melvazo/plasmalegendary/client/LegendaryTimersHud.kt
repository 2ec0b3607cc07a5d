/*
 * Draws a bottom-left panel of per-server next-attempt countdowns from the most recently received
 * timer list. update() swaps the whole list reference and render, run each frame via register(),
 * reads it once, so no locking is needed. render returns early if the list is empty, the
 * HUD-hidden flag is set or a chat screen is open. Otherwise it sizes the panel by row count,
 * places it left of the hotbar, and writes a header plus one line per timer: a countdown,
 * "offline" when stale, or a dash when nothing is scheduled.
 */
package com.melvazo.plasmalegendary.client

import com.melvazo.plasmalegendary.network.LegendaryTimersPayload
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback
import net.minecraft.class_310
import net.minecraft.class_327
import net.minecraft.class_332
import net.minecraft.class_408

/**
 * Compact overlay listing every known legendary server's next-spawn timer,
 * received as a [LegendaryTimersPayload].
 * Rendered just left of the vanilla hotbar.
 */
@Environment(EnvType.CLIENT)
object LegendaryTimersHud {

    private const val STALE_MS = 60_000L
    private const val WIDTH = 140
    private const val ROW_HEIGHT = 11
    private const val PAD_X = 6
    private const val PAD_Y = 5

    /**
     * Volatile so a list set by update on another thread is visible to the next render.
     */
    @Volatile
    private var timers: List<LegendaryTimersPayload.Timer> = emptyList()

    fun register() {
        HudRenderCallback.EVENT.register { g: class_332, _ ->
            render(g)
        }
    }

    fun update(payload: LegendaryTimersPayload) {
        timers = payload.timers
    }

    private fun render(g: class_332) {
        val list = timers
        // Nothing is drawn until a non-empty list arrives.
        if (list.isEmpty()) return
        val mc = class_310.method_1551()
        // Hide when the HUD is toggled off or a chat screen is open.
        if (mc.field_1690.field_1842) return
        if (mc.field_1755 is class_408) return

        val font: class_327 = mc.field_1772
        val now = System.currentTimeMillis()

        val rows = list.size + 1 // +1 for header
        // Three timers give four rows, so the height is 10 + 4 * 11 = 54.
        val height = PAD_Y * 2 + rows * ROW_HEIGHT
        // Bottom-left, just outside the vanilla hotbar's footprint.
        val sw = mc.method_22683().method_4486()
        val sh = mc.method_22683().method_4502()
        // Vanilla hotbar is 182px wide centered at sw/2 → 91px on each side.
        val hotbarLeft = sw / 2 - 91
        // With a scaled width of 427, hotbarLeft is 122 and x would be -24, which clamps to 2. On
        // narrow screens the panel therefore overlaps the hotbar.
        val x = (hotbarLeft - WIDTH - PAD_X).coerceAtLeast(2)
        val y = sh - height - 2

        g.method_25294(x, y, x + WIDTH, y + height, 0xCC0A1520.toInt())
        // Border
        g.method_25294(x, y, x + WIDTH, y + 1, 0xFF00BFFF.toInt())
        g.method_25294(x, y + height - 1, x + WIDTH, y + height, 0xFF00BFFF.toInt())
        g.method_25294(x, y, x + 1, y + height, 0xFF00BFFF.toInt())
        g.method_25294(x + WIDTH - 1, y, x + WIDTH, y + height, 0xFF00BFFF.toInt())

        var ty = y + PAD_Y
        g.method_51433(
            font, "§b✦ Légendaires §7— réseau",
            x + PAD_X, ty, 0xFFFFFFFF.toInt(), false,
        )
        ty += ROW_HEIGHT

        for (t in list) {
            // A timer counts as stale when its last update is more than 60 s old; this check wins
            // over any scheduled time.
            val stale = now - t.updatedAtEpochMs > STALE_MS
            val color = if (t.isLocal) "§e" else "§f"
            val display = t.serverDisplay.take(11)
            val timeStr = when {
                stale -> "§8offline"
                // A non-positive next-attempt time means no attempt is scheduled.
                t.nextAttemptEpochMs <= 0L -> "§7—"
                else -> {
                    // Past-due times clamp to 0 and display as "0s".
                    val secs = ((t.nextAttemptEpochMs - now) / 1000).coerceAtLeast(0)
                    "§b${formatShort(secs)}"
                }
            }
            val line = "$color$display §7→ $timeStr"
            g.method_51433(font, line, x + PAD_X, ty, 0xFFFFFFFF.toInt(), false)
            ty += ROW_HEIGHT
        }
    }

    /**
     * Shows at most two units and drops seconds once hours appear: 3725 s gives "1h02", 125 s
     * gives "2m05" and 42 s gives "42s".
     */
    private fun formatShort(secs: Long): String {
        val h = secs / 3600
        val m = (secs % 3600) / 60
        val s = secs % 60
        return when {
            h > 0 -> "${h}h${m.toString().padStart(2, '0')}"
            m > 0 -> "${m}m${s.toString().padStart(2, '0')}"
            else -> "${s}s"
        }
    }
}
