/*
 * Carries the editable options of one party slot under the "pokebuilder"/"state" id. Each option
 * holds a key that the screen sends back with a change, a label shown to the player, the current
 * value and its choices. STREAM_CODEC writes a nested layout, an option count and, inside each
 * option, a choice count followed by the choices, and reads it back in that order.
 */
package com.melvazo.pokebuilder.network

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

/** What can be changed on the Pokémon in [slot]: each option, its value and the values it can take. */
data class PokeBuilderStatePayload(val slot: Int, val options: List<Option>) : class_8710 {
    /**
     * value need not be one of choices; in that case the screen highlights no choice.
     */
    data class Option(val key: String, val label: String, val value: String, val choices: List<String>)

    override fun method_56479(): class_8710.class_9154<PokeBuilderStatePayload> = TYPE

    companion object {
        val TYPE: class_8710.class_9154<PokeBuilderStatePayload> = class_8710.class_9154(
            class_2960.method_60655("pokebuilder", "state")
        )

        val STREAM_CODEC: class_9139<class_2540, PokeBuilderStatePayload> = object : class_9139<class_2540, PokeBuilderStatePayload> {
            override fun decode(buf: class_2540): PokeBuilderStatePayload {
                val slot = buf.method_10816()
                val options = List(buf.method_10816()) {
                    val key = buf.method_10800(64)
                    val label = buf.method_10800(64)
                    val value = buf.method_10800(64)
                    // A choice count of 0 decodes to an empty list, and the screen then shows only
                    // the option's label, 30 px tall.
                    val choices = List(buf.method_10816()) { buf.method_10800(64) }
                    Option(key, label, value, choices)
                }
                return PokeBuilderStatePayload(slot, options)
            }

            override fun encode(buf: class_2540, value: PokeBuilderStatePayload) {
                buf.method_10804(value.slot)
                buf.method_10804(value.options.size)
                for (option in value.options) {
                    buf.method_10788(option.key, 64)
                    buf.method_10788(option.label, 64)
                    buf.method_10788(option.value, 64)
                    buf.method_10804(option.choices.size)
                    option.choices.forEach { buf.method_10788(it, 64) }
                }
            }
        }
    }
}
