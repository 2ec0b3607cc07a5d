/*
 * Sends the id of the bank entry to withdraw as one string, capped at 128 chars on both write and
 * read. GtsBankScreen builds it from the clicked row's id, and OpenBankPayload uses the same cap
 * for that field.
 */
package com.melvazo.gts.network

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

/** Withdraws the GTS bank entry with this id. */
data class WithdrawBankPayload(val entryId: String) : class_8710 {
    override fun method_56479(): class_8710.class_9154<WithdrawBankPayload> = TYPE

    companion object {
        val TYPE: class_8710.class_9154<WithdrawBankPayload> = class_8710.class_9154(
            class_2960.method_60655("gts", "bank_withdraw")
        )

        val STREAM_CODEC: class_9139<class_2540, WithdrawBankPayload> = object : class_9139<class_2540, WithdrawBankPayload> {
            override fun decode(buf: class_2540): WithdrawBankPayload = WithdrawBankPayload(buf.method_10800(128))
            override fun encode(buf: class_2540, value: WithdrawBankPayload) { buf.method_10788(value.entryId, 128) }
        }
    }
}
