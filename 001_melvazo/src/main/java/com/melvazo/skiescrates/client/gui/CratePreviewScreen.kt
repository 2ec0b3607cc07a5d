package com.melvazo.skiescrates.client.gui

import com.melvazo.skiescrates.network.Reward
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.*

/** The rewards a crate can give: item, name and count each. */
@Environment(EnvType.CLIENT)
class CratePreviewScreen(private val crateName: String, private val rewards: List<Reward>) :
    class_437(class_2561.method_43470(crateName)) {
    private val stacks = rewards.map { it.stack() }

    override fun method_25394(ctx: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        // 20 px rows in 150 px columns, as many as the height needs.
        val perCol = maxOf(1, (field_22790 - 80) / 20)
        val w = maxOf(1, (rewards.size + perCol - 1) / perCol) * 150
        val h = minOf(rewards.size, perCol) * 20
        val x0 = (field_22789 - w) / 2; val y0 = (field_22790 - h) / 2
        ctx.method_25296(0, 0, field_22789, field_22790, 0xEB05050A.toInt(), 0xEB000000.toInt())
        ctx.method_25294(x0 - 8, y0 - 30, x0 + w + 8, y0 + h + 8, 0xEE0A1520.toInt())
        ctx.method_25294(x0 - 8, y0 - 30, x0 + w + 8, y0 - 28, 0xFF00BFFF.toInt())
        val title = "§6§l$crateName §7· Récompenses"
        ctx.method_51433(field_22793, title, (field_22789 - field_22793.method_1727(title)) / 2, y0 - 20, -1, true)
        rewards.forEachIndexed { i, r ->
            val x = x0 + i / perCol * 150; val y = y0 + i % perCol * 20
            ctx.method_51427(stacks[i], x, y)
            ctx.method_51433(field_22793, "§f${r.displayName} §7x${r.count}", x + 20, y + 4, -1, true)
        }
    }
}
