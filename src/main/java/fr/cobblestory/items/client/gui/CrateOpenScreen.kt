package fr.cobblestory.items.client.gui

import com.melvazo.skiescrates.network.Reward
import net.fabricmc.api.EnvType
import net.fabricmc.api.Environment

/** The SkiesCrates opening with fixed timings. */
@Environment(EnvType.CLIENT)
class CrateOpenScreen(crateName: String, winIndex: Int, rewards: List<Reward>) :
    com.melvazo.skiescrates.client.gui.CrateOpenScreen(crateName, winIndex, rewards, 10, 50, 40, 10, 60)
