package com.melvazo.gts.client.gui

import net.minecraft.class_1799
import net.minecraft.class_1802
import net.minecraft.class_2561
import net.minecraft.class_2960
import net.minecraft.class_332
import net.minecraft.class_437
import net.minecraft.class_7923

/** Shared by the GTS and bank screens: a server page of clickable rows; ◀ / ▶ ask for a page (0-based). */
abstract class GtsPagedScreen(title: String, private val empty: String) : class_437(class_2561.method_43470(title)) {
    private var total = 0
    private var page = 0
    private var size = 1

    protected abstract val rows: Int
    protected abstract fun drawRow(ctx: class_332, i: Int, x: Int, y: Int)
    protected abstract fun clickRow(i: Int)
    protected abstract fun request(page: Int)

    protected fun setPage(total: Int, page: Int, size: Int) {
        this.total = total
        this.page = page
        this.size = maxOf(1, size)
    }

    private fun pages() = maxOf(1, (total + size - 1) / size)
    private fun panelH() = 46 + maxOf(size, rows) * ROW
    private fun left() = (field_22789 - W) / 2
    private fun top() = (field_22790 - panelH()) / 2

    /** The row under the pointer, PREV or NEXT for the buttons, else -1. */
    private fun at(mx: Int, my: Int): Int {
        val x = mx - left()
        val y = my - top()
        val fy = panelH() - 18
        return when {
            x !in 0 until W -> -1
            y in 24 until 24 + rows * ROW -> (y - 24) / ROW
            y !in fy - 2 until fy + 11 -> -1
            x < 30 -> PREV
            x >= W - 30 -> NEXT
            else -> -1
        }
    }

    protected fun text(ctx: class_332, s: String, x: Int, y: Int, color: Int = WHITE) =
        ctx.method_51433(field_22793, s, x, y, color, true)

    protected fun right(ctx: class_332, s: String, y: Int) = text(ctx, s, left() + W - 8 - field_22793.method_1727(s), y)

    protected fun stack(itemId: String, count: Int) = class_1799(
        runCatching { class_7923.field_41178.method_10223(class_2960.method_60654(itemId)) }.getOrDefault(class_1802.field_8407),
        count,
    )

    private fun centered(ctx: class_332, s: String, y: Int, color: Int = WHITE) =
        text(ctx, s, (field_22789 - field_22793.method_1727(s)) / 2, y, color)

    override fun method_25394(ctx: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        ctx.method_25296(0, 0, field_22789, field_22790, 0xEB05050A.toInt(), 0xEB000000.toInt())
        val x = left()
        val y = top()
        val h = panelH()
        ctx.method_25294(x, y, x + W, y + h, 0xEE081018.toInt())
        ctx.method_25294(x, y, x + W, y + 1, 0xFF00BFFF.toInt())
        centered(ctx, "§b§l" + field_22785.getString(), y + 8)
        val hover = at(mouseX, mouseY)
        if (rows == 0) centered(ctx, empty, y + 30, DIM)
        for (i in 0 until rows) {
            val ry = y + 24 + i * ROW
            if (i == hover) ctx.method_25294(x + 2, ry, x + W - 2, ry + ROW, 0x3000E0FF)
            drawRow(ctx, i, x + 6, ry + 2)
        }
        val fy = y + h - 18
        val button = { s: String, bx: Int, on: Boolean, id: Int ->
            text(ctx, s, bx, fy, if (!on) 0xFF404850.toInt() else if (hover == id) 0xFF00E0FF.toInt() else WHITE)
        }
        button("◀", x + 10, page > 0, PREV)
        button("▶", x + W - 16, page < pages() - 1, NEXT)
        centered(ctx, "Page ${page + 1}/${pages()}", fy, DIM)
    }

    override fun method_25402(mouseX: Double, mouseY: Double, button: Int): Boolean {
        when (val i = at(mouseX.toInt(), mouseY.toInt())) {
            PREV -> if (page > 0) request(page - 1)
            NEXT -> if (page < pages() - 1) request(page + 1)
            -1 -> return super.method_25402(mouseX, mouseY, button)
            else -> clickRow(i)
        }
        return true
    }

    override fun method_25421() = false

    companion object {
        const val W = 280
        const val ROW = 20
        const val PREV = -2
        const val NEXT = -3
        const val WHITE = 0xFFEAF4FF.toInt()
        const val DIM = 0xFF9BB3C7.toInt()
    }
}
