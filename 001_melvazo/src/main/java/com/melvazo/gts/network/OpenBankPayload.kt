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

    override fun method_56479() = TYPE

    companion object {
        val TYPE = class_8710.class_9154<OpenBankPayload>(class_2960.method_60655("gts", "open_bank"))

        val STREAM_CODEC: class_9139<class_2540, OpenBankPayload> = object : class_9139<class_2540, OpenBankPayload> {
            override fun decode(buf: class_2540) = OpenBankPayload(
                (1..buf.method_10816()).map {
                    Entry(buf.method_10800(128), buf.method_10800(256), buf.method_10800(128), buf.method_10816())
                },
                buf.method_10816(), buf.method_10816(), buf.method_10816(),
            )

            override fun encode(buf: class_2540, value: OpenBankPayload) {
                buf.method_10804(value.entries.size)
                for (e in value.entries) {
                    buf.method_10788(e.id, 128).method_10788(e.displayName, 256).method_10788(e.itemId, 128).method_10804(e.count)
                }
                buf.method_10804(value.totalEntries).method_10804(value.currentPage).method_10804(value.pageSize)
            }
        }
    }
}
