package com.melvazo.cobbledex.client.gui

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_2561
import net.minecraft.class_332
import net.minecraft.class_437

/**
 * A panel with a strip of tabs/buttons over a scrolling list of rows, each with a progress bar.
 * Shared by the dex main and milestones menus and the hunts menu.
 */
@Environment(EnvType.CLIENT)
abstract class ProgressListScreen(title: String) : class_437(class_2561.method_43470(title)) {
    class Row(val label: String, val right: String, val progress: Int, val target: Int)

    protected abstract val tabs: List<String>
    /** The highlighted tab, or -1. */
    protected open val selected = -1
    /** Null while the list has not been received. */
    protected abstract fun rows(): List<Row>?
    protected abstract fun onTab(i: Int)
    protected abstract fun onRow(i: Int)
    protected var first = 0

    companion object {
        private const val W = 320
        private const val ROWS = 8
        private const val H = 26 + ROWS * 24 + 14
        private const val DIM = 0xFF9BB3C7.toInt()
        private const val ROW = 0xEE0C1420.toInt()
    }

    private fun px() = (field_22789 - W) / 2
    private fun py() = (field_22790 - H) / 2

    /** Index of the row under (x, y), or -1. */
    private fun rowAt(x: Double, y: Double): Int {
        val j = ((y - py() - 26) / 24).toInt()
        val ok = x >= px() + 8 && x < px() + W - 8 && y >= py() + 26 && j < ROWS
        return if (ok && first + j < (rows()?.size ?: 0)) first + j else -1
    }

    private fun text(ctx: class_332, s: String, x: Int, y: Int, color: Int) = ctx.method_51433(field_22793, s, x, y, color, false)
    private fun centered(ctx: class_332, s: String, x: Int, w: Int, y: Int, color: Int) =
        text(ctx, s, x + (w - field_22793.method_1727(s)) / 2, y, color)

    override fun method_25421() = false

    override fun method_25394(ctx: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        ctx.method_25296(0, 0, field_22789, field_22790, 0xEB05050A.toInt(), 0xEB000000.toInt())
        val x = px(); val y = py(); val tw = W / tabs.size
        ctx.method_25294(x, y, x + W, y + H, 0xEE081018.toInt())
        ctx.method_25294(x, y, x + W, y + 2, 0xFFFFAA00.toInt())
        tabs.forEachIndexed { i, s ->
            val tx = x + i * tw
            ctx.method_25294(tx, y + 2, tx + tw, y + 20, if (i == selected) 0xEE0A1520.toInt() else ROW)
            if (i == selected) ctx.method_25294(tx, y + 18, tx + tw, y + 20, 0xFFFFAA00.toInt())
            centered(ctx, s, tx, tw, y + 7, if (i == selected) -1 else DIM)
        }
        val list = rows()
        if (list.isNullOrEmpty()) {
            centered(ctx, if (list == null) "Chargement…" else "Aucune entrée", x, W, y + H / 2, DIM)
            return
        }
        first = first.coerceIn(0, maxOf(0, list.size - ROWS))
        val hovered = rowAt(mouseX.toDouble(), mouseY.toDouble())
        for (i in first until minOf(list.size, first + ROWS)) {
            val r = list[i]; val ry = y + 26 + (i - first) * 24; val bw = W - 28
            ctx.method_25294(x + 8, ry, x + W - 8, ry + 22, if (i == hovered) 0xEE16283A.toInt() else ROW)
            text(ctx, r.label, x + 14, ry + 3, -1)
            text(ctx, r.right, x + W - 14 - field_22793.method_1727(r.right), ry + 3, DIM)
            ctx.method_25294(x + 14, ry + 15, x + 14 + bw, ry + 18, 0xFF1A2A3A.toInt())
            val fill = if (r.target > 0) (bw * r.progress.toLong() / r.target).toInt().coerceIn(0, bw) else 0
            ctx.method_25294(x + 14, ry + 15, x + 14 + fill, ry + 18, if (r.progress >= r.target) 0xFF55FF55.toInt() else 0xFF00BFFF.toInt())
        }
        if (list.size > ROWS) centered(ctx, "${first + 1}-${minOf(list.size, first + ROWS)}/${list.size}", x, W, y + H - 11, DIM)
    }

    override fun method_25402(mouseX: Double, mouseY: Double, button: Int): Boolean {
        val x = px(); val y = py()
        val i = rowAt(mouseX, mouseY)
        if (mouseX >= x && mouseX < x + W && mouseY >= y + 2 && mouseY < y + 20) onTab(((mouseX - x) * tabs.size / W).toInt())
        else if (i >= 0) onRow(i)
        else return super.method_25402(mouseX, mouseY, button)
        return true
    }

    /** Up shows earlier rows, down later ones; clamped on the next frame. */
    override fun method_25401(mouseX: Double, mouseY: Double, h: Double, v: Double): Boolean {
        first -= v.toInt().coerceIn(-1, 1)
        return true
    }
}
