/*
 * Lists a crate's rewards as item icons with name and count, in columns that fill top to bottom
 * and multiply sideways as the screen gets shorter. Every layout value is recomputed from the
 * screen size on each draw, while the stacks come from Reward.stack once at construction.
 */
package com.melvazo.skiescrates.client.gui

import com.melvazo.skiescrates.network.Reward
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_2561
import net.minecraft.class_332
import net.minecraft.class_437

/** The rewards a crate can give: item, name and count each. */
@Environment(EnvType.CLIENT)
class CratePreviewScreen(private val crateName: String, private val rewards: List<Reward>) :
    class_437(class_2561.method_43470(crateName)) {

    companion object {
        private const val BACKDROP_TOP = 0xEB05050A.toInt()
        private const val BACKDROP_BOTTOM = 0xEB000000.toInt()
        private const val HEADER_BG = 0xEE0A1520.toInt()
        private const val ACCENT_BLUE = 0xFF00BFFF.toInt()
        private const val PURE_WHITE = 0xFFFFFFFF.toInt()
    }

    private val stacks = rewards.map { it.stack() }

    override fun method_25394(ctx: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        // 20 px rows in 150 px columns, as many as the height needs.
        val perCol = maxOf(1, (field_22790 - 80) / 20)
        // Example: height 300 gives perCol 11; 25 rewards need (25 + 10) / 11 = 3 columns, so
        // gridW is 450 and gridH is 11 × 20 = 220. With no rewards the width stays one column and
        // gridH is 0.
        val gridW = maxOf(1, (rewards.size + perCol - 1) / perCol) * 150
        val gridH = minOf(rewards.size, perCol) * 20
        val x0 = (field_22789 - gridW) / 2
        val y0 = (field_22790 - gridH) / 2
        ctx.method_25296(0, 0, field_22789, field_22790, BACKDROP_TOP, BACKDROP_BOTTOM)
        ctx.method_25294(x0 - 8, y0 - 30, x0 + gridW + 8, y0 + gridH + 8, HEADER_BG)
        ctx.method_25294(x0 - 8, y0 - 30, x0 + gridW + 8, y0 - 28, ACCENT_BLUE)
        val title = "§6§l$crateName §7· Récompenses"
        ctx.method_51433(field_22793, title, (field_22789 - field_22793.method_1727(title)) / 2, y0 - 20, PURE_WHITE, true)
        rewards.forEachIndexed { i, reward ->
            val cellX = x0 + i / perCol * 150
            val cellY = y0 + i % perCol * 20
            ctx.method_51427(stacks[i], cellX, cellY)
            ctx.method_51433(field_22793, "§f${reward.displayName} §7x${reward.count}", cellX + 20, cellY + 4, PURE_WHITE, true)
        }
    }
}
