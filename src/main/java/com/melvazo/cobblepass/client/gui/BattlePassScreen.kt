/*
 * Draws a client-side Battle Pass screen with two tabs: quests with their progress, and reward
 * tiers shown five per page with a free half and a premium half. All data comes from the
 * OpenBattlePassPayload held in `payload`, which updatePayload can replace while the screen is
 * open. Each render frame rebuilds the layout from `payload`, `tab` and `rewardsPage` and stores
 * the hover flags. The mouse-click handler then reads those flags, so a click acts on what was
 * under the cursor at the last frame. Claiming a reward only sends a BattlePassActionPayload;
 * nothing here edits `payload` itself.
 */
package com.melvazo.cobblepass.client.gui

import com.melvazo.cobblepass.network.BattlePassActionPayload
import com.melvazo.cobblepass.network.OpenBattlePassPayload
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking
import net.minecraft.class_2561
import net.minecraft.class_332
import net.minecraft.class_437
import org.lwjgl.glfw.GLFW
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

/**
 * Marked for the client environment only, since it uses client networking and drawing.
 */
@Environment(EnvType.CLIENT)
class BattlePassScreen(private var payload: OpenBattlePassPayload) : class_437(class_2561.method_43470("Battle Pass")) {

    /**
     * Counts screen ticks from method_25393. It drives the backdrop fade-in and the pulsing glow
     * animations.
     */
    private var ticks = 0
    /**
     * Only 0 or 1 ever occurs, because the Tab key flips it with `1 - tab` and clicks set it to 0
     * or 1.
     */
    private var tab = 0          // 0 = Quests, 1 = Récompenses
    /**
     * Not clamped when changed by clicks or scrolling alone; renderRewards clamps it to the
     * current page count on every frame.
     */
    private var rewardsPage = 0
    private var hoveredQuest = -1
    /**
     * Absolute index into payload.tiers, not an index within the page, or -1 when no claimable
     * half is under the cursor. hoveredTierPremium tells which half it refers to.
     */
    private var hoveredTier = -1
    private var hoveredTierPremium = false
    /**
     * These four flags are written during rendering and read by method_25402. Until the next frame
     * they describe the last drawn layout.
     */
    private var hoveredTab0 = false
    private var hoveredTab1 = false
    private var hoveredPrev = false
    private var hoveredNext = false

    companion object {
        /**
         * Plain RGB values with no alpha. Callers OR in an alpha byte, either `shl 24` of a
         * computed value or 0xFF000000.
         */
        private const val BACKDROP_TOP     = 0x05050A
        private const val BACKDROP_BOTTOM  = 0x000000
        private const val GLOW_CYAN        = 0x00E0FF
        private const val ACCENT_GOLD      = 0xFFAA00
        private const val ACCENT_BLUE      = 0x00BFFF
        /**
         * These ARGB literals exceed Int range as Long literals, so toInt() keeps the bit pattern
         * and gives a negative Int.
         */
        private const val PANEL_BG         = 0xEE081018.toInt()
        private const val HEADER_BG        = 0xEE0A1520.toInt()
        private const val ROW_BG           = 0xEE0C1420.toInt()
        private const val ROW_BORDER       = 0xFF1A2A3A.toInt()
        private const val TEXT_WHITE       = 0xFFEAF4FF.toInt()
        private const val TEXT_DIM         = 0xFF9BB3C7.toInt()
        private const val GREEN_OK         = 0xFF55FF55.toInt()
        private const val RED_LOCK         = 0xFFFF5555.toInt()
        private const val GOLD             = 0xFFFFAA00.toInt()

        /**
         * Pixel sizes for the layout. TIERS_PER_PAGE sets both the page size and the fixed height
         * of the tier area.
         */
        private const val PANEL_W      = 380
        private const val HEADER_H     = 50
        private const val TAB_H        = 18
        private const val TIERS_PER_PAGE = 5
        private const val TIER_ROW_H   = 28
        private const val NAV_GAP      = 4
    }

    /**
     * Replaces the displayed data. The page is re-clamped on the next render, and a stale
     * hoveredTier is bounds-checked before any claim.
     */
    fun updatePayload(p: OpenBattlePassPayload) {
        this.payload = p
    }

    override fun method_25421() = false

    override fun method_25393() {
        super.method_25393()
        ticks++
    }

    // ─── Layout helpers ───────────────────────────────────────────────────────

