package com.melvazo.plasmateam.client.gui

import com.melvazo.plasmateam.network.OpenPlasmaTeamPayload
import com.melvazo.plasmateam.network.PlasmaTeamActionPayload
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.minecraft.class_2561
import net.minecraft.class_332
import net.minecraft.class_437

/** The team, its rank and members; each member can be promoted or kicked, and the team left. */
class PlasmaTeamScreen(private var payload: OpenPlasmaTeamPayload) : class_437(class_2561.method_43470("Équipe")) {
    // Buttons of the last frame: x, y, width, and the action with its target.
    private val buttons = mutableListOf<Pair<IntArray, PlasmaTeamActionPayload>>()

    fun updatePayload(p: OpenPlasmaTeamPayload) { payload = p }

    override fun method_25421() = false

    private fun button(ctx: class_332, label: String, x: Int, y: Int, action: Int, target: String) {
        ctx.method_51433(field_22793, label, x, y, -1, true)
        buttons += intArrayOf(x, y, field_22793.method_1727(label)) to PlasmaTeamActionPayload(action, target)
    }

    override fun method_25394(ctx: class_332, mx: Int, my: Int, delta: Float) {
        val tr = field_22793
        val x = field_22789 / 2 - 160
        val bottom = 78 + payload.members.size * 16
        ctx.method_25296(0, 0, field_22789, field_22790, 0xE005050A.toInt(), 0xF0000000.toInt())
        ctx.method_25294(x, 16, x + 320, bottom + 20, 0xEE081018.toInt())
        ctx.method_25294(x, 16, x + 320, 17, 0xFF00BFFF.toInt())
        ctx.method_51433(tr, "§b§l" + payload.teamName, (field_22789 - tr.method_1727("§l" + payload.teamName)) / 2, 24, -1, true)
        val sub = "§7Rang §e#${payload.rank} §7• §e${payload.points} §7points"
        ctx.method_51433(tr, sub, (field_22789 - tr.method_1727(sub)) / 2, 38, -1, true)
        buttons.clear()
        payload.members.forEachIndexed { i, m ->
            val y = 60 + i * 16
            ctx.method_51433(tr, (if (m.online) "§a● §f" else "§8● §7") + m.name, x + 8, y, -1, true)
            ctx.method_51433(tr, "§7" + m.role, x + 120, y, -1, true)
            button(ctx, "§a[Promouvoir]", x + 180, y, PlasmaTeamActionPayload.ACTION_PROMOTE, m.name)
            button(ctx, "§c[Exclure]", x + 258, y, PlasmaTeamActionPayload.ACTION_KICK, m.name)
        }
        button(ctx, "§c[Quitter l'équipe]", field_22789 / 2 - 57, bottom, PlasmaTeamActionPayload.ACTION_LEAVE, "")
    }

    override fun method_25402(mouseX: Double, mouseY: Double, button: Int): Boolean {
        val hit = buttons.firstOrNull { (b, _) -> mouseX >= b[0] && mouseX < b[0] + b[2] && mouseY >= b[1] - 2 && mouseY < b[1] + 10 }
            ?: return super.method_25402(mouseX, mouseY, button)
        ClientPlayNetworking.send(hit.second)
        return true
    }
}
