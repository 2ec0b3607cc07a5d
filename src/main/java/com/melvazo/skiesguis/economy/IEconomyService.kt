package com.melvazo.skiesguis.economy

import net.minecraft.class_3222

/**
 * Currency operations for one player, backed by whichever economy mod is loaded.
 */
interface IEconomyService {
    fun balance(player: class_3222, currency: String): Double
    /**
     * Reports through the Boolean whether the change was made. The example reads false as refused.
     */
    fun withdraw(player: class_3222, amount: Double, currency: String): Boolean
    fun deposit(player: class_3222, amount: Double, currency: String): Boolean
    fun set(player: class_3222, amount: Double, currency: String): Boolean
}
