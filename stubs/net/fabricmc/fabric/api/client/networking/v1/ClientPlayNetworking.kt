// Stand-in for Fabric API's ClientPlayNetworking: receivers by payload id (a receiver needs the S2C
// type registered first, as Fabric does), and send(), which encodes through the C2S codec and
// reports what the server would receive.
package net.fabricmc.fabric.api.client.networking.v1

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry
import net.minecraft.class_2960
import net.minecraft.class_310
import net.minecraft.class_8710

object ClientPlayNetworking {
    fun interface PlayPayloadHandler<T : class_8710> {
        fun receive(payload: T, context: Context)
    }

    fun interface Context {
        fun client(): class_310
    }

    private val receivers = HashMap<class_2960, PlayPayloadHandler<*>>()

    fun <T : class_8710> registerGlobalReceiver(type: class_8710.class_9154<T>, handler: PlayPayloadHandler<T>): Boolean {
        requireNotNull(PayloadTypeRegistry.playS2C().codec(type.comp_2242)) {
            "Cannot register handler as no payload type has been registered with name \"${type.comp_2242}\" for S2C"
        }
        if (type.comp_2242 in receivers) return false
        receivers[type.comp_2242] = handler
        return true
    }

    @Suppress("UNCHECKED_CAST")
    fun receiver(id: class_2960) = receivers[id] as PlayPayloadHandler<class_8710>?

    fun send(payload: class_8710) {
        val received = PayloadTypeRegistry.playC2S().roundTrip(payload)
        class_310.method_1551().out("send ${payload.method_56479().comp_2242} $received")
    }
}
