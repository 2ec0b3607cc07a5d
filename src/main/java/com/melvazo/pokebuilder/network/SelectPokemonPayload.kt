/*
 * Carries one party slot under the "pokebuilder"/"select" id, sent when a party row is clicked;
 * STREAM_CODEC writes and reads it as a single integer.
 */
package com.melvazo.pokebuilder.network

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

/** The party slot the player picked. */
data class SelectPokemonPayload(val slot: Int) : class_8710 {
    override fun method_56479(): class_8710.class_9154<SelectPokemonPayload> = TYPE

    companion object {
        val TYPE: class_8710.class_9154<SelectPokemonPayload> = class_8710.class_9154(
            class_2960.method_60655("pokebuilder", "select")
        )

        val STREAM_CODEC: class_9139<class_2540, SelectPokemonPayload> = object : class_9139<class_2540, SelectPokemonPayload> {
            // The slot comes from the party entry's slot field, not from its row position.
            override fun decode(buf: class_2540): SelectPokemonPayload = SelectPokemonPayload(buf.method_10816())
            override fun encode(buf: class_2540, value: SelectPokemonPayload) { buf.method_10804(value.slot) }
        }
    }
}
