/*
 * Carries a single slot number under the "pokebuilder"/"close" id, written and read back as one
 * integer by STREAM_CODEC.
 */
package com.melvazo.pokebuilder.network

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

/** Sent once when the screen closes; [slot] is the Pokémon being edited, -1 if none. */
data class ClosePokeBuilderPayload(val slot: Int) : class_8710 {
    override fun method_56479(): class_8710.class_9154<ClosePokeBuilderPayload> = TYPE

    companion object {
        val TYPE: class_8710.class_9154<ClosePokeBuilderPayload> = class_8710.class_9154(
            class_2960.method_60655("pokebuilder", "close")
        )

        val STREAM_CODEC: class_9139<class_2540, ClosePokeBuilderPayload> = object : class_9139<class_2540, ClosePokeBuilderPayload> {
            // Reads the one integer that encode writes; -1 is encoded like any other value and
            // comes back as -1.
            override fun decode(buf: class_2540): ClosePokeBuilderPayload = ClosePokeBuilderPayload(buf.method_10816())
            override fun encode(buf: class_2540, value: ClosePokeBuilderPayload) { buf.method_10804(value.slot) }
        }
    }
}
