/*
 * Draws a ranking panel with payload.categories as a row of tabs and payload.entries as rows below
 * it, and turns a click on a tab into a call to onCategory with that category. Drawing and hit
 * testing both place tabs through tabX, so the click areas match the drawn tabs. updatePayload
 * only swaps the data that the next frame draws.
 */
package com.melvazo.skiesguis.client.gui

import com.melvazo.skiesguis.network.OpenRankingPayload
import com.melvazo.skiesguis.network.RankingCategoryClickPayload
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.minecraft.class_2561
import net.minecraft.class_332
import net.minecraft.class_437

/** A ranking: categories as tabs (the selected one marked), its entries as ranked rows; a tab click asks for that category. */
@Environment(EnvType.CLIENT)
class RankingScreen(
    private var payload: OpenRankingPayload,
    private val onCategory: (String) -> Unit = {
        ClientPlayNetworking.send(RankingCategoryClickPayload(payload.menuId, it))
    },
) : class_437(class_2561.method_43470(payload.title)) {

    // The ARGB literals exceed Int's range, so each one is written as a Long and narrowed with
    // toInt.
    companion object {
        private const val BACKDROP_TOP = 0xE005050A.toInt()
        private const val BACKDROP_BOTTOM = 0xF0000000.toInt()
        private const val PANEL_BG = 0xEE081018.toInt()
        private const val ROW_BG = 0xEE0C1420.toInt()
        private const val SELECTED_BG = 0xEE1A2A3A.toInt()
        private const val GOLD = 0xFFFFAA00.toInt()
        private const val PURE_WHITE = 0xFFFFFFFF.toInt()
    }

    private val panelW = 300
    // A getter, so it follows field_22789 on every use; with field_22789 = 854 the panel starts at
    // x 277.
    private val px get() = (field_22789 - panelW) / 2
    private val py = 20

    /** Replaces the data shown; the category sender stays. */
    fun updatePayload(payload: OpenRankingPayload) {
        this.payload = payload
    }

    // Multiplying before dividing makes the tabs span exactly panelW: 3 categories give edges at
    // 0, 100, 200 and 300. With no categories this is never called, because both callers only
    // iterate the indices.
    private fun tabX(i: Int) = px + i * panelW / payload.categories.size

    override fun method_25421() = false

    override fun method_25394(ctx: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        ctx.method_25296(0, 0, field_22789, field_22790, BACKDROP_TOP, BACKDROP_BOTTOM)
        // Keeps only the rows that fit at 14 pixels each: field_22790 = 480 gives (480 - 20 - 66)
        // / 14 = 28 rows.
        val rows = payload.entries.take((field_22790 - py - 66) / 14)
        ctx.method_25294(px, py, px + panelW, py + 50 + rows.size * 14, PANEL_BG)
        ctx.method_25294(px, py, px + panelW, py + 2, GOLD)
        ctx.method_51433(field_22793, "§6§l" + payload.title, px + 10, py + 8, PURE_WHITE, true)
        payload.categories.forEachIndexed { i, category ->
            val tabLeft = tabX(i)
            val tabW = tabX(i + 1) - tabLeft
            val selected = category == payload.selectedCategory
            ctx.method_25294(tabLeft, py + 22, tabLeft + tabW - 1, py + 40, if (selected) SELECTED_BG else ROW_BG)
            if (selected) ctx.method_25294(tabLeft, py + 38, tabLeft + tabW - 1, py + 40, GOLD)
            val label = (if (selected) "§e" else "§7") + category
            ctx.method_51433(field_22793, label, tabLeft + (tabW - field_22793.method_1727(label)) / 2, py + 27, PURE_WHITE, false)
        }
        rows.forEachIndexed { i, entry ->
            val rowY = py + 46 + i * 14
            ctx.method_51433(field_22793, "§e#${entry.rank} §f${entry.name}", px + 10, rowY, PURE_WHITE, false)
            ctx.method_51433(field_22793, "§b" + entry.value, px + panelW - 10 - field_22793.method_1727(entry.value), rowY, PURE_WHITE, false)
        }
    }

    override fun method_25402(mouseX: Double, mouseY: Double, button: Int): Boolean {
        // Only the band from py+22 to py+40, where the tabs are drawn, takes clicks. The button is
        // not checked, and clicking the already selected tab still calls onCategory.
        if (mouseY < py + 22 || mouseY >= py + 40) return false
        val tab = payload.categories.indices.firstOrNull { mouseX >= tabX(it) && mouseX < tabX(it + 1) } ?: return false
        onCategory(payload.categories[tab])
        return true
    }
}
