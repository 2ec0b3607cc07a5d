package com.melvazo.gts.network

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

// The GTS and bank screens' requests (C2S): a page number (0-based) or the id of a listing / entry.

private fun <T : class_8710> id(path: String) = class_8710.class_9154<T>(class_2960.method_60655("gts", path))

private fun <T> intCodec(make: (Int) -> T, get: (T) -> Int): class_9139<class_2540, T> = object : class_9139<class_2540, T> {
    override fun decode(buf: class_2540) = make(buf.method_10816())
    override fun encode(buf: class_2540, value: T) { buf.method_10804(get(value)) }
}

private fun <T> idCodec(make: (String) -> T, get: (T) -> String): class_9139<class_2540, T> = object : class_9139<class_2540, T> {
    override fun decode(buf: class_2540) = make(buf.method_10800(128))
    override fun encode(buf: class_2540, value: T) { buf.method_10788(get(value), 128) }
}

data class RequestGtsPagePayload(val page: Int) : class_8710 {
    override fun method_56479() = TYPE
    companion object {
        val TYPE = id<RequestGtsPagePayload>("request_page")
        val STREAM_CODEC = intCodec(::RequestGtsPagePayload, RequestGtsPagePayload::page)
    }
}

data class BuyGtsListingPayload(val listingId: String) : class_8710 {
    override fun method_56479() = TYPE
    companion object {
        val TYPE = id<BuyGtsListingPayload>("buy")
        val STREAM_CODEC = idCodec(::BuyGtsListingPayload, BuyGtsListingPayload::listingId)
    }
}

data class CancelListingPayload(val listingId: String) : class_8710 {
    override fun method_56479() = TYPE
    companion object {
        val TYPE = id<CancelListingPayload>("cancel")
        val STREAM_CODEC = idCodec(::CancelListingPayload, CancelListingPayload::listingId)
    }
}

data class RequestBankPagePayload(val page: Int) : class_8710 {
    override fun method_56479() = TYPE
    companion object {
        val TYPE = id<RequestBankPagePayload>("bank_page")
        val STREAM_CODEC = intCodec(::RequestBankPagePayload, RequestBankPagePayload::page)
    }
}

data class WithdrawBankPayload(val entryId: String) : class_8710 {
    override fun method_56479() = TYPE
    companion object {
        val TYPE = id<WithdrawBankPayload>("bank_withdraw")
        val STREAM_CODEC = idCodec(::WithdrawBankPayload, WithdrawBankPayload::entryId)
    }
}
