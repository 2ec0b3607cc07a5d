/*
 * Shows one dex category received from the server as a paged grid of cells: a spinning 3D model
 * for each captured entry, and a black silhouette labelled "???" for each uncaptured one. The init
 * override builds one entity per entry from its species, shiny flag, form and aspects. The tick
 * override advances those entities and a tick counter that drives the fade, the pulses and the
 * rotation. The layout helpers derive the column count, page size and grid origin from the current
 * width and height on every call, so drawing, hover tracking and input stay in step after a
 * resize. Each render records which cell and button the mouse is over, and the click handler reads
 * those flags; leaving sends one back action to the server and closes the screen.
 */
package com.melvazo.cobbledex.client.gui

import com.cobblemon.mod.common.api.pokemon.PokemonProperties
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import com.mojang.blaze3d.systems.RenderSystem
import com.melvazo.cobbledex.network.DexActionPayload
import com.melvazo.cobbledex.network.OpenDexCategoryPayload
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.max
import kotlin.math.sin
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.minecraft.class_2561
import net.minecraft.class_310
import net.minecraft.class_332
import net.minecraft.class_437
import net.minecraft.class_490
import org.joml.Quaternionf
import org.joml.Vector3f
import org.lwjgl.glfw.GLFW

@Environment(EnvType.CLIENT)
class DexCategoryScreen(private val payload: OpenDexCategoryPayload) : class_437(class_2561.method_43470(payload.displayName)) {

    override fun method_25421(): Boolean = false

    companion object {
        /**
         * Colors with a zero top byte carry no alpha. The draw code shifts a computed alpha into
         * bits 24 to 31 and ORs it in, so alpha 235 with BACKDROP_TOP gives 0xEB05050A.
         */
        private const val BACKDROP_TOP      = 0x0005050A
        private const val BACKDROP_BOTTOM   = 0x00000000
        private const val GLOW_CYAN         = 0x0000E0FF
        private const val ACCENT_BLUE       = 0x0000BFFF
        /**
         * These ARGB literals exceed Int.MAX_VALUE, so they are Long literals and need toInt().
         * HOVER_OVERLAY below has alpha 0x30 and fits in an Int as written.
         */
        private const val CELL_BG           = 0xEE081018.toInt()
        private const val CELL_BORDER       = 0xFF1A2A3A.toInt()
        private const val HEADER_BG         = 0xEE0A1520.toInt()
        private const val BTN_BG            = 0xEE0A1520.toInt()
        private const val TEXT_WHITE        = 0xFFEAF4FF.toInt()
        private const val TEXT_DIM          = 0xFF9BB3C7.toInt()
        private const val HOVER_OVERLAY     = 0x30EAF4FF
        private const val SHINY_TINT        = 0xFFFFD23F.toInt()
        // Cellules non capturées
        private const val LOCKED_BORDER     = 0xFF2A2F36.toInt()
        private const val LOCKED_BG         = 0xEE050607.toInt()
        private const val LOCKED_OVERLAY    = 0xCC000000.toInt()
        private const val LOCKED_TEXT       = 0xFF4A5560.toInt()

        /**
         * One horizontal grid step is CELL_W + GAP = 46 px and one vertical step is CELL_H + GAP =
         * 50 px.
         */
        private const val CELL_W    = 42
        private const val CELL_H    = 46
        private const val GAP       = 4
        private const val ROWS_PER_PAGE = 5
        private const val HEADER_H  = 40
        private const val FOOTER_H  = 30

        /**
         * Looked up with the lowercased payload.color; any name not listed falls back to
         * ACCENT_BLUE in accent().
         */
        private val COLOR_MAP = mapOf(
            "black" to 0xFF555555.toInt(), "dark_blue" to 0xFF0000AA.toInt(),
            "dark_green" to 0xFF00AA00.toInt(), "dark_aqua" to 0xFF00AAAA.toInt(),
            "dark_red" to 0xFFAA0000.toInt(), "dark_purple" to 0xFFAA00AA.toInt(),
            "gold" to 0xFFFFAA00.toInt(), "gray" to 0xFFAAAAAA.toInt(),
            "dark_gray" to 0xFF555555.toInt(), "blue" to 0xFF5555FF.toInt(),
            "green" to 0xFF55FF55.toInt(), "aqua" to 0xFF55FFFF.toInt(),
            "red" to 0xFFFF5555.toInt(), "light_purple" to 0xFFFF55FF.toInt(),
            "yellow" to 0xFFFFFF55.toInt(), "white" to 0xFFFFFFFF.toInt(),
        )
        /**
         * Formats capturedAt as epoch milliseconds, in the default time zone and locale.
         */
        private val DATE_FMT = SimpleDateFormat("dd/MM/yyyy HH:mm")
    }

