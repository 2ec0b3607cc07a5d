package com.melvazo.skiescrates.client.gui

import com.melvazo.skiescrates.network.Reward
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.*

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
    private val stacks = rewards.map { it.stack() }
    private val stopTick = introTicks + spinDuration + settleTicks
    private var ticks = 0

    // Path length at unit speed; the reel turns whole rounds (at least one) first.
    private val units = introTicks / 2f + spinDuration + settleTicks / 2f
    private val target = winIndex + rewards.size * (1 + units / 2 / rewards.size).toInt().toFloat()

    /** Reel position in cells at tick t: speeds up, runs, slows down to target. */
    private fun pos(t: Float): Float {
        val i = introTicks.toFloat(); val d = settleTicks.toFloat(); val e = t - i - spinDuration
        val u = when {
            t < i -> t * t / 2 / i
            e < 0 -> t - i / 2
            e < d -> t - i / 2 - e * e / 2 / d
            else -> return target
        }
        return target * u / units
    }

    override fun method_25421() = false

    override fun method_25393() {
        if (++ticks >= stopTick + resultDelay + autoCloseTicks) method_25419()
    }

    override fun method_25394(ctx: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        val cx = field_22789 / 2; val cy = field_22790 / 2
        val won = ticks >= stopTick + resultDelay
        val accent = if (won) 0xFFFFD700.toInt() else 0xFF00BFFF.toInt()
        ctx.method_25296(0, 0, field_22789, field_22790, 0xEB05050A.toInt(), 0xEB000000.toInt())
        ctx.method_25294(cx - 134, cy - 56, cx + 134, cy + 50, 0xEE0A1520.toInt())
        ctx.method_25294(cx - 134, cy - 56, cx + 134, cy - 54, accent)
        center(ctx, "§l$crateName", cy - 46)

        val p = pos(ticks + delta)
        ctx.method_44379(cx - 126, cy - 24, cx + 126, cy + 24)
        for (j in p.toInt() - 4..p.toInt() + 4) {
            val x = cx + ((j - p) * 36).toInt() - 17
            ctx.method_25294(x, cy - 17, x + 34, cy + 17, if (won && x == cx - 17) accent else 0xFF1A2A3A.toInt())
            ctx.method_25294(x + 1, cy - 16, x + 33, cy + 16, 0xEE081018.toInt())
            ctx.method_51427(stacks[Math.floorMod(j, rewards.size)], x + 9, cy - 8)
        }
        ctx.method_44380()
        ctx.method_25294(cx - 1, cy - 24, cx + 1, cy + 24, accent)

        val r = rewards[winIndex]
        center(ctx, if (won) "§6✦ Gagné : §f${r.displayName} §7x${r.count}" else "§7Ouverture...", cy + 30)
    }

    private fun center(ctx: class_332, s: String, y: Int) =
        ctx.method_51433(field_22793, s, (field_22789 - field_22793.method_1727(s)) / 2, y, -1, true)
}
