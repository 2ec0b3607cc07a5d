/*
 * Draws a centered 320-pixel panel with a strip of equal-width tabs, up to 8 rows from rows()
 * starting at first, and a range counter when there are more rows. Subclasses supply tabs,
 * selected, rows() and the onTab and onRow callbacks; this class maps clicks onto them. Scrolling
 * changes first without bounds, the next draw clamps it to the list, and rowAt uses it to map a
 * mouse position back to a list index. rows() is called on every frame and every click, so it
 * should be cheap and return the current data.
 */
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
    /**
     * progress is counted out of target; a target of 0 or less draws an empty bar.
     */
    class Row(val label: String, val right: String, val progress: Int, val target: Int)

    protected abstract val tabs: List<String>
    /** The highlighted tab, or -1. */
    protected open val selected = -1
    /** Null while the list has not been received. */
    protected abstract fun rows(): List<Row>?
    protected abstract fun onTab(index: Int)
    protected abstract fun onRow(index: Int)
    /**
     * Index of the first visible row; a subclass can reset it to 0 when it switches to a different
     * list.
     */
    protected var first = 0

    companion object {
        private const val PANEL_W = 320
        private const val ROWS = 8
        /**
         * 26 pixels for the tab strip and gap, 24 per row and 14 at the bottom for the counter: 26
         * + 192 + 14 = 232.
         */
        private const val PANEL_H = 26 + ROWS * 24 + 14
        private const val BACKDROP_TOP = 0xEB05050A.toInt()
        private const val BACKDROP_BOTTOM = 0xEB000000.toInt()
        private const val PANEL_BG = 0xEE081018.toInt()
        private const val HEADER_BG = 0xEE0A1520.toInt()
        private const val ROW_BG = 0xEE0C1420.toInt()
        private const val ROW_HOVER_BG = 0xEE16283A.toInt()
        private const val ROW_BORDER = 0xFF1A2A3A.toInt()
        private const val GOLD = 0xFFFFAA00.toInt()
        private const val GREEN_OK = 0xFF55FF55.toInt()
        private const val ACCENT_BLUE = 0xFF00BFFF.toInt()
        private const val TEXT_DIM = 0xFF9BB3C7.toInt()
        private const val PURE_WHITE = 0xFFFFFFFF.toInt()
    }

    private fun px() = (field_22789 - PANEL_W) / 2
    private fun py() = (field_22790 - PANEL_H) / 2

    /** Index of the row under (mouseX, mouseY), or -1. */
    private fun rowAt(mouseX: Double, mouseY: Double): Int {
        // Rows start 26 pixels below the panel top and repeat every 24 pixels, so the slot is that
        // offset divided by 24; e.g. 60 pixels below the top gives slot 1, and the 2-pixel gap
        // under a 22-pixel row counts as part of that row.
        val slot = ((mouseY - py() - 26) / 24).toInt()
        // Just above the list the offset is negative but toInt truncates toward zero, which is why
        // mouseY is checked on its own; slots 8 and above fall below the last visible row.
        val ok = mouseX >= px() + 8 && mouseX < px() + PANEL_W - 8 && mouseY >= py() + 26 && slot < ROWS
        // A slot past the end of a short list, or any slot while rows() is null, gives -1.
        return if (ok && first + slot < (rows()?.size ?: 0)) first + slot else -1
    }

    private fun text(ctx: class_332, str: String, textX: Int, textY: Int, color: Int) =
        ctx.method_51433(field_22793, str, textX, textY, color, false)
    private fun centered(ctx: class_332, str: String, areaX: Int, areaW: Int, textY: Int, color: Int) =
        text(ctx, str, areaX + (areaW - field_22793.method_1727(str)) / 2, textY, color)

    override fun method_25421() = false

    override fun method_25394(ctx: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        ctx.method_25296(0, 0, field_22789, field_22790, BACKDROP_TOP, BACKDROP_BOTTOM)
        val left = px()
        val top = py()
        // Integer division of the panel width; e.g. two tabs are 160 pixels each.
        val tw = PANEL_W / tabs.size
        ctx.method_25294(left, top, left + PANEL_W, top + PANEL_H, PANEL_BG)
        ctx.method_25294(left, top, left + PANEL_W, top + 2, GOLD)
        tabs.forEachIndexed { i, label ->
            val tx = left + i * tw
            ctx.method_25294(tx, top + 2, tx + tw, top + 20, if (i == selected) HEADER_BG else ROW_BG)
            if (i == selected) ctx.method_25294(tx, top + 18, tx + tw, top + 20, GOLD)
            centered(ctx, label, tx, tw, top + 7, if (i == selected) PURE_WHITE else TEXT_DIM)
        }
        val list = rows()
        // null (not received yet) and empty get different messages, and both skip the rows, the
        // clamp and the counter.
        if (list.isNullOrEmpty()) {
            centered(ctx, if (list == null) "Chargement…" else "Aucune entrée", left, PANEL_W, top + PANEL_H / 2, TEXT_DIM)
            return
        }
        // Clamps the scrolling done since the last frame; e.g. 12 rows allow first from 0 to 4,
        // and 5 rows keep it at 0.
        first = first.coerceIn(0, maxOf(0, list.size - ROWS))
        // Computed after the clamp so the highlight matches the rows about to be drawn.
        val hovered = rowAt(mouseX.toDouble(), mouseY.toDouble())
        for (i in first until minOf(list.size, first + ROWS)) {
            val row = list[i]
            val ry = top + 26 + (i - first) * 24
            // The bar leaves 14 pixels on each side of the panel: 320 - 28 = 292.
            val bw = PANEL_W - 28
            ctx.method_25294(left + 8, ry, left + PANEL_W - 8, ry + 22, if (i == hovered) ROW_HOVER_BG else ROW_BG)
            text(ctx, row.label, left + 14, ry + 3, PURE_WHITE)
            text(ctx, row.right, left + PANEL_W - 14 - field_22793.method_1727(row.right), ry + 3, TEXT_DIM)
            ctx.method_25294(left + 14, ry + 15, left + 14 + bw, ry + 18, ROW_BORDER)
            // Computed as a Long so that bw * progress cannot overflow an Int, then clamped so
            // progress past the target fills exactly the bar; e.g. 3 of 10 gives 292 * 3 / 10 = 87
            // pixels.
            val fill = if (row.target > 0) (bw * row.progress.toLong() / row.target).toInt().coerceIn(0, bw) else 0
            // The bar turns green once progress >= target.
            ctx.method_25294(left + 14, ry + 15, left + 14 + fill, ry + 18, if (row.progress >= row.target) GREEN_OK else ACCENT_BLUE)
        }
        // Shown only when the rows overflow the panel, as a 1-based range; e.g. first = 4 with 12
        // rows shows 5-12/12.
        if (list.size > ROWS) centered(ctx, "${first + 1}-${minOf(list.size, first + ROWS)}/${list.size}", left, PANEL_W, top + PANEL_H - 11, TEXT_DIM)
    }

    override fun method_25402(mouseX: Double, mouseY: Double, button: Int): Boolean {
        val left = px()
        val top = py()
        val index = rowAt(mouseX, mouseY)
        // The tab strip runs from top+2 to top+20 across the full width, and the x offset is
        // scaled to a tab index; e.g. an offset of 200 with two tabs gives 200 * 2 / 320 = 1. It
        // is tested before the rows, which start lower at top+26.
        if (mouseX >= left && mouseX < left + PANEL_W && mouseY >= top + 2 && mouseY < top + 20) onTab(((mouseX - left) * tabs.size / PANEL_W).toInt())
        else if (index >= 0) onRow(index)
        else return super.method_25402(mouseX, mouseY, button)
        // A click on a tab or a row is consumed even when the subclass does nothing with it.
        return true
    }

    /** Up shows earlier rows, down later ones; clamped on the next frame. */
    override fun method_25401(mouseX: Double, mouseY: Double, hScroll: Double, vScroll: Double): Boolean {
        // Each event moves by at most one row whatever its size, and a fractional value such as
        // 0.5 truncates to 0 and does not move at all.
        first -= vScroll.toInt().coerceIn(-1, 1)
        return true
    }
}