    private fun panelH(): Int = if (tab == 0) {
        // Quest tab height counts one 22 px slot per quest plus two for the section headers. For
        // example, 3 daily and 2 weekly quests give 50+18+10+7*22+10 = 242.
        HEADER_H + TAB_H + 10 + (payload.dailyQuests.size + payload.weeklyQuests.size + 2) * 22 + 10
    } else {
        // Rewards content ends at 240 px below the panel top: 74 to the content, +4, 5 rows of 28,
        // a 4 px gap and 18 px buttons. 256 leaves a margin below that.
        256   // tiers area + nav row
    }

    /**
     * Returns [x, y, width, height] for a panel centred in the screen. Width and height are capped
     * so that at least 10 px remain on each side.
     */
    private fun panelOrigin(): IntArray {
        val pw = min(PANEL_W, field_22789 - 20)
        val ph = min(panelH(), field_22790 - 20)
        val x = (field_22789 - pw) / 2
        val y = (field_22790 - ph) / 2
        return intArrayOf(x, y, pw, ph)
    }

    // ─── Render ───────────────────────────────────────────────────────────────

    override fun method_25394(graphics: class_332, mouseX: Int, mouseY: Int, partialTick: Float) {
        renderBackdrop(graphics)

        val (px, py, pw, ph) = panelOrigin()

        // ── Conteneur global ─────────────────────────────────────────────────
        val pulse = (0.75f + sin(ticks * 0.08) * 0.25f).toFloat()
        val glowA = (pulse * 55).toInt().coerceIn(0, 120)
        // Glow cyan externe
        graphics.method_25294(px - 3, py - 3, px + pw + 3, py + ph + 3, (glowA shl 24) or GLOW_CYAN)
        // Panel opaque
        graphics.method_25294(px, py, px + pw, py + ph, PANEL_BG)
        // Barre accent gold en haut
        graphics.method_25294(px, py, px + pw, py + 2, GOLD)

        // ── Header avec infos pass ────────────────────────────────────────────
        renderHeader(graphics, px, py, pw)

        // ── Tabs ──────────────────────────────────────────────────────────────
        renderTabs(graphics, px, py + HEADER_H, pw, mouseX, mouseY)

        // ── Contenu ──────────────────────────────────────────────────────────
        val contentY = py + HEADER_H + TAB_H + 6
        // The rewards tab gets the panel height left below the tabs; the quest tab lays its rows
        // out from contentY alone.
        if (tab == 0) renderQuests(graphics, px, contentY, pw, mouseX, mouseY)
        else renderRewards(graphics, px, contentY, pw, ph - HEADER_H - TAB_H - 6, mouseX, mouseY)
    }

    private fun renderBackdrop(graphics: class_332) {
        // Fond sombre qui apparaît en fondu sur les premiers ticks
        val fade = min(1f, ticks / 8f)
        val a = (fade * 235).toInt().coerceIn(0, 255)
        graphics.method_25296(0, 0, field_22789, field_22790, (a shl 24) or BACKDROP_TOP, (a shl 24) or BACKDROP_BOTTOM)
    }

    private fun renderHeader(graphics: class_332, px: Int, py: Int, pw: Int) {
        // Starts 2 px down so the gold accent bar drawn in method_25394 stays visible above the
        // header.
        graphics.method_25294(px, py + 2, px + pw, py + HEADER_H, HEADER_BG)

        // Tier + étoiles
        val title = "§l⭐ Battle Pass${if (payload.isPremium) " §6♛ Premium" else ""}"
        graphics.method_51433(field_22793, title, px + 12, py + 8, TEXT_WHITE, true)

        // The denominators 100 and 10 are fixed text; they are not read from the payload.
        val tierStr = "§3Palier §f${payload.tier}§7/§f100  §3Étoiles §e${payload.stars}§7/§e10"
        graphics.method_51433(field_22793, tierStr, px + 12, py + 22, TEXT_DIM, false)

        // Barre de progression étoiles (dans le header)
        val barX = px + 12
        val barW = pw - 24
        val barY = py + HEADER_H - 14
        graphics.method_25294(barX, barY, barX + barW, barY + 6, ROW_BORDER)
        // Each star is worth 10%. For example, stars = 7 with pw = 380 gives barW 356 and a fill
        // of 356*70/100 = 249 px.
        val starPct = (payload.stars * 100 / 10).coerceIn(0, 100)
        val fill = (barW * starPct / 100).coerceIn(0, barW)
        graphics.method_25294(barX, barY, barX + fill, barY + 6, GOLD)

        // Nom de saison à droite
        if (payload.seasonName.isNotBlank()) {
            // Right-aligned with a 12 px margin, using the measured text width. It is skipped when
            // the season name is blank.
            val seasonStr = "§7Saison ${payload.seasonName}"
            val sw = field_22793.method_1727(seasonStr)
            graphics.method_51433(field_22793, seasonStr, px + pw - sw - 12, py + 8, TEXT_DIM, false)
        }
    }

