// Stand-in for Minecraft's networking and text types (intermediary names): Identifier (class_2960),
// Text (class_2561), PacketByteBuf (class_2540), CustomPayload (class_8710) and its Id, PacketCodec
// (class_9139). Only the members the project calls; the bytes live in a Netty buffer.
package net.minecraft

import io.netty.buffer.ByteBuf
import io.netty.buffer.Unpooled
import java.nio.charset.StandardCharsets

/** Identifier: namespace and path, each limited to the characters the game accepts. */
data class class_2960 private constructor(val namespace: String, val path: String) {
    override fun toString() = "$namespace:$path"

    companion object {
        private val NAMESPACE = Regex("[a-z0-9_.-]+")
        private val PATH = Regex("[a-z0-9_./-]+")

        fun method_60655(namespace: String, path: String): class_2960 {
            require(NAMESPACE.matches(namespace) && PATH.matches(path)) { "Non [a-z0-9_.-] character in identifier: $namespace:$path" }
            return class_2960(namespace, path)
        }

        fun method_60654(id: String): class_2960 =
            if (':' in id) method_60655(id.substringBefore(':'), id.substringAfter(':')) else method_60655("minecraft", id)
    }
}

/** Text: a literal string. */
class class_2561 private constructor(private val text: String) {
    fun getString(): String = text
    override fun toString() = text

    companion object {
        fun method_43470(text: String) = class_2561(text)
    }
}

/** PacketByteBuf: VarInts, length-limited UTF-8 strings and the plain buffer reads and writes. */
class class_2540(private val buf: ByteBuf = Unpooled.buffer()) {
    fun method_10804(value: Int): class_2540 {
        var v = value
        while (v and 0x7F.inv() != 0) { buf.writeByte((v and 0x7F) or 0x80); v = v ushr 7 }
        buf.writeByte(v)
        return this
    }

    fun method_10816(): Int {
        var value = 0
        var shift = 0
        while (true) {
            val b = buf.readByte().toInt()
            value = value or ((b and 0x7F) shl shift)
            if (b and 0x80 == 0) return value
            shift += 7
            if (shift >= 35) throw IllegalStateException("VarInt too big")
        }
    }

    fun method_10788(value: String, maxLength: Int): class_2540 {
        if (value.length > maxLength) throw IllegalStateException("String too big (was ${value.length} characters, max $maxLength)")
        val bytes = value.toByteArray(StandardCharsets.UTF_8)
        method_10804(bytes.size)
        buf.writeBytes(bytes)
        return this
    }

    fun method_10800(maxLength: Int): String {
        val size = method_10816()
        if (size > maxLength * 3 || size < 0) throw IllegalStateException("String too long: $size bytes, max ${maxLength * 3}")
        if (size > buf.readableBytes()) throw IndexOutOfBoundsException("String of $size bytes past the buffer's end")
        val value = buf.readCharSequence(size, StandardCharsets.UTF_8).toString()
        if (value.length > maxLength) throw IllegalStateException("String too long (was ${value.length} characters, max $maxLength)")
        return value
    }

    fun method_52964(value: Boolean): class_2540 { buf.writeBoolean(value); return this }
    fun readBoolean(): Boolean = buf.readBoolean()
    fun writeInt(value: Int): class_2540 { buf.writeInt(value); return this }
    fun readInt(): Int = buf.readInt()
    fun writeLong(value: Long): class_2540 { buf.writeLong(value); return this }
    fun readLong(): Long = buf.readLong()
    fun writeDouble(value: Double): class_2540 { buf.writeDouble(value); return this }
    fun readDouble(): Double = buf.readDouble()
    fun readableBytes(): Int = buf.readableBytes()
}

/** CustomPayload: a payload names its Id. */
interface class_8710 {
    fun method_56479(): class_9154<out class_8710>

    /** CustomPayload.Id. */
    data class class_9154<T : class_8710>(val comp_2242: class_2960)
}

/** PacketCodec. */
interface class_9139<B, V> {
    fun decode(buf: B): V
    fun encode(buf: B, value: V)
}
