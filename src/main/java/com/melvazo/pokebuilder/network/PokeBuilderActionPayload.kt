/*
 * Carries a request to change one option, as slot, option key and new value, under the
 * "pokebuilder"/"action" id; STREAM_CODEC writes and reads them in that order.
 */
package com.melvazo.pokebuilder.network

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

/** Asks to set option [key] of the Pokémon in [slot] to [value]. */
data class PokeBuilderActionPayload(val slot: Int, val key: String, val value: String) : class_8710 {
    override fun method_56479(): class_8710.class_9154<PokeBuilderActionPayload> = TYPE

    companion object {
        val TYPE: class_8710.class_9154<PokeBuilderActionPayload> = class_8710.class_9154(
            class_2960.method_60655("pokebuilder", "action")
        )

        val STREAM_CODEC: class_9139<class_2540, PokeBuilderActionPayload> = object : class_9139<class_2540, PokeBuilderActionPayload> {
            override fun decode(buf: class_2540): PokeBuilderActionPayload {
                val slot = buf.method_10816()
                // Key and value both use the limit 64 on read and write; keeping each pair equal
                // keeps the two sides in step.
                val key = buf.method_10800(64)
                val value = buf.method_10800(64)
                return PokeBuilderActionPayload(slot, key, value)
            }

            override fun encode(buf: class_2540, value: PokeBuilderActionPayload) {
                buf.method_10804(value.slot)
                buf.method_10788(value.key, 64)
                // value.value is the option's new value; the outer value is the whole payload.
                buf.method_10788(value.value, 64)
            }
        }
    }
}