    private fun renderTabs(graphics: class_332, px: Int, ty: Int, pw: Int, mouseX: Int, mouseY: Int) {
        // The ranges are inclusive, so x = px + tabW counts as inside both tabs; method_25402
        // checks tab 0 first.
        val tabW = pw / 2

        hoveredTab0 = mouseX in px..(px + tabW) && mouseY in ty..(ty + TAB_H)
        hoveredTab1 = mouseX in (px + tabW)..(px + pw) && mouseY in ty..(ty + TAB_H)

        val bg0 = if (tab == 0) HEADER_BG else ROW_BG
        val bg1 = if (tab == 1) HEADER_BG else ROW_BG

        graphics.method_25294(px, ty, px + tabW, ty + TAB_H, bg0)
        graphics.method_25294(px + tabW, ty, px + pw, ty + TAB_H, bg1)

        // Ligne du bas des tabs
        graphics.method_25294(px, ty + TAB_H - 1, px + pw, ty + TAB_H, ROW_BORDER)

        // Indicateur actif (barre sous le tab)
        if (tab == 0) graphics.method_25294(px, ty + TAB_H - 2, px + tabW, ty + TAB_H, 0xFF000000.toInt() or ACCENT_BLUE)
        else graphics.method_25294(px + tabW, ty + TAB_H - 2, px + pw, ty + TAB_H, GOLD)

        // Each label is centred in its half, using its measured width.
        val q = "§f☀ Quêtes"
        val r = "§f🎁 Récompenses"
        graphics.method_51433(field_22793, q, px + (tabW - field_22793.method_1727(q)) / 2, ty + 5, if (tab == 0) TEXT_WHITE else TEXT_DIM, false)
        graphics.method_51433(field_22793, r, px + tabW + (tabW - field_22793.method_1727(r)) / 2, ty + 5, if (tab == 1) TEXT_WHITE else TEXT_DIM, false)
    }

    // ─── Tab 0 : Quêtes ───────────────────────────────────────────────────────

    private fun renderQuests(graphics: class_332, px: Int, cy: Int, pw: Int, mouseX: Int, mouseY: Int) {
        // Reset before drawing so a quest hovered in an earlier frame does not stay hovered, and
        // so a tier or page button hovered on the rewards tab takes no click here.
        hoveredQuest = -1
        hoveredTier = -1
        hoveredPrev = false
        hoveredNext = false
        var y = cy

        // Quêtes quotidiennes
        val dailyReset = formatTime(payload.dailyResetMs)
        // The section layout is 16 px for the header, 22 px per quest row (20 high plus a 2 px
        // gap) and 8 px between the two sections.
        graphics.method_51433(field_22793, "§e§l☀ Quotidiennes  §7(reset: $dailyReset)", px + 12, y + 2, TEXT_WHITE, true)
        y += 16
        payload.dailyQuests.forEachIndexed { i, q ->
            renderQuestRow(graphics, px + 8, y, pw - 16, q, mouseX, mouseY, i)
            y += 22
        }
        y += 8

        // Quêtes hebdomadaires
        val weeklyReset = formatTime(payload.weeklyResetMs)
        graphics.method_51433(field_22793, "§b§l📅 Hebdomadaires  §7(reset: $weeklyReset)", px + 12, y + 2, TEXT_WHITE, true)
        y += 16
        payload.weeklyQuests.forEachIndexed { i, q ->
            renderQuestRow(graphics, px + 8, y, pw - 16, q, mouseX, mouseY, payload.dailyQuests.size + i)
            y += 22
        }
    }