    /**
     * Incremented once per tick. The backdrop reaches full opacity after 8 ticks, and the pulses
     * and model rotation are all functions of this counter.
     */
    private var ticks = 0
    /**
     * Zero-based page index, clamped in renderGrid before each use for drawing.
     */
    private var currentPage = 0
    /**
     * Absolute index into payload.entries, not the visible slot; -1 when no cell is under the
     * mouse.
     */
    private var hoveredCell = -1
    /**
     * These three flags are written by renderFooter each frame and read by the click handler, so a
     * click acts on the layout of the last frame drawn.
     */
    private var hoveredPrev = false
    private var hoveredNext = false
    private var hoveredBack = false

    /**
     * Keyed by entry index. Entries with a blank species get no key, and failed creations map to
     * null; renderPokemon skips both.
     */
    private val entities = mutableMapOf<Int, PokemonEntity?>()
    /**
     * Keeps the back action from being sent more than once, even if backToMain runs again before
     * the screen is gone.
     */
    private var backSent = false

    /**
     * If there is no world yet, this returns with the map empty and the cells draw without models.
     * Running it again replaces the entities under the same keys.
     */
    override fun method_25426() {
        super.method_25426()
        val mc = class_310.method_1551()
        val world = mc.field_1687 ?: return
        payload.entries.forEachIndexed { idx, e ->
            if (e.species.isNotBlank()) {
                try {
                    // The entry becomes a property string, e.g. species "eevee", shiny, form
                    // "alolan" and aspects "a, b" give "eevee shiny=yes form=alolan a=yes b=yes".
                    val sb = StringBuilder(e.species)
                    if (e.shiny) sb.append(" shiny=yes")
                    // Only "normal" and "Normal" count as the default form and are left out; other
                    // spellings are appended.
                    if (e.form.isNotBlank() && e.form != "normal" && e.form != "Normal")
                        sb.append(" form=${e.form}")
                    if (e.aspects.isNotBlank()) e.aspects.split(",").forEach { a ->
                        val t = a.trim(); if (t.isNotEmpty()) sb.append(" $t=yes")
                    }
                    // After creation, the Pokémon's own aspects are copied into the entity's
                    // PokemonEntity.ASPECTS value. Any exception here stores null for that index.
                    entities[idx] = PokemonProperties.parse(sb.toString())
                        .createEntity(world).also { ent ->
                            ent.method_5841().method_12778(PokemonEntity.ASPECTS, ent.pokemon.aspects)
                        }
                } catch (_: Exception) { entities[idx] = null }
            }
        }
    }

    /**
     * Ticking each non-null entity every tick keeps its animation moving while the screen is open.
     */
    override fun method_25393() { super.method_25393(); ticks++; entities.values.forEach { it?.method_5773() } }

    // --- Layout ---
    private fun accent(): Int = COLOR_MAP[payload.color.lowercase()] ?: ACCENT_BLUE

    /**
     * With a width of 320, available is 300 and (300 + 4) / 46 = 6 columns, which use 6·42 + 5·4 =
     * 272 px. The clamp forces at least 3 columns on narrow windows and caps wide ones at 9.
     */
    private fun cols(): Int {
        val available = field_22789 - 20
        return ((available + GAP) / (CELL_W + GAP)).coerceIn(3, 9)
    }

    private fun itemsPerPage() = cols() * ROWS_PER_PAGE
    /**
     * Ceiling division with a floor of 1, so an empty category shows page 1/1 and the clamp range
     * 0..0 in renderGrid stays valid. At 30 per page, 61 entries give (61 + 29) / 30 = 3 pages.
     */
    private fun totalPages() = maxOf(1, (payload.entries.size + itemsPerPage() - 1) / itemsPerPage())

    /** Retourne (gridStartX, gridStartY, gridWidth, gridHeight) */
    private fun gridOrigin(): IntArray {
        val c = cols()
        val gridW = c * CELL_W + (c - 1) * GAP
        // Five rows with gaps only between them: 5·50 − 4 = 246 px.
        val gridH = ROWS_PER_PAGE * (CELL_H + GAP) - GAP
        val x = (field_22789 - gridW) / 2
        // Centrer verticalement entre le header et le footer
        val y = (field_22790 - (HEADER_H + gridH + FOOTER_H + 20)) / 2 + HEADER_H + 12
        // On short screens y can be small: at height 240, (240 − 336) / 2 + 52 = 4, which puts the
        // header, 46 px above, partly off screen.
        return intArrayOf(x, y, gridW, gridH)
    }

