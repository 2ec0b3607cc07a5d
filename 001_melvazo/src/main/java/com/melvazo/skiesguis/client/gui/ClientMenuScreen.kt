package com.melvazo.skiesguis.client.gui

import com.melvazo.skiesguis.network.CloseMenuPayload
import com.melvazo.skiesguis.network.MenuClickPayload
import com.melvazo.skiesguis.network.OpenClientMenuPayload
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.minecraft.class_2561
import net.minecraft.class_332
import net.minecraft.class_437

/** A server menu as a chest: `rows` x 9 slots, each entry at its slot; a click is sent with the mouse button. */
open class ClientMenuScreen(
    protected val payload: OpenClientMenuPayload,
    private val onClick: (String, Int) -> Unit = { key, click ->
        ClientPlayNetworking.send(MenuClickPayload(payload.menuId, key, click))
    },
    private val onClose: () -> Unit = { ClientPlayNetworking.send(CloseMenuPayload(payload.menuId)) },
) : class_437(class_2561.method_43470(payload.title)) {
    // Grid layout: columns, rows, cell width, cell height.
    protected open val cols = 9
    protected open val gridRows get() = payload.rows
    protected open val cellW = 36
    protected open val cellH = 32
    protected open val cells get() = gridRows * cols

    /** Grid cell of entry i. */
    protected open fun cellOf(i: Int) = payload.items[i].slot

    private fun cellX(c: Int) = (field_22789 - cols * cellW) / 2 + c % cols * cellW
    private fun cellY(c: Int) = (field_22790 - gridRows * cellH) / 2 + c / cols * cellH + 8

    override fun method_25421() = false

    override fun method_25394(ctx: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        ctx.method_25296(0, 0, field_22789, field_22790, 0xE005050A.toInt(), 0xF0000000.toInt())
        val x0 = cellX(0); val y0 = cellY(0)
        ctx.method_25294(x0 - 6, y0 - 22, x0 + cols * cellW + 6, y0 + gridRows * cellH + 6, 0xEE081018.toInt())
        ctx.method_25294(x0 - 6, y0 - 22, x0 + cols * cellW + 6, y0 - 20, 0xFF00BFFF.toInt())
        ctx.method_51433(field_22793, payload.title, x0, y0 - 14, 0xFFEAF4FF.toInt(), true)
        for (c in 0 until cells) {
            val x = cellX(c); val y = cellY(c)
            ctx.method_25294(x + 1, y + 1, x + cellW - 1, y + cellH - 1, 0xFF0C1420.toInt())
        }
        payload.items.forEachIndexed { i, e ->
            val x = cellX(cellOf(i)); val y = cellY(cellOf(i))
            if (mouseX in x until x + cellW && mouseY in y until y + cellH) {
                ctx.method_25294(x + 1, y + 1, x + cellW - 1, y + cellH - 1, 0x6000E0FF)
            }
            ctx.method_51427(e.stack, x + (cellW - 16) / 2, y + cellH / 2 - 13)
            // The name is shrunk to fit its cell.
            val name = e.stack.method_7964().getString()
            val scale = minOf(1f, (cellW - 4f) / maxOf(1, field_22793.method_1727(name)))
            val m = ctx.method_51448()
            m.method_22903()
            m.method_46416(x + cellW / 2f, y + cellH - 10f, 0f)
            m.method_22905(scale, scale, 1f)
            ctx.method_51433(field_22793, name, -field_22793.method_1727(name) / 2, 0, 0xFFEAF4FF.toInt(), false)
            m.method_22909()
        }
    }

    override fun method_25402(mouseX: Double, mouseY: Double, button: Int): Boolean {
        val i = payload.items.indices.firstOrNull {
            val x = cellX(cellOf(it)); val y = cellY(cellOf(it))
            mouseX >= x && mouseX < x + cellW && mouseY >= y && mouseY < y + cellH
        } ?: return false
        onClick(payload.items[i].itemKey, button)
        return true
    }

    override fun method_25419() {
        onClose()
        super.method_25419()
    }
}
