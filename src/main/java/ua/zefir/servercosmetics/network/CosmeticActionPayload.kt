/*
 * Defines the cosmetic action payload that CosmeticsSelectorScreen sends: an int action, then the
 * cosmetic id as a string limited to 128, written and read in that order.
 */
package ua.zefir.servercosmetics.network

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

/** Puts on (ACTION_EQUIP) or takes off (ACTION_UNEQUIP) one cosmetic. */
data class CosmeticActionPayload(val action: Int, val cosmeticId: String) : class_8710 {
    override fun method_56479(): class_8710.class_9154<CosmeticActionPayload> = TYPE

    companion object {
        /**
         * CosmeticsSelectorScreen sends only these two values, but decode accepts any int.
         */
        const val ACTION_EQUIP = 0
        const val ACTION_UNEQUIP = 1

        val TYPE: class_8710.class_9154<CosmeticActionPayload> = class_8710.class_9154(
            class_2960.method_60655("servercosmetics", "action")
        )

        val STREAM_CODEC: class_9139<class_2540, CosmeticActionPayload> = object : class_9139<class_2540, CosmeticActionPayload> {
            override fun decode(buf: class_2540): CosmeticActionPayload {
                // action is read first because encode writes it first, and the id's 128 limit
                // matches encode's.
                val action = buf.method_10816()
                val cosmeticId = buf.method_10800(128)
                return CosmeticActionPayload(action, cosmeticId)
            }

            override fun encode(buf: class_2540, value: CosmeticActionPayload) {
                buf.method_10804(value.action)
                buf.method_10788(value.cosmeticId, 128)
            }
        }
    }
}