    /**
     * Slots fill row by row. With 6 columns, slot 8 is column 2, row 1, at (ox + 92, oy + 50).
     */
    private fun cellBounds(visibleIndex: Int): IntArray {
        val c = cols()
        val (ox, oy) = gridOrigin()
        val col = visibleIndex % c
        val row = visibleIndex / c
        return intArrayOf(ox + col * (CELL_W + GAP), oy + row * (CELL_H + GAP), CELL_W, CELL_H)
    }

    // --- Rendu ---
    override fun method_25394(ctx: class_332, mouseX: Int, mouseY: Int, delta: Float) {
        // The grid and footer set the hover state before the tooltip reads hoveredCell. The
        // tooltip comes last so it is drawn over everything else.
        renderBackdrop(ctx)
        renderHeader(ctx)
        renderGrid(ctx, mouseX, mouseY)
        renderFooter(ctx, mouseX, mouseY)
        renderTooltip(ctx, mouseX, mouseY)
    }

    private fun renderBackdrop(ctx: class_332) {
        // Ramps from 0 at tick 0 to 0.5 at tick 4 (alpha 117), and holds alpha 235 from tick 8 on.
        val fade = minOf(1.0f, ticks / 8.0f)
        val a = (fade * 235).toInt().coerceIn(0, 255)
        ctx.method_25296(0, 0, field_22789, field_22790, (a shl 24) or BACKDROP_TOP, (a shl 24) or BACKDROP_BOTTOM)
    }

    private fun renderHeader(ctx: class_332) {
        val (ox, _, _) = gridOrigin()
        // Same width formula as gridOrigin, so the header spans exactly the grid.
        val gridW = cols() * CELL_W + (cols() - 1) * GAP
        // The header sits HEADER_H + 6 px above the grid top.
        val hy = gridOrigin()[1] - HEADER_H - 6
        val acc = accent()
        // The pulse swings between 0.5 and 1.0, so glowA stays between 27 and 55.
        val pulse = (sin(ticks * 0.08) * 0.25 + 0.75).toFloat()
        val glowA = (pulse * 55).toInt().coerceIn(0, 120)

        // The glow rectangle is 3 px larger on every side and is drawn first, so the header
        // background covers all of it except the rim.
        ctx.method_25294(ox - 3, hy - 3, ox + gridW + 3, hy + HEADER_H + 3, (glowA shl 24) or GLOW_CYAN)
        ctx.method_25294(ox, hy, ox + gridW, hy + HEADER_H, HEADER_BG)
        ctx.method_25294(ox, hy, ox + gridW, hy + 2, acc)
        // The bottom line keeps the accent's RGB and replaces its alpha with 0x99.
        ctx.method_25294(ox, hy + HEADER_H - 1, ox + gridW, hy + HEADER_H, 0x99000000.toInt() or (acc and 0x00FFFFFF))

        // Titre
        val title = "§l${payload.displayName}"
        // Measured with its bold prefix; the progress bar starts 16 px to the right of this width.
        val titleW = field_22793.method_1727(title)
        ctx.method_51433(field_22793, title, ox + 12, hy + 8, TEXT_WHITE, true)

        // Progression
        val countStr = if (payload.totalKnown)
            "${payload.captured}/${payload.total}  •  ${payload.completion}%"
        else "${payload.captured} capturés"
        ctx.method_51433(field_22793, countStr, ox + 12, hy + 22, TEXT_DIM, false)

        if (payload.totalKnown) {
            val barX = ox + 12 + titleW + 16
            val barMaxEnd = ox + gridW - 12
            // The bar runs from just past the title to 12 px before the header's right edge. It is
            // skipped when 10 px or less are left, e.g. for a long title on a narrow grid.
            val barW = (barMaxEnd - barX).coerceAtLeast(0)
            if (barW > 10) {
                val barY = hy + 12; val barH = 6
                ctx.method_25294(barX, barY, barX + barW, barY + barH, CELL_BORDER)
                // Integer math: barW 150 and completion 37 give 5550 / 100 = 55 px. The clamp
                // keeps out-of-range percentages inside the bar.
                val fill = (barW * payload.completion / 100).coerceIn(0, barW)
                ctx.method_25294(barX, barY, barX + fill, barY + barH, 0xFF55FF55.toInt())
            }
        }
    }

