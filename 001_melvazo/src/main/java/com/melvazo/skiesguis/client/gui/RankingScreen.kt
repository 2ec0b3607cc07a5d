package com.melvazo.skiesguis.client.gui

import com.melvazo.skiesguis.network.OpenRankingPayload
import com.melvazo.skiesguis.network.RankingCategoryClickPayload
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.minecraft.class_2561
import net.minecraft.class_332
import net.minecraft.class_437

/** A ranking: categories as tabs (the selected one marked), its entries as ranked rows; a tab click asks for that category. */
class RankingScreen(
    private var payload: OpenRankingPayload,
    private val onCategory: (String) -> Unit = {
        ClientPlayNetworking.send(RankingCategoryClickPayload(payload.menuId, it))
    },
) : class_437(class_2561.method_43470(payload.title)) {
    private val panelW = 300
    private val px get() = (field_22789 - panelW) / 2
    private val py = 20

    /** Replaces the data shown; the category sender stays. */
    fun updatePayload(p: OpenRankingPayload) { payload = p }

    private fun tabX(i: Int) = px + i * panelW / payload.categories.size

    override fun method_25421() = false

    override fun method_25394(ctx: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        ctx.method_25296(0, 0, field_22789, field_22790, 0xE005050A.toInt(), 0xF0000000.toInt())
        val rows = payload.entries.take((field_22790 - py - 66) / 14)
        ctx.method_25294(px, py, px + panelW, py + 50 + rows.size * 14, 0xEE081018.toInt())
        ctx.method_25294(px, py, px + panelW, py + 2, 0xFFFFAA00.toInt())
        ctx.method_51433(field_22793, "§6§l" + payload.title, px + 10, py + 8, -1, true)
        payload.categories.forEachIndexed { i, c ->
            val x = tabX(i); val w = tabX(i + 1) - x
            val sel = c == payload.selectedCategory
            ctx.method_25294(x, py + 22, x + w - 1, py + 40, if (sel) 0xEE1A2A3A.toInt() else 0xEE0C1420.toInt())
            if (sel) ctx.method_25294(x, py + 38, x + w - 1, py + 40, 0xFFFFAA00.toInt())
            val label = (if (sel) "§e" else "§7") + c
            ctx.method_51433(field_22793, label, x + (w - field_22793.method_1727(label)) / 2, py + 27, -1, false)
        }
        rows.forEachIndexed { i, e ->
            val y = py + 46 + i * 14
            ctx.method_51433(field_22793, "§e#${e.rank} §f${e.name}", px + 10, y, -1, false)
            ctx.method_51433(field_22793, "§b" + e.value, px + panelW - 10 - field_22793.method_1727(e.value), y, -1, false)
        }
    }

    override fun method_25402(mouseX: Double, mouseY: Double, button: Int): Boolean {
        if (mouseY < py + 22 || mouseY >= py + 40) return false
        val i = payload.categories.indices.firstOrNull { mouseX >= tabX(it) && mouseX < tabX(it + 1) } ?: return false
        onCategory(payload.categories[i])
        return true
    }
}
