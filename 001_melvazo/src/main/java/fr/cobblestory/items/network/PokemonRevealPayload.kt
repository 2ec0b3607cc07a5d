package fr.cobblestory.items.network

import net.minecraft.*

data class PokemonRevealPayload(val species: String, val shiny: Boolean) : class_8710 {
    override fun method_56479() = TYPE

    companion object {
        val TYPE = class_8710.class_9154<PokemonRevealPayload>(class_2960.method_60655("cobblestory", "pokemon_reveal"))

        val STREAM_CODEC = object : class_9139<class_2540, PokemonRevealPayload> {
            override fun decode(buf: class_2540) = PokemonRevealPayload(buf.method_10800(128), buf.readBoolean())

            override fun encode(buf: class_2540, value: PokemonRevealPayload) {
                buf.method_10788(value.species, 128)
                buf.method_52964(value.shiny)
            }
        }
    }
}