    private fun renderGrid(ctx: class_332, mouseX: Int, mouseY: Int) {
        // Reset every frame so the tooltip shows only for a cell under the mouse in this frame.
        hoveredCell = -1
        // Clamped here because a wider window can leave fewer pages than the current one.
        currentPage = currentPage.coerceIn(0, totalPages() - 1)
        val ipp = itemsPerPage()
        val startIndex = currentPage * ipp
        // The last page may be partial, so the loop stops at the list size.
        val endIndex = minOf(payload.entries.size, startIndex + ipp)

        for (i in startIndex until endIndex) {
            val vis = i - startIndex
            val (cx, cy, w, h) = cellBounds(vis)
            // The ranges are inclusive, so the hover area reaches one pixel past the cell on the
            // right and bottom. The 4 px gap keeps neighbouring cells from both matching.
            val hovered = mouseX in cx..(cx + w) && mouseY in cy..(cy + h)
            if (hovered) hoveredCell = i

            val entry = payload.entries[i]
            // Uncaptured takes priority, so a locked shiny entry still shows the locked border.
            val border = if (!entry.captured) LOCKED_BORDER else if (entry.shiny) SHINY_TINT else CELL_BORDER

            // Glow au hover
            if (hovered) {
                // Faster pulse than the header: 0.6 to 1.0, giving a glow alpha from 48 to 80.
                val pulse = (sin(ticks * 0.25) * 0.2 + 0.8).toFloat()
                val glow = (pulse * 80).toInt().coerceIn(0, 160)
                val glowColor = when {
                    !entry.captured -> 0x004A5560
                    entry.shiny -> 0x00FFD23F
                    else -> GLOW_CYAN
                }
                ctx.method_25294(cx - 2, cy - 2, cx + w + 2, cy + h + 2, (glow shl 24) or glowColor)
            }

            // Fond
            ctx.method_25294(cx, cy, cx + w, cy + h, if (entry.captured) CELL_BG else LOCKED_BG)
            // Bordures
            ctx.method_25294(cx, cy, cx + w, cy + 1, border)
            // The four borders are 1 px strips drawn inside the cell rectangle.
            ctx.method_25294(cx, cy + h - 1, cx + w, cy + h, border)
            ctx.method_25294(cx, cy, cx + 1, cy + h, border)
            ctx.method_25294(cx + w - 1, cy, cx + w, cy + h, border)

            // Modèle 3D du Pokémon
            val pokemonAreaTop = cy + 2
            // The bottom 11 px are left for the name. With cy = 0, the area is 2..35, the center
            // is 18, and the model is anchored 9 px lower at 27.
            val pokemonAreaBot = cy + h - 11
            val pokemonCenterY = (pokemonAreaTop + pokemonAreaBot) / 2
            // This call and the one after renderPokemon bracket the model with the model-area
            // rectangle, one pixel inside the side borders.
            ctx.method_44379(cx + 1, pokemonAreaTop, cx + w - 1, pokemonAreaBot)
            renderPokemon(ctx, i, cx + w / 2, pokemonCenterY + 9, entry.captured)
            ctx.method_44380()

            // Overlay sombre sur les cases non capturées
            if (!entry.captured) {
                // Covers the same rectangle as the model area, darkening the silhouette further.
                ctx.method_25294(cx + 1, pokemonAreaTop, cx + w - 1, pokemonAreaBot, LOCKED_OVERLAY)
            }

            // Étoile shiny
            if (entry.captured && entry.shiny) {
                ctx.method_51433(field_22793, "§6✦", cx + w - 8, cy + 2, SHINY_TINT, false)
            }

            // Nom (tronqué)
            val shortName = if (entry.captured) {
                // Première lettre en majuscule
                entry.species.replaceFirstChar { it.uppercase() }
            } else {
                "???"
            }
            // Names wider than w − 4 = 38 px become the first five characters plus "..". Centering
            // uses at most 38 px, so truncated text is placed as if it were 38 wide.
            val nameW = field_22793.method_1727(shortName)
            val nameColor = if (!entry.captured) LOCKED_TEXT else if (entry.shiny) SHINY_TINT else TEXT_DIM
            ctx.method_51433(field_22793,
                if (nameW <= w - 4) shortName else shortName.take(5) + "..",
                cx + (w - minOf(nameW, w - 4)) / 2,
                cy + h - 10,
                nameColor, false
            )

            // Highlight au hover
            if (hovered) ctx.method_25294(cx + 1, cy + 1, cx + w - 1, cy + h - 1, HOVER_OVERLAY)
        }
    }

