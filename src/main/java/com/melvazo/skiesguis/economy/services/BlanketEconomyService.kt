/*
 * Adapts the BlanketEconomy API to IEconomyService. Amounts cross between the interface's Double
 * values and the API's BigDecimal values, and each account is keyed by the player's method_5667()
 * result together with the currency string.
 */
package com.melvazo.skiesguis.economy.services

import com.melvazo.skiesguis.economy.IEconomyService
import com.melvazo.skiesguis.utils.Utils
import java.math.BigDecimal
import net.minecraft.class_3222
import org.blanketeconomy.api.BlanketEconomy

class BlanketEconomyService : IEconomyService {

    init {
        Utils.printInfo("BlanketEconomy has been found and loaded for any Currency actions/requirements!")
    }

    override fun balance(player: class_3222, currency: String): Double {
        return BlanketEconomy.getAPI().getBalance(player.method_5667(), currency).toDouble()
    }

    override fun withdraw(player: class_3222, amount: Double, currency: String): Boolean {
        // Unlike deposit and set, this passes on whatever subtractBalance returns, so callers can
        // tell whether the withdrawal went through.
        return BlanketEconomy.getAPI().subtractBalance(player.method_5667(), BigDecimal.valueOf(amount), currency)
    }

    override fun deposit(player: class_3222, amount: Double, currency: String): Boolean {
        BlanketEconomy.getAPI().addBalance(player.method_5667(), BigDecimal.valueOf(amount), currency)
        // The API call's outcome is not inspected here; this method's result is fixed at true.
        return true
    }

    override fun set(player: class_3222, amount: Double, currency: String): Boolean {
        BlanketEconomy.getAPI().setBalance(player.method_5667(), BigDecimal.valueOf(amount), currency)
        return true
    }
}
