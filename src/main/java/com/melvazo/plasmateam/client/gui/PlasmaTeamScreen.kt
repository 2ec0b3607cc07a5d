/*
 * Draws the team name, rank and points, one row per member with promote and kick buttons, and a
 * leave button below, then sends the matching action when one is clicked. Each frame rebuilds the
 * button list from the current payload, so a click is tested against the last drawn frame.
 * updatePayload swaps in new data without reopening the screen.
 */
package com.melvazo.plasmateam.client.gui

import com.melvazo.plasmateam.network.OpenPlasmaTeamPayload
import com.melvazo.plasmateam.network.PlasmaTeamActionPayload
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.minecraft.class_2561
import net.minecraft.class_332
import net.minecraft.class_437

/** The team, its rank and members; each member can be promoted or kicked, and the team left. */
@Environment(EnvType.CLIENT)
class PlasmaTeamScreen(private var payload: OpenPlasmaTeamPayload) : class_437(class_2561.method_43470("Équipe")) {
    // Buttons of the last frame: x, y, width, and the action with its target.
    private val buttons = mutableListOf<Pair<IntArray, PlasmaTeamActionPayload>>()

    companion object {
        private const val BACKDROP_TOP = 0xE005050A.toInt()
        private const val BACKDROP_BOTTOM = 0xF0000000.toInt()
        private const val PANEL_BG = 0xEE081018.toInt()
        private const val ACCENT_BLUE = 0xFF00BFFF.toInt()
        private const val PURE_WHITE = 0xFFFFFFFF.toInt()
    }

    fun updatePayload(newPayload: OpenPlasmaTeamPayload) { payload = newPayload }

    override fun method_25421() = false

    private fun button(ctx: class_332, label: String, btnX: Int, btnY: Int, action: Int, target: String) {
        ctx.method_51433(field_22793, label, btnX, btnY, PURE_WHITE, true)
        // The hit box is as wide as the drawn label in the screen's font.
        buttons += intArrayOf(btnX, btnY, field_22793.method_1727(label)) to PlasmaTeamActionPayload(action, target)
    }

    override fun method_25394(ctx: class_332, mx: Int, my: Int, delta: Float) {
        val tr = field_22793
        val px = field_22789 / 2 - 160
        // The leave button sits below the last member row: 3 members give rows at 60, 76 and 92,
        // the button at 126, and a panel ending at 146.
        val bottom = 78 + payload.members.size * 16
        ctx.method_25296(0, 0, field_22789, field_22790, BACKDROP_TOP, BACKDROP_BOTTOM)
        ctx.method_25294(px, 16, px + 320, bottom + 20, PANEL_BG)
        ctx.method_25294(px, 16, px + 320, 17, ACCENT_BLUE)
        // The width is measured with only the bold code, since the color code does not change it,
        // so the centered title lines up with the bold text drawn.
        ctx.method_51433(tr, "§b§l" + payload.teamName, (field_22789 - tr.method_1727("§l" + payload.teamName)) / 2, 24, PURE_WHITE, true)
        val sub = "§7Rang §e#${payload.rank} §7• §e${payload.points} §7points"
        ctx.method_51433(tr, sub, (field_22789 - tr.method_1727(sub)) / 2, 38, PURE_WHITE, true)
        // This is cleared before the first button call, so the list holds only this frame's
        // buttons.
        buttons.clear()
        payload.members.forEachIndexed { i, member ->
            val rowY = 60 + i * 16
            ctx.method_51433(tr, (if (member.online) "§a● §f" else "§8● §7") + member.name, px + 8, rowY, PURE_WHITE, true)
            ctx.method_51433(tr, "§7" + member.role, px + 120, rowY, PURE_WHITE, true)
            button(ctx, "§a[Promouvoir]", px + 180, rowY, PlasmaTeamActionPayload.ACTION_PROMOTE, member.name)
            button(ctx, "§c[Exclure]", px + 258, rowY, PlasmaTeamActionPayload.ACTION_KICK, member.name)
        }
        button(ctx, "§c[Quitter l'équipe]", field_22789 / 2 - 57, bottom, PlasmaTeamActionPayload.ACTION_LEAVE, "")
    }

    override fun method_25402(mouseX: Double, mouseY: Double, button: Int): Boolean {
        // A hit spans the label's width and runs from 2 px above to 10 px below its text y. The
        // first match wins, and a miss falls through to the base screen.
        val hit = buttons.firstOrNull { (bounds, _) -> mouseX >= bounds[0] && mouseX < bounds[0] + bounds[2] && mouseY >= bounds[1] - 2 && mouseY < bounds[1] + 10 }
            ?: return super.method_25402(mouseX, mouseY, button)
        ClientPlayNetworking.send(hit.second)
        return true
    }
}