    private fun renderFooter(ctx: class_332, mouseX: Int, mouseY: Int) {
        val (ox, oy, gridW, gridH) = gridOrigin()
        // The footer row starts 10 px below the grid's last row.
        val fy = oy + gridH + 10
        val acc = accent()

        // Bouton Retour
        val backW = 80; val backH = 20
        val backX = ox; val backY = fy
        // Computed on every frame, even when the page buttons overlap it.
        hoveredBack = mouseX in backX..(backX + backW) && mouseY in backY..(backY + backH)
        renderButton(ctx, backX, backY, backW, backH, "§e← Retour", hoveredBack, 0xFFFFAA00.toInt())

        // Numéro de page
        val pageStr = "Page ${currentPage + 1}/${totalPages()}"
        val pw = field_22793.method_1727(pageStr)
        ctx.method_51433(field_22793, pageStr, ox + (gridW - pw) / 2, fy + 6, TEXT_WHITE, true)

        // Précédent
        val navW = 100; val navH = 20
        // With gridW 272 and pw 50, prev spans ox − 1 to ox + 99 and overlaps the back button.
        // Next starts at ox + 173 and ends one pixel past the grid.
        val prevX = ox + gridW / 2 - navW - pw / 2 - 12; val prevY = fy
        val hasPrev = currentPage > 0
        // False on the first page, so the greyed button shows no glow and a click there falls
        // through to the back check.
        hoveredPrev = hasPrev && mouseX in prevX..(prevX + navW) && mouseY in prevY..(prevY + navH)
        val prevLabel = if (hasPrev) "§f← Précédent" else "§8← Précédent"
        val prevColor = if (hasPrev) acc else TEXT_DIM
        renderButton(ctx, prevX, prevY, navW, navH, prevLabel, hoveredPrev, prevColor)

        // Suivant
        val nextX = ox + gridW / 2 + pw / 2 + 12; val nextY = fy
        val hasNext = currentPage < totalPages() - 1
        hoveredNext = hasNext && mouseX in nextX..(nextX + navW) && mouseY in nextY..(nextY + navH)
        val nextLabel = if (hasNext) "§fSuivant →" else "§8Suivant →"
        val nextColor = if (hasNext) acc else TEXT_DIM
        renderButton(ctx, nextX, nextY, navW, navH, nextLabel, hoveredNext, nextColor)
    }

    /**
     * The glow reuses the accent's RGB with a pulsing alpha. The label is centered assuming text 8
     * px tall.
     */
    private fun renderButton(ctx: class_332, x: Int, y: Int, w: Int, h: Int, text: String, hovered: Boolean, accent: Int) {
        // Glow au hover
        if (hovered) {
            val pulse = (sin(ticks * 0.25) * 0.2 + 0.8).toFloat()
            val glow = (pulse * 80).toInt().coerceIn(0, 160)
            ctx.method_25294(x - 2, y - 2, x + w + 2, y + h + 2, (glow shl 24) or (accent and 0x00FFFFFF))
        }
        ctx.method_25294(x, y, x + w, y + h, BTN_BG)
        // Bordures
        ctx.method_25294(x, y, x + w, y + 1, accent)
        ctx.method_25294(x, y + h - 1, x + w, y + h, accent)
        ctx.method_25294(x, y, x + 1, y + h, accent)
        ctx.method_25294(x + w - 1, y, x + w, y + h, accent)
        val tw = field_22793.method_1727(text)
        ctx.method_51433(field_22793, text, x + (w - tw) / 2, y + (h - 8) / 2, TEXT_WHITE, true)
    }

