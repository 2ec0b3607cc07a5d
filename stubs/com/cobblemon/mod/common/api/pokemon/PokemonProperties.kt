// Stand-in for Cobblemon's PokemonProperties: parses "species shiny=yes form=x aspect=yes" and makes
// the entity of that Pokemon.
package com.cobblemon.mod.common.api.pokemon

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity
import com.cobblemon.mod.common.pokemon.Pokemon
import net.minecraft.class_1937

class PokemonProperties {
    var species: String? = null
    var shiny: Boolean? = null
    var form: String? = null
    val aspects = linkedSetOf<String>()

    fun createEntity(world: class_1937): PokemonEntity {
        val all = LinkedHashSet<String>()
        if (shiny == true) all += "shiny"
        all += aspects
        return PokemonEntity(world, Pokemon(requireNotNull(species) { "No species given" }, shiny == true, form, all))
    }

    companion object {
        private val YES = setOf("yes", "true", "y")

        fun parse(text: String): PokemonProperties {
            val props = PokemonProperties()
            for (word in text.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }) {
                val key = word.substringBefore('=').lowercase()
                val value = word.substringAfter('=', "")
                when {
                    '=' !in word -> props.species = word.lowercase()
                    key == "shiny" -> props.shiny = value.lowercase() in YES
                    key == "form" -> props.form = value
                    // In this stub, any other key whose value reads as yes becomes an aspect, so
                    // keys that Cobblemon parses itself, such as level, are not read as such here.
                    value.lowercase() in YES -> props.aspects += key
                }
            }
            return props
        }
    }
}
