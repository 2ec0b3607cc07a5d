// Stand-in for Cobblemon's PokemonEntity: a living entity holding its Pokemon, named after it.
package com.cobblemon.mod.common.entity.pokemon

import com.cobblemon.mod.common.pokemon.Pokemon
import net.minecraft.class_1309
import net.minecraft.class_1937
import net.minecraft.class_2561
import net.minecraft.class_2940

class PokemonEntity(world: class_1937, val pokemon: Pokemon) : class_1309(world) {
    override fun method_5477(): class_2561 =
        class_2561.method_43470(pokemon.species + method_5841().method_12789(ASPECTS).orEmpty().joinToString("") { " [$it]" })

    companion object {
        val ASPECTS = class_2940<Set<String>>()
    }
}