    private fun renderPokemon(ctx: class_332, index: Int, cx: Int, cy: Int, captured: Boolean) {
        val entity = entities[index] ?: return
        val size = max(entity.method_17681(), entity.method_17682())
        // A largest dimension of 0.4 gives 25, clamped to 14, and 2.5 gives 4. Below 0.1 the scale
        // is 1.
        val baseSize = if (size < 0.1f) 1 else (10.0f / size).toInt().coerceIn(4, 14)
        // 1.5 degrees per tick, offset by 17 degrees per index so neighbouring models are out of
        // phase. Uncaptured models stay still, facing angle 0.
        val rotY = if (captured) (ticks * 1.5f + index * 17f) % 360f else 0f
        // The same angle goes into both fields and the method_5847 call, and method_36457 gets 0.
        entity.field_6283 = rotY; entity.method_5847(rotY); entity.method_36457(0f); entity.field_6220 = rotY
        // flip turns 180 degrees about Z and tilt about 15 degrees about X. mul changes flip in
        // place to flip·tilt, and tilt is also passed on its own.
        val flip = Quaternionf().rotateZ(Math.PI.toFloat())
        val tilt = Quaternionf().rotateX(0.2617994f)
        flip.mul(tilt)
        if (captured) {
            // The shader color is shared render state. The silhouette path tints the model black,
            // then resets to white below so later drawing is not darkened.
            RenderSystem.setShaderColor(1f, 1f, 1f, 1f)
        } else {
            // Silhouette noire pour les Pokémon non capturés
            RenderSystem.setShaderColor(0.0f, 0.0f, 0.0f, 1.0f)
        }
        class_490.method_48472(ctx, cx, cy, baseSize, Vector3f(0f, 0f, 0f), flip, tilt, entity)
        if (!captured) RenderSystem.setShaderColor(1f, 1f, 1f, 1f)
    }

    private fun renderTooltip(ctx: class_332, mouseX: Int, mouseY: Int) {
        val i = hoveredCell
        // Also covers the -1 "nothing hovered" value.
        if (i !in payload.entries.indices) return
        val e = payload.entries[i]
        val lines = mutableListOf<class_2561>()
        // Locked entries show only a placeholder, so species, form and aspects are not revealed.
        if (!e.captured) {
            lines.add(class_2561.method_43470("§8§l???"))
            lines.add(class_2561.method_43470("§7Non capturé"))
            ctx.method_51434(field_22793, lines, mouseX, mouseY)
            return
        }
        val colorCode = if (e.shiny) "§6" else "§f"
        val nameText = e.species.replaceFirstChar { it.uppercase() }
        lines.add(class_2561.method_43470("$colorCode$nameText"))
        if (e.form.isNotBlank() && e.form != "normal" && e.form != "Normal")
            lines.add(class_2561.method_43470("§7Forme: §f${e.form}"))
        if (e.aspects.isNotBlank())
            lines.add(class_2561.method_43470("§7Aspects: §b${e.aspects}"))
        if (e.shiny) lines.add(class_2561.method_43470("§6✦ Shiny"))
        // capturedAt is read as epoch milliseconds.
        lines.add(class_2561.method_43470("§8${DATE_FMT.format(Date(e.capturedAt))}"))
        ctx.method_51434(field_22793, lines, mouseX, mouseY)
    }

    // --- Inputs ---
    override fun method_25402(mouseX: Double, mouseY: Double, button: Int): Boolean {
        // Page bounds are rechecked here because the hover flags are from the last render and the
        // page count depends on the current width. The page buttons are drawn over the back
        // button where they overlap, so they take the click first.
        if (hoveredPrev && currentPage > 0) { currentPage--; return true }
        if (hoveredNext && currentPage < totalPages() - 1) { currentPage++; return true }
        // Reached only when neither page button took the click.
        if (hoveredBack) { backToMain(); return true }
        return super.method_25402(mouseX, mouseY, button)
    }

    /**
     * Scrolling up goes back a page and scrolling down goes forward. The event is consumed even at
     * either end.
     */
    override fun method_25401(mouseX: Double, mouseY: Double, hScroll: Double, vScroll: Double): Boolean {
        if (vScroll > 0 && currentPage > 0) currentPage--
        else if (vScroll < 0 && currentPage < totalPages() - 1) currentPage++
        return true
    }

    /**
     * Escape and Backspace both go through backToMain, so the server is notified as well as the
     * screen closing.
     */
    override fun method_25404(keyCode: Int, scanCode: Int, modifiers: Int): Boolean = when (keyCode) {
        GLFW.GLFW_KEY_ESCAPE, GLFW.GLFW_KEY_BACKSPACE -> { backToMain(); true }
        GLFW.GLFW_KEY_LEFT -> { if (currentPage > 0) currentPage--; true }
        GLFW.GLFW_KEY_RIGHT -> { if (currentPage < totalPages() - 1) currentPage++; true }
        else -> super.method_25404(keyCode, scanCode, modifiers)
    }

    /**
     * Sends ACTION_BACK with an empty string and 0 only the first time, but closes the screen on
     * every call.
     */
    private fun backToMain() {
        if (!backSent) {
            backSent = true
            ClientPlayNetworking.send(DexActionPayload(DexActionPayload.ACTION_BACK, "", 0))
        }
        method_25419()
    }
}
