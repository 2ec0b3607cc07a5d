/*
 * Shows a panel with a turning Pokémon model. The model is built once in method_25426 from species
 * and shiny, turned a little on each method_25393 and drawn on each method_25394. If the entity
 * cannot be built, the panel shows only its text.
 */
package fr.cobblestory.items.client.gui

import com.cobblemon.mod.common.api.pokemon.PokemonProperties
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.minecraft.class_2561
import net.minecraft.class_310
import net.minecraft.class_332
import net.minecraft.class_437
import net.minecraft.class_490
import org.joml.Quaternionf
import org.joml.Vector3f

/** Shows a Pokémon just obtained: its turning model, its name and a mark when shiny. */
@Environment(EnvType.CLIENT)
class PokemonRevealScreen(private val species: String, private val shiny: Boolean) :
    class_437(class_2561.method_43470(species)) {

    companion object {
        private const val BACKDROP_TOP = 0xEB05050A.toInt()
        private const val BACKDROP_BOTTOM = 0xEB000000.toInt()
        private const val HEADER_BG = 0xEE0A1520.toInt()
        private const val GLOW_CYAN = 0xFF00E0FF.toInt()
        private const val SHINY_TINT = 0xFFFFD23F.toInt()
        private const val PURE_WHITE = 0xFFFFFFFF.toInt()
    }

    /**
     * Counts the calls to method_25393 and drives the model's turn.
     */
    private var ticks = 0
    private var entity: PokemonEntity? = null

    override fun method_25426() {
        super.method_25426()
        // With no field_1687 the method returns early and entity stays null, so no model is drawn.
        val world = class_310.method_1551().field_1687 ?: return
        // Aspects into the tracked data for the model, as DexCategoryScreen does.
        entity = runCatching {
            // runCatching turns any failure in parsing or creating the entity into null.
            PokemonProperties.parse(if (shiny) "$species shiny=yes" else species).createEntity(world)
                .also { it.method_5841().method_12778(PokemonEntity.ASPECTS, it.pokemon.aspects) }
        }.getOrNull()
    }

    override fun method_25393() {
        ticks++
        entity?.method_5773()
    }

    override fun method_25394(ctx: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        val cx = field_22789 / 2
        val cy = field_22790 / 2
        val accent = if (shiny) SHINY_TINT else GLOW_CYAN
        ctx.method_25296(0, 0, field_22789, field_22790, BACKDROP_TOP, BACKDROP_BOTTOM)
        ctx.method_25294(cx - 90, cy - 80, cx + 90, cy + 74, HEADER_BG)
        ctx.method_25294(cx - 90, cy - 80, cx + 90, cy - 78, accent)
        center(ctx, "§7Nouveau Pokémon !", cy - 70, PURE_WHITE)
        entity?.let {
            // The model turns 3 degrees per tick, one full turn every 120 ticks: ticks = 130 gives
            // 390 % 360 = 30.
            val rot = ticks * 3f % 360f
            it.field_6283 = rot
            it.method_5847(rot)
            it.field_6220 = rot
            val tilt = Quaternionf().rotateX(0.26f)
            // Scales the model so that the larger of method_17681 and method_17682 spans about 60,
            // clamped to 10..50: 1.5 gives 40, and 0.5 gives 120, which is clamped to 50.
            val size = (60 / maxOf(it.method_17681(), it.method_17682())).toInt().coerceIn(10, 50)
            // A half turn about Z (3.1416 rad), combined with the 0.26 rad tilt about X.
            class_490.method_48472(ctx, cx, cy + 30, size, Vector3f(), Quaternionf().rotateZ(3.1416f).mul(tilt), tilt, it)
        }
        center(ctx, "§l" + species.replaceFirstChar { it.uppercase() }, cy + 40, accent)
        if (shiny) center(ctx, "§6✦ Shiny ✦", cy + 56, accent)
    }

    private fun center(ctx: class_332, text: String, textY: Int, color: Int) =
        ctx.method_51433(field_22793, text, (field_22789 - field_22793.method_1727(text)) / 2, textY, color, true)
}
