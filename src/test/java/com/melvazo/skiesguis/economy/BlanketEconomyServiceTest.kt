/*
 * Checks that the service keeps a separate balance per player and currency. After a deposit of 100
 * tokens, withdrawing 30.5 succeeds and leaves 69.5, a withdrawal of 80 is refused without
 * changing that balance, and the gems balance set to 5 is not affected.
 */
package com.melvazo.skiesguis.economy

import com.melvazo.skiesguis.economy.services.BlanketEconomyService
import java.util.UUID
import net.minecraft.class_3222
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class BlanketEconomyServiceTest {
    @Test
    fun `withdraw takes the amount, and a larger one is refused leaving the balance whole`() {
        val economy = BlanketEconomyService()
        val player = class_3222(UUID.randomUUID())
        economy.deposit(player, 100.0, "tokens")
        economy.set(player, 5.0, "gems")
        assertTrue(economy.withdraw(player, 30.5, "tokens"))
        assertFalse(economy.withdraw(player, 80.0, "tokens"))
        assertEquals(69.5, economy.balance(player, "tokens"))
        assertEquals(5.0, economy.balance(player, "gems"))
    }
}
