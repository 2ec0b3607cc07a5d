/*
 * Runs deposit, set and withdraw calls on two players and two currency names through
 * IEconomyService, and prints all four balances after each step.
 */
package com.melvazo.skiesguis.economy

import com.melvazo.skiesguis.economy.services.BlanketEconomyService
import java.util.UUID
import net.minecraft.class_3222

/**
 * Example: two players, two currencies, through BlanketEconomyService.
 */
fun main() {
    val economy: IEconomyService = BlanketEconomyService()
    val alice = class_3222(UUID.randomUUID())
    val bob = class_3222(UUID.randomUUID())
    // Reads both currencies for both players afresh on each call.
    fun show(step: String) = println(
        "$step -> alice: ${economy.balance(alice, "pokedollars")} pokedollars, ${economy.balance(alice, "tokens")} tokens; " +
            "bob: ${economy.balance(bob, "pokedollars")} pokedollars, ${economy.balance(bob, "tokens")} tokens"
    )
    economy.deposit(alice, 150.0, "pokedollars"); show("deposit 150 pokedollars to alice")
    economy.set(bob, 20.0, "tokens"); show("set bob's tokens to 20")
    economy.withdraw(alice, 40.5, "pokedollars"); show("withdraw 40.5 pokedollars from alice")
    // The result of withdraw is negated, so the printed flag is true when the call reports
    // failure.
    val refused = !economy.withdraw(bob, 25.0, "tokens"); show("withdraw 25 tokens from bob (refused: $refused)")
}
