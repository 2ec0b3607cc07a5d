// Stand-in for Fabric API's Event: keeps the registered listeners for the host to call.
package net.fabricmc.fabric.api.event

/**
 * Unlike Fabric's Event, this has no invoker(); the host calls the listeners itself.
 */
class Event<T> {
    val listeners = mutableListOf<T>()
    fun register(listener: T) { listeners += listener }
}
