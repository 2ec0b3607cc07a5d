/*
 * Draws a centered panel of server-supplied rows above a footer with ◀ / ▶ and a page counter, and
 * turns clicks into row actions or page requests. Subclasses provide the row count and the draw,
 * click and request hooks, and call setPage when a page arrives. The panel height, hit test and
 * drawing all read the same total, page and size. An arrow only asks for the neighbouring page,
 * and the view moves when the reply reaches setPage.
 */
package com.melvazo.gts.client.gui

import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_1799
import net.minecraft.class_1802
import net.minecraft.class_2561
import net.minecraft.class_2960
import net.minecraft.class_332
import net.minecraft.class_437
import net.minecraft.class_7923

/** Shared by the GTS and bank screens: a server page of clickable rows; ◀ / ▶ ask for a page (0-based). */
@Environment(EnvType.CLIENT)
abstract class GtsPagedScreen(title: String, private val empty: String) : class_437(class_2561.method_43470(title)) {
    private var total = 0
    private var page = 0
    private var size = 1

    protected abstract val rows: Int
    protected abstract fun drawRow(ctx: class_332, index: Int, rowX: Int, rowY: Int)
    protected abstract fun clickRow(index: Int)
    protected abstract fun request(page: Int)

    protected fun setPage(total: Int, page: Int, size: Int) {
        this.total = total
        this.page = page
        // Size is kept at 1 or more so that pages() never divides by zero.
        this.size = maxOf(1, size)
    }

    /**
     * Ceiling division with a minimum of one page: total 45 and size 20 give (45 + 19) / 20 = 3,
     * and total 0 gives 1.
     */
    private fun pages() = maxOf(1, (total + size - 1) / size)
    /**
     * The height fits a full page even when fewer rows came back, so the footer does not move:
     * size 10 gives 46 + 10 * 20 = 246.
     */
    private fun panelH() = 46 + maxOf(size, rows) * ROW
    private fun left() = (field_22789 - PANEL_W) / 2
    private fun top() = (field_22790 - panelH()) / 2

    /** The row under the pointer, PREV or NEXT for the buttons, else -1. */
    private fun at(mx: Int, my: Int): Int {
        val relX = mx - left()
        val relY = my - top()
        // This is the footer text line, and its hit band runs from 2 px above it to 10 px below.
        // Rows are tested first: relY 65 gives row (65 - 24) / 20 = 2. In the footer, relX under
        // 30 is PREV and the last 30 px are NEXT.
        val fy = panelH() - 18
        return when {
            relX !in 0 until PANEL_W -> -1
            relY in 24 until 24 + rows * ROW -> (relY - 24) / ROW
            relY !in fy - 2 until fy + 11 -> -1
            relX < 30 -> PREV
            relX >= PANEL_W - 30 -> NEXT
            else -> -1
        }
    }

    protected fun text(ctx: class_332, str: String, textX: Int, textY: Int, color: Int = TEXT_WHITE) =
        ctx.method_51433(field_22793, str, textX, textY, color, true)

    /**
     * Right-aligns text 8 px inside the panel's right edge, measured with the screen's font.
     */
    protected fun right(ctx: class_332, str: String, textY: Int) = text(ctx, str, left() + PANEL_W - 8 - field_22793.method_1727(str), textY)

    /**
     * If the id fails to parse or the lookup throws, a fixed fallback item is drawn instead.
     */
    protected fun stack(itemId: String, count: Int) = class_1799(
        runCatching { class_7923.field_41178.method_10223(class_2960.method_60654(itemId)) }.getOrDefault(class_1802.field_8407),
        count,
    )

    private fun centered(ctx: class_332, str: String, textY: Int, color: Int = TEXT_WHITE) =
        text(ctx, str, (field_22789 - field_22793.method_1727(str)) / 2, textY, color)

    override fun method_25394(ctx: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        ctx.method_25296(0, 0, field_22789, field_22790, BACKDROP_TOP, BACKDROP_BOTTOM)
        val px = left()
        val py = top()
        val ph = panelH()
        ctx.method_25294(px, py, px + PANEL_W, py + ph, PANEL_BG)
        ctx.method_25294(px, py, px + PANEL_W, py + 1, ACCENT_BLUE)
        centered(ctx, "§b§l" + field_22785.getString(), py + 8)
        val hover = at(mouseX, mouseY)
        if (rows == 0) centered(ctx, empty, py + 30, TEXT_DIM)
        for (i in 0 until rows) {
            val ry = py + 24 + i * ROW
            if (i == hover) ctx.method_25294(px + 2, ry, px + PANEL_W - 2, ry + ROW, HOVER_OVERLAY)
            drawRow(ctx, i, px + 6, ry + 2)
        }
        val fy = py + ph - 18
        val button = { label: String, bx: Int, on: Boolean, id: Int ->
            text(ctx, label, bx, fy, if (!on) DISABLED_TEXT else if (hover == id) GLOW_CYAN else TEXT_WHITE)
        }
        // An arrow is dimmed when there is no page that way, lit when hovered, and white
        // otherwise. The counter shows the page 1-based.
        button("◀", px + 10, page > 0, PREV)
        button("▶", px + PANEL_W - 16, page < pages() - 1, NEXT)
        centered(ctx, "Page ${page + 1}/${pages()}", fy, TEXT_DIM)
    }

    /**
     * Clicks on a dimmed arrow are swallowed, and clicks outside every row and button go to the
     * base screen.
     */
    override fun method_25402(mouseX: Double, mouseY: Double, button: Int): Boolean {
        when (val hit = at(mouseX.toInt(), mouseY.toInt())) {
            PREV -> if (page > 0) request(page - 1)
            NEXT -> if (page < pages() - 1) request(page + 1)
            -1 -> return super.method_25402(mouseX, mouseY, button)
            else -> clickRow(hit)
        }
        return true
    }

    override fun method_25421() = false

    companion object {
        private const val PANEL_W = 280
        private const val ROW = 20
        /**
         * These are negative so they never clash with a row index or with -1, the miss value.
         */
        private const val PREV = -2
        private const val NEXT = -3
        /**
         * Colors are ARGB. Kotlin types literals above Int.MAX_VALUE as Long, hence toInt(), which
         * HOVER_OVERLAY does not need.
         */
        private const val BACKDROP_TOP = 0xEB05050A.toInt()
        private const val BACKDROP_BOTTOM = 0xEB000000.toInt()
        private const val PANEL_BG = 0xEE081018.toInt()
        private const val ACCENT_BLUE = 0xFF00BFFF.toInt()
        private const val HOVER_OVERLAY = 0x3000E0FF
        private const val GLOW_CYAN = 0xFF00E0FF.toInt()
        private const val DISABLED_TEXT = 0xFF404850.toInt()
        private const val TEXT_WHITE = 0xFFEAF4FF.toInt()
        private const val TEXT_DIM = 0xFF9BB3C7.toInt()
    }
}
