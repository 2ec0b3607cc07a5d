package com.melvazo.client

import host.ClientHost
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class MelvaZoClientTest {
    @Test
    fun `the host starts the mod from fabric mod json and every receiver and HUD registers`() {
        // A receiver whose S2C type is missing would throw and stop the start here.
        assertEquals(emptyList<String>(), ClientHost.run())
        // Three HUD listeners are expected after start, so adding or dropping a HUD changes this
        // count.
        assertEquals(3, HudRenderCallback.EVENT.listeners.size)
    }
}
