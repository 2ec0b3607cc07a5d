// Stand-in for Minecraft's screen and drawing types (intermediary names): Screen (class_437),
// DrawContext (class_332), MatrixStack (class_4587), TextRenderer (class_327), ChatScreen
// (class_408), InventoryScreen (class_490), RenderTickCounter (class_9779). Drawing is plain: filled
// rectangles into an image, and every text, item and entity reported with its on-screen position.
package net.minecraft

import com.mojang.blaze3d.systems.RenderSystem
import java.awt.Color
import java.awt.image.BufferedImage
import org.joml.Quaternionf
import org.joml.Vector3f
import org.lwjgl.glfw.GLFW

open class class_437(val field_22785: class_2561) {
    @JvmField var field_22787: class_310? = null
    @JvmField var field_22789 = 0
    @JvmField var field_22790 = 0
    @JvmField var field_22793: class_327 = class_327()

    /** init(client, width, height): sizes the screen, then calls init(). */
    fun method_25423(client: class_310, width: Int, height: Int) {
        field_22787 = client
        field_22789 = width
        field_22790 = height
        field_22793 = client.field_1772
        method_25426()
    }

    open fun method_25426() {}
    open fun method_25393() {}
    open fun method_25394(ctx: class_332, mouseX: Int, mouseY: Int, delta: Float) {}
    open fun method_25402(mouseX: Double, mouseY: Double, button: Int): Boolean = false
    open fun method_25401(mouseX: Double, mouseY: Double, horizontal: Double, vertical: Double): Boolean = false

    /** Escape closes the screen when it allows it. */
    open fun method_25404(keyCode: Int, scanCode: Int, modifiers: Int): Boolean {
        if (keyCode == GLFW.GLFW_KEY_ESCAPE && method_25422()) { method_25419(); return true }
        return false
    }

    open fun method_25419() { field_22787?.method_1507(null) }
    open fun method_25421(): Boolean = true
    open fun method_25422(): Boolean = true
}

open class class_408 : class_437(class_2561.method_43470("Chat"))

/** TextRenderer: 6 pixels a character, 9 a line; a § code takes no width. */
class class_327 {
    @JvmField val field_2000 = 9
    fun method_1727(text: String?): Int = plain(text ?: "").length * 6

    companion object {
        private val CODE = Regex("§.")
        fun plain(text: String) = text.replace(CODE, "")
    }
}

/**
 * Keeps only an x/y scale and offset for each entry and ignores every z argument, unlike
 * Minecraft's full 4x4 matrix stack.
 */
class class_4587 {
    private val stack = ArrayDeque(listOf(floatArrayOf(1f, 1f, 0f, 0f)))
    private val top get() = stack.last()

    fun method_22903() { stack.addLast(top.copyOf()) }
    fun method_22909() { stack.removeLast() }
    fun method_46416(x: Float, y: Float, z: Float) { top[2] += top[0] * x; top[3] += top[1] * y }
    fun method_22905(x: Float, y: Float, z: Float) { top[0] *= x; top[1] *= y }

    fun x(x: Number) = Math.round(top[2] + top[0] * x.toFloat())
    fun y(y: Number) = Math.round(top[3] + top[1] * y.toFloat())
}

interface class_9779

class class_332(val image: BufferedImage, private val out: (String) -> Unit) {
    private val matrices = class_4587()
    private var scissor: IntArray? = null

    fun method_51448() = matrices

    fun method_25294(x1: Int, y1: Int, x2: Int, y2: Int, color: Int) = method_25296(x1, y1, x2, y2, color, color)

    fun method_25296(x1: Int, y1: Int, x2: Int, y2: Int, top: Int, bottom: Int) {
        val ax = minOf(matrices.x(x1), matrices.x(x2)); val bx = maxOf(matrices.x(x1), matrices.x(x2))
        val ay = minOf(matrices.y(y1), matrices.y(y2)); val by = maxOf(matrices.y(y1), matrices.y(y2))
        val clip = scissor ?: intArrayOf(0, 0, image.width, image.height)
        for (y in maxOf(ay, clip[1], 0) until minOf(by, clip[3], image.height)) {
            val color = if (by - ay <= 1) top else mix(top, bottom, (y - ay).toFloat() / (by - ay - 1))
            for (x in maxOf(ax, clip[0], 0) until minOf(bx, clip[2], image.width)) image.setRGB(x, y, blend(image.getRGB(x, y), color))
        }
    }

    /**
     * The shadow flag is ignored here, while Minecraft draws a drop shadow when it is true.
     */
    fun method_51433(renderer: class_327, text: String?, x: Int, y: Int, color: Int, shadow: Boolean): Int {
        val plain = class_327.plain(text ?: "")
        val px = matrices.x(x); val py = matrices.y(y)
        out("text $px $py $plain")
        runCatching {
            val g = image.createGraphics()
            g.color = Color(color or (if (color ushr 24 == 0) 0xFF000000.toInt() else 0), true)
            g.drawString(plain, px, py + 8)
            g.dispose()
        }
        return renderer.method_1727(text)
    }

    fun method_51427(stack: class_1799, x: Int, y: Int) {
        out("item ${matrices.x(x)} ${matrices.y(y)} ${stack.method_7909()} x${stack.method_7947()}")
        // A translucent square stands in for the item's model.
        method_25294(x, y, x + 16, y + 16, 0x80FFFFFF.toInt())
    }

    fun method_51434(renderer: class_327, lines: List<class_2561>, x: Int, y: Int) {
        // No background box is drawn and the tooltip is not moved to stay on screen, unlike
        // Minecraft's tooltip.
        lines.forEachIndexed { i, line -> method_51433(renderer, line.getString(), x + 12, y - 12 + i * 10, -1, true) }
    }

    /**
     * Holds a single clip rectangle that each call replaces, while Minecraft keeps a stack of
     * nested scissor areas.
     */
    fun method_44379(x1: Int, y1: Int, x2: Int, y2: Int) { scissor = intArrayOf(matrices.x(x1), matrices.y(y1), matrices.x(x2), matrices.y(y2)) }
    fun method_44380() { scissor = null }

    /** The blank placeholder drawn where an entity's model goes. */
    fun drawEntity(x: Int, y: Int, size: Int, entity: class_1309) {
        val tint = if (RenderSystem.shaderColor[0] == 0f) " (silhouette)" else ""
        out("entity ${matrices.x(x)} ${matrices.y(y)} ${entity.method_5477().getString()}$tint")
        method_25294(x - size, y - size * 2, x + size, y, 0x60FFFFFF)
    }

    private fun mix(a: Int, b: Int, t: Float): Int {
        var c = 0
        for (s in 0..24 step 8) c = c or ((((a ushr s) and 0xFF) * (1 - t) + ((b ushr s) and 0xFF) * t).toInt() shl s)
        return c
    }

    private fun blend(dst: Int, src: Int): Int {
        val a = (src ushr 24) / 255f
        var c = 0xFF000000.toInt()
        for (s in 0..16 step 8) c = c or ((((src ushr s) and 0xFF) * a + ((dst ushr s) and 0xFF) * (1 - a)).toInt() shl s)
        return c
    }
}

open class class_490 {
    companion object {
        /**
         * Translation and both rotations are ignored here.
         */
        fun method_48472(
            ctx: class_332, x: Int, y: Int, size: Int, translation: Vector3f,
            rotation: Quaternionf, cameraAngle: Quaternionf?, entity: class_1309,
        ) = ctx.drawEntity(x, y, size, entity)
    }
}
