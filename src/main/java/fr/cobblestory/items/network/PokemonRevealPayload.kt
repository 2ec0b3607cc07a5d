/*
 * Defines a payload with the species and shiny flag that PokemonRevealScreen's constructor takes.
 * The codec writes the species as a string limited to 128, then the flag, and reads them back in
 * the same order.
 */
package fr.cobblestory.items.network

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

data class PokemonRevealPayload(val species: String, val shiny: Boolean) : class_8710 {
    override fun method_56479(): class_8710.class_9154<PokemonRevealPayload> = TYPE

    companion object {
        val TYPE: class_8710.class_9154<PokemonRevealPayload> = class_8710.class_9154(
            class_2960.method_60655("cobblestory", "pokemon_reveal")
        )

        val STREAM_CODEC: class_9139<class_2540, PokemonRevealPayload> = object : class_9139<class_2540, PokemonRevealPayload> {
            override fun decode(buf: class_2540): PokemonRevealPayload {
                // species is read first because encode writes it first, with the same 128 limit;
                // the flag follows.
                val species = buf.method_10800(128)
                val shiny = buf.readBoolean()
                return PokemonRevealPayload(species, shiny)
            }

            override fun encode(buf: class_2540, value: PokemonRevealPayload) {
                buf.method_10788(value.species, 128)
                buf.method_52964(value.shiny)
            }
        }
    }
}
