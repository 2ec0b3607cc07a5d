/*
 * Draws a server-described menu as a grid of cells and reports clicks and closing through the
 * onClick and onClose callbacks, which by default send MenuClickPayload and CloseMenuPayload with
 * the menu's id. The grid shape comes from open members (cols, gridRows, cellW, cellH, cells,
 * cellOf), so a subclass can lay the same entries out differently while drawing and hit testing
 * stay shared. Both drawing and clicking map an entry through cellOf and then cellX and cellY, so
 * the hovered cell is the clicked cell. By default each entry sits at its own slot in payload.rows
 * rows of 9.
 */
package com.melvazo.skiesguis.client.gui

import com.melvazo.skiesguis.network.CloseMenuPayload
import com.melvazo.skiesguis.network.MenuClickPayload
import com.melvazo.skiesguis.network.OpenClientMenuPayload
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.minecraft.class_2561
import net.minecraft.class_332
import net.minecraft.class_437

/** A server menu as a chest: `rows` x 9 slots, each entry at its slot; a click is sent with the mouse button. */
@Environment(EnvType.CLIENT)
open class ClientMenuScreen(
    protected val payload: OpenClientMenuPayload,
    private val onClick: (String, Int) -> Unit = { key, click ->
        ClientPlayNetworking.send(MenuClickPayload(payload.menuId, key, click))
    },
    private val onClose: () -> Unit = { ClientPlayNetworking.send(CloseMenuPayload(payload.menuId)) },
) : class_437(class_2561.method_43470(payload.title)) {
    companion object {
        private const val BACKDROP_TOP = 0xE005050A.toInt()
        private const val BACKDROP_BOTTOM = 0xF0000000.toInt()
        private const val PANEL_BG = 0xEE081018.toInt()
        private const val ACCENT_BLUE = 0xFF00BFFF.toInt()
        private const val TEXT_WHITE = 0xFFEAF4FF.toInt()
        private const val SLOT_BG = 0xFF0C1420.toInt()
        private const val HOVER_OVERLAY = 0x6000E0FF
    }

    // Grid layout: columns, rows, cell width, cell height.
    protected open val cols = 9
    // Rows come from the payload, so cells is rows × cols, and every slot gets a background even
    // when it holds no entry.
    protected open val gridRows get() = payload.rows
    protected open val cellW = 36
    protected open val cellH = 32
    protected open val cells get() = gridRows * cols

    /** Grid cell of entry i. */
    protected open fun cellOf(i: Int) = payload.items[i].slot

    // The grid is centred horizontally, and a cell splits into column cell % cols and row cell /
    // cols. For width 400, cols 9 and cellW 36, the left edge is 38 and cell 10 lands in column 1
    // at x 74, row 1.
    private fun cellX(cell: Int) = (field_22789 - cols * cellW) / 2 + cell % cols * cellW
    // The 8 px lowers the grid below centre; the title is drawn 14 px above its top.
    private fun cellY(cell: Int) = (field_22790 - gridRows * cellH) / 2 + cell / cols * cellH + 8

    override fun method_25421() = false

    override fun method_25394(ctx: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        ctx.method_25296(0, 0, field_22789, field_22790, BACKDROP_TOP, BACKDROP_BOTTOM)
        val left = cellX(0)
        val top = cellY(0)
        // The panel reaches 22 px above the grid for the accent strip and title, and 6 px past it
        // on the other sides.
        ctx.method_25294(left - 6, top - 22, left + cols * cellW + 6, top + gridRows * cellH + 6, PANEL_BG)
        ctx.method_25294(left - 6, top - 22, left + cols * cellW + 6, top - 20, ACCENT_BLUE)
        ctx.method_51433(field_22793, payload.title, left, top - 14, TEXT_WHITE, true)
        for (cell in 0 until cells) {
            val cx = cellX(cell)
            val cy = cellY(cell)
            ctx.method_25294(cx + 1, cy + 1, cx + cellW - 1, cy + cellH - 1, SLOT_BG)
        }
        payload.items.forEachIndexed { i, entry ->
            val cx = cellX(cellOf(i))
            val cy = cellY(cellOf(i))
            // Hover uses the same half-open bounds as method_25402.
            if (mouseX in cx until cx + cellW && mouseY in cy until cy + cellH) {
                ctx.method_25294(cx + 1, cy + 1, cx + cellW - 1, cy + cellH - 1, HOVER_OVERLAY)
            }
            // The icon is centred horizontally, assuming 16 px, with its top 13 px above the
            // cell's middle.
            ctx.method_51427(entry.stack, cx + (cellW - 16) / 2, cy + cellH / 2 - 13)
            // The name is shrunk to fit its cell.
            val name = entry.stack.method_7964().getString()
            // Scale only ever shrinks: a name 64 px wide in a 36 px cell gets (36 - 4) / 64 = 0.5.
            // maxOf(1, …) avoids dividing by zero for an empty name.
            val scale = minOf(1f, (cellW - 4f) / maxOf(1, field_22793.method_1727(name)))
            val pose = ctx.method_51448()
            pose.method_22903()
            pose.method_46416(cx + cellW / 2f, cy + cellH - 10f, 0f)
            pose.method_22905(scale, scale, 1f)
            // The name is drawn at x minus half its width after the translation to the cell's
            // bottom centre, so it stays centred at any scale.
            ctx.method_51433(field_22793, name, -field_22793.method_1727(name) / 2, 0, TEXT_WHITE, false)
            pose.method_22909()
        }
    }

    override fun method_25402(mouseX: Double, mouseY: Double, button: Int): Boolean {
        // First entry whose cell contains the point; when two entries share a cell, the earlier
        // one takes the click.
        val index = payload.items.indices.firstOrNull {
            val cx = cellX(cellOf(it))
            val cy = cellY(cellOf(it))
            mouseX >= cx && mouseX < cx + cellW && mouseY >= cy && mouseY < cy + cellH
        } ?: return false
        // The entry's itemKey and the raw mouse button go to onClick; a click outside every entry
        // has already returned false.
        onClick(payload.items[index].itemKey, button)
        return true
    }

    override fun method_25419() {
        // onClose runs on each call of this method, before the base close.
        onClose()
        super.method_25419()
    }
}
