/*
 * Hunts menu request from the client: an action code and an entry id (limit 128), written and read
 * in that order. The two open codes ask for a list and carry an empty id. The hunt and breed codes
 * carry the id of the clicked entry.
 */
package com.melvazo.cobblehunts.network

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

/** An action code (ACTION_*) and the entry's id (empty when asking for a list). */
data class HuntActionPayload(val action: Int, val id: String) : class_8710 {
    override fun method_56479(): class_8710.class_9154<HuntActionPayload> = TYPE

    companion object {
        val TYPE: class_8710.class_9154<HuntActionPayload> = class_8710.class_9154(
            class_2960.method_60655("cobblehunts", "action")
        )

        val STREAM_CODEC: class_9139<class_2540, HuntActionPayload> = object : class_9139<class_2540, HuntActionPayload> {
            override fun decode(buf: class_2540): HuntActionPayload {
                val action = buf.method_10816()
                val id = buf.method_10800(128)
                return HuntActionPayload(action, id)
            }

            override fun encode(buf: class_2540, value: HuntActionPayload) {
                buf.method_10804(value.action)
                buf.method_10788(value.id, 128)
            }
        }

        /**
         * Codes 0 to 3; decode does not check the range.
         */
        const val ACTION_OPEN_HUNTS = 0
        const val ACTION_OPEN_BREEDS = 1
        const val ACTION_HUNT = 2
        const val ACTION_BREED = 3
    }
}
