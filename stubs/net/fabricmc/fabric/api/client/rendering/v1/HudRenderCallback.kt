// Stand-in for Fabric API's HUD render event.
package net.fabricmc.fabric.api.client.rendering.v1

import net.fabricmc.fabric.api.event.Event
import net.minecraft.class_332
import net.minecraft.class_9779

fun interface HudRenderCallback {
    fun onHudRender(drawContext: class_332, tickCounter: class_9779)

    companion object {
        // No invoker(), unlike Fabric's array-backed event.
        @JvmField val EVENT = Event<HudRenderCallback>()
    }
}