    private fun renderQuestRow(
        graphics: class_332, x: Int, y: Int, w: Int,
        q: OpenBattlePassPayload.QuestData,
        mouseX: Int, mouseY: Int, idx: Int
    ) {
        val h = 20
        graphics.method_25294(x, y, x + w, y + h, ROW_BG)

        // Barre latérale colorée
        val statusColor = if (q.completed) GREEN_OK else ROW_BORDER
        graphics.method_25294(x, y, x + 3, y + h, statusColor)
        graphics.method_25294(x, y, x + w, y + 1, ROW_BORDER)
        graphics.method_25294(x, y + h - 1, x + w, y + h, ROW_BORDER)

        // Description
        val icon = when {
            q.completed  -> "§a✔ "
            q.premiumOnly -> "§6♛ "
            else          -> "§f"
        }
        val desc = icon + q.description
        graphics.method_51433(field_22793, desc, x + 8, y + 2, TEXT_WHITE, false)

        // Progression
        val pct = if (q.targetAmount > 0) min(100, q.currentProgress * 100 / q.targetAmount) else 0
        val progStr = "§f${q.currentProgress}§7/${q.targetAmount}  §e${q.starsReward}⭐"
        val progW = field_22793.method_1727(progStr)
        graphics.method_51433(field_22793, progStr, x + w - progW - 6, y + 2, TEXT_DIM, false)

        // Mini-barre de progression
        val barX = x + 8
        val barW = w - 16
        // Sits below the text line at y+2, inside the 20 px row.
        val barY = y + 13
        graphics.method_25294(barX, barY, barX + barW, barY + 3, ROW_BORDER)
        val fillW = (barW * pct / 100).coerceIn(0, barW)
        val barColor = if (q.completed) GREEN_OK else ACCENT_BLUE
        graphics.method_25294(barX, barY, barX + fillW, barY + 3, 0xFF000000.toInt() or barColor)
    }

    // ─── Tab 1 : Récompenses ──────────────────────────────────────────────────

    private fun renderRewards(
        graphics: class_332, px: Int, cy: Int, pw: Int, availH: Int,
        mouseX: Int, mouseY: Int
    ) {
        // Cleared each frame; renderTierRow sets it again only if the cursor is over a claimable
        // half.
        hoveredTier = -1

        // Nombre de pages
        val totalPages = max(1, (payload.tiers.size + TIERS_PER_PAGE - 1) / TIERS_PER_PAGE)
        // Keeps the page valid if a new payload has fewer tiers than before.
        rewardsPage = rewardsPage.coerceIn(0, totalPages - 1)

        // For 12 tiers on the third page (rewardsPage 2), rows 10 until 12 are drawn.
        val start = rewardsPage * TIERS_PER_PAGE
        val end = min(payload.tiers.size, start + TIERS_PER_PAGE)

        var y = cy + 4
        for (i in start until end) {
            val t = payload.tiers[i]
            renderTierRow(graphics, px + 8, y, pw - 16, t, mouseX, mouseY, i)
            y += TIER_ROW_H
        }

        // Navigation en bas
        val navY = cy + 4 + TIERS_PER_PAGE * TIER_ROW_H + NAV_GAP
        val pageStr = "Page ${rewardsPage + 1}/$totalPages"
        val psw = field_22793.method_1727(pageStr)
        graphics.method_51433(field_22793, pageStr, px + (pw - psw) / 2, navY + 6, TEXT_WHITE, true)

        // Bouton précédent
        val prevX = px + 10
        val navW = 90
        val navH = 18
        // Hover is only possible when a previous page exists. The disabled state shows the label
        // in the §8 colour.
        hoveredPrev = rewardsPage > 0 && mouseX in prevX..(prevX + navW) && mouseY in navY..(navY + navH)
        renderBtn(graphics, prevX, navY, navW, navH, if (rewardsPage > 0) "§f← Préc" else "§8← Préc", hoveredPrev, ACCENT_BLUE)

        // Bouton suivant
        val nextX = px + pw - navW - 10
        hoveredNext = rewardsPage < totalPages - 1 && mouseX in nextX..(nextX + navW) && mouseY in navY..(navY + navH)
        renderBtn(graphics, nextX, navY, navW, navH, if (rewardsPage < totalPages - 1) "§fSuiv →" else "§8Suiv →", hoveredNext, ACCENT_BLUE)
    }

