/*
 * Asks for one page of GTS listings by its 0-based number, written as a single VarInt on the gts
 * request_page channel. GtsScreen sends it from ◀ / ▶ with the current page minus or plus one, and
 * never below 0.
 */
package com.melvazo.gts.network

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

/** Asks the server for a page of GTS listings; page is 0-based. */
data class RequestGtsPagePayload(val page: Int) : class_8710 {
    override fun method_56479(): class_8710.class_9154<RequestGtsPagePayload> = TYPE

    companion object {
        val TYPE: class_8710.class_9154<RequestGtsPagePayload> = class_8710.class_9154(
            class_2960.method_60655("gts", "request_page")
        )

        val STREAM_CODEC: class_9139<class_2540, RequestGtsPagePayload> = object : class_9139<class_2540, RequestGtsPagePayload> {
            override fun decode(buf: class_2540): RequestGtsPagePayload = RequestGtsPagePayload(buf.method_10816())
            override fun encode(buf: class_2540, value: RequestGtsPagePayload) { buf.method_10804(value.page) }
        }
    }
}
