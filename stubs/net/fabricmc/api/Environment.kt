// Stand-in for Fabric Loader's API: the client entrypoint interface and the environment marker.
package net.fabricmc.api

interface ClientModInitializer {
    fun onInitializeClient()
}

enum class EnvType { CLIENT, SERVER }

@Retention(AnnotationRetention.RUNTIME)
annotation class Environment(val value: EnvType)
