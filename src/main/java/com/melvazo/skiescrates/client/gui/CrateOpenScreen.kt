/*
 * Animates a crate opening: a row of reward cells speeds up, runs at constant speed, then slows to
 * a stop with rewards[winIndex] under the centre marker. method_25393 counts ticks, and each draw
 * turns ticks plus the partial tick into a reel position through pos. Once stopTick + resultDelay
 * is reached the accent switches to MILESTONE_GOLD and the won reward is named; autoCloseTicks
 * later the screen closes itself. Reward.stack builds each item stack once at construction,
 * falling back to class_1802.field_8407 when itemId fails to resolve and clamping the count to
 * 1..64.
 */
package com.melvazo.skiescrates.client.gui

import com.melvazo.skiescrates.network.Reward
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_1799
import net.minecraft.class_1802
import net.minecraft.class_2561
import net.minecraft.class_2960
import net.minecraft.class_332
import net.minecraft.class_437
import net.minecraft.class_7923

/** The reward's stack, resolved as DailyRewardsScreen does. */
fun Reward.stack() = class_1799(
    runCatching { class_7923.field_41178.method_10223(class_2960.method_60654(itemId)) }.getOrDefault(class_1802.field_8407),
    count.coerceIn(1, 64)
)

/** A reel of the rewards stops on rewards[winIndex], shown as won resultDelay ticks later; closes autoCloseTicks after. */
@Environment(EnvType.CLIENT)
open class CrateOpenScreen(
    private val crateName: String, private val winIndex: Int, private val rewards: List<Reward>,
    private val introTicks: Int, private val spinDuration: Int, private val settleTicks: Int,
    private val resultDelay: Int, private val autoCloseTicks: Int,
) : class_437(class_2561.method_43470(crateName)) {

    companion object {
        private const val BACKDROP_TOP = 0xEB05050A.toInt()
        private const val BACKDROP_BOTTOM = 0xEB000000.toInt()
        private const val HEADER_BG = 0xEE0A1520.toInt()
        private const val CELL_BG = 0xEE081018.toInt()
        private const val CELL_BORDER = 0xFF1A2A3A.toInt()
        private const val ACCENT_BLUE = 0xFF00BFFF.toInt()
        private const val MILESTONE_GOLD = 0xFFFFD700.toInt()
        private const val PURE_WHITE = 0xFFFFFFFF.toInt()
    }

    // Built once, so drawing only indexes this list.
    private val stacks = rewards.map { it.stack() }
    // Tick from which pos returns target, with the reel at rest.
    private val stopTick = introTicks + spinDuration + settleTicks
    private var ticks = 0

    // Path length at unit speed; the reel turns whole rounds (at least one) first.
    private val units = introTicks / 2f + spinDuration + settleTicks / 2f
    // Example: 10 rewards, introTicks 20, spinDuration 60, settleTicks 40 give units = 10 + 60 +
    // 20 = 90, then 1 + 90 / 2 / 10 = 5.5 truncates to 5 rounds, so target = winIndex + 50.
    private val target = winIndex + rewards.size * (1 + units / 2 / rewards.size).toInt().toFloat()

    /** Reel position in cells at a tick: speeds up, runs, slows down to target. */
    private fun pos(tick: Float): Float {
        val intro = introTicks.toFloat()
        val settle = settleTicks.toFloat()
        val sinceSpin = tick - intro - spinDuration
        // Distance at a top speed of 1: the intro accelerates evenly and covers introTicks / 2,
        // the spin adds 1 per tick, and the settle slows to 0 and covers settleTicks / 2. These
        // sum to units, so scaling by target / units ends exactly on target. With the numbers
        // above and target 53, tick 20 gives 10 units travelled, or position 53 × 10 / 90 ≈ 5.9.
        val travelled = when {
            tick < intro -> tick * tick / 2 / intro
            sinceSpin < 0 -> tick - intro / 2
            sinceSpin < settle -> tick - intro / 2 - sinceSpin * sinceSpin / 2 / settle
            else -> return target
        }
        return target * travelled / units
    }

    override fun method_25421() = false

    override fun method_25393() {
        if (++ticks >= stopTick + resultDelay + autoCloseTicks) method_25419()
    }

    override fun method_25394(ctx: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        val cx = field_22789 / 2
        val cy = field_22790 / 2
        // won depends on the tick count only, so the reel rests for resultDelay ticks before the
        // result shows.
        val won = ticks >= stopTick + resultDelay
        val accent = if (won) MILESTONE_GOLD else ACCENT_BLUE
        ctx.method_25296(0, 0, field_22789, field_22790, BACKDROP_TOP, BACKDROP_BOTTOM)
        ctx.method_25294(cx - 134, cy - 56, cx + 134, cy + 50, HEADER_BG)
        ctx.method_25294(cx - 134, cy - 56, cx + 134, cy - 54, accent)
        center(ctx, "§l$crateName", cy - 46)

        // delta adds the elapsed fraction of the current tick, so the reel moves between ticks
        // too.
        val reelPos = pos(ticks + delta)
        ctx.method_44379(cx - 126, cy - 24, cx + 126, cy + 24)
        // Nine cells around the reel position, 36 px apart and 34 px wide. At reelPos 5.25, cells
        // 1 to 9 are drawn and cell 5's centre sits 9 px left of cx.
        for (j in reelPos.toInt() - 4..reelPos.toInt() + 4) {
            val cellX = cx + ((j - reelPos) * 36).toInt() - 17
            // Only a cell resting exactly at the centre, cellX == cx - 17, gets the accent border;
            // after the stop that is cell target, which floorMod maps to winIndex.
            ctx.method_25294(cellX, cy - 17, cellX + 34, cy + 17, if (won && cellX == cx - 17) accent else CELL_BORDER)
            ctx.method_25294(cellX + 1, cy - 16, cellX + 33, cy + 16, CELL_BG)
            // floorMod wraps the unbounded cell index back into the reward list, so the list
            // repeats along the reel.
            ctx.method_51427(stacks[Math.floorMod(j, rewards.size)], cellX + 9, cy - 8)
        }
        ctx.method_44380()
        ctx.method_25294(cx - 1, cy - 24, cx + 1, cy + 24, accent)

        val reward = rewards[winIndex]
        // rewards[winIndex] is read on every draw, even before the win shows, so winIndex must be
        // a valid index.
        center(ctx, if (won) "§6✦ Gagné : §f${reward.displayName} §7x${reward.count}" else "§7Ouverture...", cy + 30)
    }

    private fun center(ctx: class_332, text: String, textY: Int) =
        ctx.method_51433(field_22793, text, (field_22789 - field_22793.method_1727(text)) / 2, textY, PURE_WHITE, true)
}