    private fun renderTierRow(
        graphics: class_332, x: Int, y: Int, w: Int,
        t: OpenBattlePassPayload.TierData,
        mouseX: Int, mouseY: Int, idx: Int
    ) {
        // The row is 26 px high, leaving 2 px between rows in the 28 px slot.
        val h = TIER_ROW_H - 2
        val hovered = mouseX in x..(x + w) && mouseY in y..(y + h)

        // Red for a locked tier, dim when both halves are claimed, and gold otherwise.
        val borderColor = when {
            !t.unlocked -> RED_LOCK
            t.freeClaimed && t.premiumClaimed -> TEXT_DIM
            else -> GOLD
        }

        graphics.method_25294(x, y, x + w, y + h, ROW_BG)
        graphics.method_25294(x, y, x + 3, y + h, borderColor)
        graphics.method_25294(x, y, x + w, y + 1, ROW_BORDER)
        graphics.method_25294(x, y + h - 1, x + w, y + h, ROW_BORDER)

        // Numéro de tier
        val tierStr = "§l${t.level}"
        graphics.method_51433(field_22793, tierStr, x + 10, y + 4, if (t.unlocked) TEXT_WHITE else TEXT_DIM, true)

        // Splits the row into a free half on the left and a premium half on the right.
        val midX = x + w / 2

        // ═ Côté GRATUIT ═════════════════════════════════════════════════════
        val freeStatus = when {
            t.freeClaimed             -> "§8✔ "
            t.unlocked && t.freeRewardName.isNotBlank() -> "§a▶ "
            else                      -> "§c🔒 "
        }
        val freeLabel = if (t.freeRewardName.isNotBlank()) freeStatus + t.freeRewardName else "§7—"
        // The text must fit between x+30 and 6 px before the midline.
        val freeText = truncateToWidth("§a🎁 $freeLabel", midX - 6 - (x + 30))
        graphics.method_51433(field_22793, freeText, x + 30, y + 4, TEXT_WHITE, false)

        // Bouton gratuit (zone cliquable)
        val freeClaimable = t.unlocked && !t.freeClaimed && t.freeRewardName.isNotBlank()
        if (freeClaimable && mouseX in (x + 30)..(midX - 3) && mouseY in y..(y + h)) {
            hoveredTier = idx
            hoveredTierPremium = false
            // A translucent green tint with alpha 0x30 marks the hovered claim area.
            graphics.method_25294(x + 30, y + 1, midX - 3, y + h - 1, 0x3055FF55)
        }

        // ═ Côté PREMIUM ══════════════════════════════════════════════════════
        val premStatus = when {
            t.premiumClaimed -> "§8✔ "
            // Unlike the free half, the premium half also needs payload.isPremium before it shows
            // as ready or becomes claimable.
            t.unlocked && t.premiumRewardName.isNotBlank() && payload.isPremium -> "§6▶ "
            else -> "§c🔒 "
        }
        val premLabel = if (t.premiumRewardName.isNotBlank()) premStatus + t.premiumRewardName else "§7—"
        val premText = truncateToWidth("§6♛ $premLabel", (x + w - 6) - (midX + 6))
        graphics.method_51433(field_22793, premText, midX + 6, y + 4, TEXT_WHITE, false)

        // Bouton premium (zone cliquable)
        val premClaimable = t.unlocked && !t.premiumClaimed && t.premiumRewardName.isNotBlank() && payload.isPremium
        // Starts at midX+3, so the 6 px band around the midline belongs to neither claim area.
        if (premClaimable && mouseX in (midX + 3)..(x + w) && mouseY in y..(y + h)) {
            hoveredTier = idx
            hoveredTierPremium = true
            graphics.method_25294(midX + 3, y + 1, x + w - 1, y + h - 1, 0x30FFAA00)
        }

        // Statut état debloqué / validé
        val statusStr = when {
            !t.unlocked -> "§c— Non atteint"
            // A tier counts as complete once the free reward is claimed and the premium reward is
            // either claimed or absent.
            t.freeClaimed && (t.premiumClaimed || t.premiumRewardName.isBlank()) -> "§8✔ Complété"
            else -> "§e⚡ Disponible"
        }
        graphics.method_51433(field_22793, statusStr, x + 30, y + 15, TEXT_DIM, false)
    }

    /**
     * Draws a button with accent lines on its top and bottom edges. When hovered, it also draws a
     * halo whose alpha pulses between 48 and 80.
     */
    private fun renderBtn(
        graphics: class_332, x: Int, y: Int, w: Int, h: Int,
        text: String, hovered: Boolean, accent: Int
    ) {
        if (hovered) {
            val p = (0.8 + sin(ticks * 0.25) * 0.2).toFloat()
            graphics.method_25294(x - 1, y - 1, x + w + 1, y + h + 1, ((p * 80).toInt().coerceIn(0, 160) shl 24) or (accent and 0x00FFFFFF))
        }
        graphics.method_25294(x, y, x + w, y + h, ROW_BG)
        graphics.method_25294(x, y, x + w, y + 1, 0xFF000000.toInt() or accent)
        graphics.method_25294(x, y + h - 1, x + w, y + h, 0xFF000000.toInt() or accent)
        val tw = field_22793.method_1727(text)
        // Centres the text vertically assuming 8 px text; an 18 px button gives an offset of 5.
        graphics.method_51433(field_22793, text, x + (w - tw) / 2, y + (h - 8) / 2, TEXT_WHITE, true)
    }

