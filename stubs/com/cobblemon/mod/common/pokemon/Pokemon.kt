// Stand-in for Cobblemon's Pokemon: the species, shininess, form and aspects a property string set.
package com.cobblemon.mod.common.pokemon

class Pokemon(val species: String, val shiny: Boolean, val form: String?, val aspects: Set<String>)
