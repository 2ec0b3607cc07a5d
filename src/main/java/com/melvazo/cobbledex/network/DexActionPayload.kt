/*
 * Dex request from the client: an action code, a category or milestone key (limit 128) and an
 * integer value. The codec writes and reads the action, the key and the value in that order. The
 * screens send an empty key where none applies and always send 0 as the value.
 */
package com.melvazo.cobbledex.network

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

/** A dex request: an ACTION_* code, the category or milestone key, and a value (unused: 0). */
data class DexActionPayload(val action: Int, val key: String, val value: Int) : class_8710 {
    override fun method_56479(): class_8710.class_9154<DexActionPayload> = TYPE

    companion object {
        /**
         * Identifies this payload as cobbledex:action.
         */
        val TYPE: class_8710.class_9154<DexActionPayload> = class_8710.class_9154(
            class_2960.method_60655("cobbledex", "action")
        )

        val STREAM_CODEC: class_9139<class_2540, DexActionPayload> = object : class_9139<class_2540, DexActionPayload> {
            override fun decode(buf: class_2540): DexActionPayload {
                val action = buf.method_10816()
                val key = buf.method_10800(128)
                val value = buf.method_10816()
                return DexActionPayload(action, key, value)
            }

            override fun encode(buf: class_2540, value: DexActionPayload) {
                buf.method_10804(value.action)
                buf.method_10788(value.key, 128)
                buf.method_10804(value.value)
            }
        }

        /**
         * The codes start at 1; decode does not check them, so any integer arrives as it was sent.
         */
        const val ACTION_OPEN_CATEGORY = 1
        const val ACTION_OPEN_MILESTONES = 2
        const val ACTION_CLAIM_MILESTONE = 3
        const val ACTION_BACK = 4
    }
}