    // ─── Utilitaires ──────────────────────────────────────────────────────────

    private fun truncateToWidth(text: String, maxW: Int): String {
        // Returns "" when there is no room, the text unchanged if it fits, and just "…" if even
        // the ellipsis leaves no room.
        if (maxW <= 0) return ""
        if (field_22793.method_1727(text) <= maxW) return text

        val ellipsis = "…"
        val ellipsisW = field_22793.method_1727(ellipsis)
        if (maxW <= ellipsisW) return ellipsis
        val budget = maxW - ellipsisW

        val sb = StringBuilder()
        var i = 0
        while (i < text.length) {
            val ch = text[i]
            // Keep Minecraft color codes (paire §X) without counting them in width.
            if (ch == '§' && i + 1 < text.length) {
                sb.append(ch).append(text[i + 1])
                i += 2
                continue
            }

            // Builds the longest prefix whose width stays within the budget, measuring the whole
            // prefix again for each added character, and then appends "…".
            val candidate = sb.toString() + ch
            if (field_22793.method_1727(candidate) > budget) break
            sb.append(ch)
            i++
        }

        return sb.toString() + ellipsis
    }

    private fun formatTime(ms: Long): String {
        // A zero or negative remaining time shows "Bientôt".
        if (ms <= 0L) return "Bientôt"
        val s = ms / 1000
        val h = s / 3600; val m = (s % 3600) / 60
        // 90,000,000 ms is 25 h, shown as "1j 1h". Exactly 24 h is not > 24, so it shows as "24h
        // 0m". Under one hour only minutes appear, so 59 s shows "0m".
        return when {
            h > 24 -> "${h / 24}j ${h % 24}h"
            h > 0  -> "${h}h ${m}m"
            else   -> "${m}m"
        }
    }

    // ─── Input ────────────────────────────────────────────────────────────────

    override fun method_25402(mouseX: Double, mouseY: Double, button: Int): Boolean {
        // Tabs
        if (hoveredTab0 && tab != 0) { tab = 0; return true }
        // Clicking the tab that is already active falls through to the later checks.
        if (hoveredTab1 && tab != 1) { tab = 1; return true }

        // Navigation rewards
        if (hoveredPrev && rewardsPage > 0) { rewardsPage--; return true }
        if (hoveredNext) {
            // The page count is recomputed from the current payload, which updatePayload may have
            // replaced since the last render.
            val totalPages = max(1, (payload.tiers.size + TIERS_PER_PAGE - 1) / TIERS_PER_PAGE)
            if (rewardsPage < totalPages - 1) { rewardsPage++; return true }
        }

        // Claim tier (premium ou gratuit)
        if (hoveredTier >= 0 && hoveredTier < payload.tiers.size) {
            val t = payload.tiers[hoveredTier]
            val action = if (hoveredTierPremium) BattlePassActionPayload.ACTION_CLAIM_PREMIUM else BattlePassActionPayload.ACTION_CLAIM_FREE
            // Sends the tier's level rather than its list index. The screen shows the claim only
            // after updatePayload supplies new data.
            ClientPlayNetworking.send(BattlePassActionPayload(action, t.level))
            return true
        }

        return super.method_25402(mouseX, mouseY, button)
    }

    /**
     * On the rewards tab, scrolling up goes back a page and scrolling down goes forward. The
     * scroll is consumed even at the first or last page.
     */
    override fun method_25401(mouseX: Double, mouseY: Double, hScroll: Double, vScroll: Double): Boolean {
        if (tab == 1) {
            val totalPages = max(1, (payload.tiers.size + TIERS_PER_PAGE - 1) / TIERS_PER_PAGE)
            if (vScroll > 0 && rewardsPage > 0) rewardsPage--
            else if (vScroll < 0 && rewardsPage < totalPages - 1) rewardsPage++
            return true
        }
        return super.method_25401(mouseX, mouseY, hScroll, vScroll)
    }

    override fun method_25404(keyCode: Int, scanCode: Int, modifiers: Int): Boolean {
        // Escape closes the screen through method_25419, and Tab flips between the two tabs.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) { method_25419(); return true }
        if (keyCode == GLFW.GLFW_KEY_TAB) { tab = 1 - tab; return true }
        return super.method_25404(keyCode, scanCode, modifiers)
    }
}
