// Stand-in for the BlanketEconomy mod's API: balances kept in memory per player and currency.
package org.blanketeconomy.api

import java.math.BigDecimal
import java.util.UUID

class BlanketEconomy private constructor() {
    private val balances = HashMap<Pair<UUID, String>, BigDecimal>()

    @Synchronized
    fun getBalance(player: UUID, currency: String): BigDecimal = balances[player to currency] ?: BigDecimal.ZERO

    /** Takes the amount, or nothing and false when the balance is short. */
    @Synchronized
    fun subtractBalance(player: UUID, amount: BigDecimal, currency: String): Boolean {
        val balance = getBalance(player, currency)
        if (balance < amount) return false
        balances[player to currency] = balance - amount
        return true
    }

    @Synchronized
    fun addBalance(player: UUID, amount: BigDecimal, currency: String) {
        balances[player to currency] = getBalance(player, currency) + amount
    }

    @Synchronized
    fun setBalance(player: UUID, amount: BigDecimal, currency: String) {
        balances[player to currency] = amount
    }

    companion object {
        private val API = BlanketEconomy()
        fun getAPI() = API
    }
}
