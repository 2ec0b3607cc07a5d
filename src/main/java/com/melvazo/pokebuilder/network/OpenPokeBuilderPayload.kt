/*
 * Carries the player's party under the "pokebuilder"/"open" id: a count, then for each Pokémon its
 * slot, species, shiny flag and level. STREAM_CODEC writes and reads these four fields in the same
 * order, so any change to one side needs the same change to the other.
 */
package com.melvazo.pokebuilder.network

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

/** The player's party: one entry per Pokémon, by its party slot. */
data class OpenPokeBuilderPayload(val party: List<Mon>) : class_8710 {
    /**
     * slot is carried apart from the entry's position in the list, and the screen uses slot, not
     * the index, both to mark the selection and to send it.
     */
    data class Mon(val slot: Int, val species: String, val shiny: Boolean, val level: Int)

    override fun method_56479(): class_8710.class_9154<OpenPokeBuilderPayload> = TYPE

    companion object {
        val TYPE: class_8710.class_9154<OpenPokeBuilderPayload> = class_8710.class_9154(
            class_2960.method_60655("pokebuilder", "open")
        )

        val STREAM_CODEC: class_9139<class_2540, OpenPokeBuilderPayload> = object : class_9139<class_2540, OpenPokeBuilderPayload> {
            override fun decode(buf: class_2540): OpenPokeBuilderPayload = OpenPokeBuilderPayload(List(buf.method_10816()) {
                val slot = buf.method_10816()
                val species = buf.method_10800(64)
                val shiny = buf.readBoolean()
                val level = buf.method_10816()
                Mon(slot, species, shiny, level)
            })

            override fun encode(buf: class_2540, value: OpenPokeBuilderPayload) {
                buf.method_10804(value.party.size)
                for (mon in value.party) {
                    buf.method_10804(mon.slot)
                    buf.method_10788(mon.species, 64)
                    buf.method_52964(mon.shiny)
                    buf.method_10804(mon.level)
                }
            }
        }
    }
}
