/*
 * Defines a payload that carries the same three values CrateOpenScreen's constructor takes: a
 * crate name, a win index and a reward list. The codec writes the name as a string limited to 256,
 * the index as an int, then the rewards through writeRewards; decode reads them back in that
 * order, using readRewards.
 */
package fr.cobblestory.items.network

import com.melvazo.skiescrates.network.Reward
import com.melvazo.skiescrates.network.readRewards
import com.melvazo.skiescrates.network.writeRewards
import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

data class CrateOpenPayload(val crateName: String, val winIndex: Int, val rewards: List<Reward>) : class_8710 {
    override fun method_56479(): class_8710.class_9154<CrateOpenPayload> = TYPE

    companion object {
        val TYPE: class_8710.class_9154<CrateOpenPayload> = class_8710.class_9154(
            class_2960.method_60655("cobblestory", "crate_open")
        )

        val STREAM_CODEC: class_9139<class_2540, CrateOpenPayload> = object : class_9139<class_2540, CrateOpenPayload> {
            override fun decode(buf: class_2540): CrateOpenPayload {
                val crateName = buf.method_10800(256)
                // winIndex is taken as it was sent; it is not checked against the size of the
                // reward list.
                val winIndex = buf.method_10816()
                val rewards = buf.readRewards()
                return CrateOpenPayload(crateName, winIndex, rewards)
            }

            override fun encode(buf: class_2540, value: CrateOpenPayload) {
                buf.method_10788(value.crateName, 256)
                buf.method_10804(value.winIndex)
                buf.writeRewards(value.rewards)
            }
        }
    }
}
