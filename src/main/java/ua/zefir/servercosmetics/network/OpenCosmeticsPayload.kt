/*
 * Carries the cosmetics list from server to client under the id servercosmetics:open, each entry
 * with its id, name, item stack and owned and equipped flags. The companion's codec writes the
 * list size and then each cosmetic's fields, and reads them back in the same order; the test
 * client host passes every payload through this codec before a receiver gets it.
 */
package ua.zefir.servercosmetics.network

import net.minecraft.class_1799
import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

/** The cosmetics offered, each with whether the player owns and wears it. */
data class OpenCosmeticsPayload(val cosmetics: List<Cosmetic>) : class_8710 {
    data class Cosmetic(val id: String, val name: String, val item: class_1799, val owned: Boolean, val equipped: Boolean)

    override fun method_56479(): class_8710.class_9154<OpenCosmeticsPayload> = TYPE

    companion object {
        val TYPE: class_8710.class_9154<OpenCosmeticsPayload> = class_8710.class_9154(
            class_2960.method_60655("servercosmetics", "open")
        )

        val STREAM_CODEC: class_9139<class_2540, OpenCosmeticsPayload> = object : class_9139<class_2540, OpenCosmeticsPayload> {
            // Decoding reads the count first and builds the list in index order, so the fields
            // must be read exactly as encode writes them: id, name, item, owned, equipped. A count
            // of zero gives an empty list.
            override fun decode(buf: class_2540): OpenCosmeticsPayload = OpenCosmeticsPayload(List(buf.method_10816()) {
                val id = buf.method_10800(128)
                val name = buf.method_10800(128)
                val item = class_1799.field_48349.decode(buf)
                val owned = buf.readBoolean()
                val equipped = buf.readBoolean()
                Cosmetic(id, name, item, owned, equipped)
            })

            override fun encode(buf: class_2540, value: OpenCosmeticsPayload) {
                buf.method_10804(value.cosmetics.size)
                for (cosmetic in value.cosmetics) {
                    buf.method_10788(cosmetic.id, 128)
                    buf.method_10788(cosmetic.name, 128)
                    class_1799.field_48349.encode(buf, cosmetic.item)
                    buf.method_52964(cosmetic.owned)
                    buf.method_52964(cosmetic.equipped)
                }
            }
        }
    }
}
