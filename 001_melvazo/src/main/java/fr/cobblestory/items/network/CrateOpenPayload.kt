package fr.cobblestory.items.network

import com.melvazo.skiescrates.network.*
import net.minecraft.*

data class CrateOpenPayload(val crateName: String, val winIndex: Int, val rewards: List<Reward>) : class_8710 {
    override fun method_56479() = TYPE

    companion object {
        val TYPE = class_8710.class_9154<CrateOpenPayload>(class_2960.method_60655("cobblestory", "crate_open"))

        val STREAM_CODEC = object : class_9139<class_2540, CrateOpenPayload> {
            override fun decode(buf: class_2540) = CrateOpenPayload(buf.method_10800(256), buf.method_10816(), buf.readRewards())

            override fun encode(buf: class_2540, value: CrateOpenPayload) {
                buf.method_10788(value.crateName, 256)
                buf.method_10804(value.winIndex)
                buf.writeRewards(value.rewards)
            }
        }
    }
}
