// Stand-in for Fabric API's PayloadTypeRegistry: one codec per payload id and direction; an id
// registered twice in one direction throws, as Fabric does.
package net.fabricmc.fabric.api.networking.v1

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

class PayloadTypeRegistry private constructor(private val direction: String) {
    private val codecs = HashMap<class_2960, class_9139<class_2540, class_8710>>()

    /**
     * Returns nothing here; Fabric's register returns the registered type and codec.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : class_8710> register(id: class_8710.class_9154<T>, codec: class_9139<class_2540, T>) {
        require(id.comp_2242 !in codecs) { "Packet type ${id.comp_2242} is already registered in $direction!" }
        codecs[id.comp_2242] = codec as class_9139<class_2540, class_8710>
    }

    fun codec(id: class_2960) = codecs[id]

    /** Encodes the payload with its registered codec and decodes the bytes, as the wire does. */
    fun roundTrip(payload: class_8710): class_8710 {
        val id = payload.method_56479().comp_2242
        val codec = codecs[id] ?: throw IllegalArgumentException("No $direction codec registered for $id")
        val buf = class_2540()
        codec.encode(buf, payload)
        return codec.decode(buf)
    }

    companion object {
        private val S2C = PayloadTypeRegistry("play S2C")
        private val C2S = PayloadTypeRegistry("play C2S")
        fun playS2C() = S2C
        fun playC2S() = C2S
    }
}
