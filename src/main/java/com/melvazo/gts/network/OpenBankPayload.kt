/*
 * Carries one page of bank entries plus the paging numbers GtsBankScreen needs. The stream is a
 * VarInt entry count, then each entry's id, display name, item id and count, then total, page and
 * page size as VarInts. Decode reads in that same order.
 */
package com.melvazo.gts.network

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

/** One page of the player's GTS bank; currentPage is 0-based, totalEntries counts all pages. */
data class OpenBankPayload(
    val entries: List<Entry>,
    val totalEntries: Int,
    val currentPage: Int,
    val pageSize: Int,
) : class_8710 {
    data class Entry(val id: String, val displayName: String, val itemId: String, val count: Int)

    override fun method_56479(): class_8710.class_9154<OpenBankPayload> = TYPE

    companion object {
        val TYPE: class_8710.class_9154<OpenBankPayload> = class_8710.class_9154(
            class_2960.method_60655("gts", "open_bank")
        )

        val STREAM_CODEC: class_9139<class_2540, OpenBankPayload> = object : class_9139<class_2540, OpenBankPayload> {
            override fun decode(buf: class_2540): OpenBankPayload {
                // A count of 0 gives the empty range 1..0 and no entries. Kotlin evaluates the
                // Entry arguments left to right, so the four reads follow the order encode wrote
                // the fields.
                val entries = (1..buf.method_10816()).map {
                    Entry(buf.method_10800(128), buf.method_10800(256), buf.method_10800(128), buf.method_10816())
                }
                val totalEntries = buf.method_10816()
                val currentPage = buf.method_10816()
                val pageSize = buf.method_10816()
                return OpenBankPayload(entries, totalEntries, currentPage, pageSize)
            }

            override fun encode(buf: class_2540, value: OpenBankPayload) {
                buf.method_10804(value.entries.size)
                for (entry in value.entries) {
                    // The caps of 128, 256 and 128 must stay equal to the ones decode reads with.
                    buf.method_10788(entry.id, 128)
                    buf.method_10788(entry.displayName, 256)
                    buf.method_10788(entry.itemId, 128)
                    buf.method_10804(entry.count)
                }
                buf.method_10804(value.totalEntries)
                buf.method_10804(value.currentPage)
                buf.method_10804(value.pageSize)
            }
        }
    }
}
