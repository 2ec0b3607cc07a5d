// Stand-in for Minecraft's RenderSystem: keeps the shader colour, which the drawing stand-in reads.
package com.mojang.blaze3d.systems

object RenderSystem {
    val shaderColor = floatArrayOf(1f, 1f, 1f, 1f)

    @JvmStatic
    fun setShaderColor(r: Float, g: Float, b: Float, a: Float) {
        shaderColor[0] = r; shaderColor[1] = g; shaderColor[2] = b; shaderColor[3] = a
    }
}
