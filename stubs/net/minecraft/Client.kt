// Stand-in for Minecraft's client (intermediary names): MinecraftClient (class_310) with its window
// (class_1041), options (class_315), sound manager (class_1144) and world (class_638); sounds
// (class_3414, class_1113, class_1109). Tasks given to execute() wait in a queue that the client
// host runs on its thread; every sound played is reported.
package net.minecraft

import java.util.concurrent.ConcurrentLinkedQueue

class class_310 private constructor() {
    @JvmField var field_1755: class_437? = null
    @JvmField val field_1772 = class_327()
    /**
     * A world is present from the start here; the game's client has none until one is joined.
     */
    @JvmField var field_1687: class_638? = class_638()
    @JvmField val field_1690 = class_315()
    private val window = class_1041()
    private val soundManager = class_1144()
    private val tasks = ConcurrentLinkedQueue<Runnable>()
    var out: (String) -> Unit = ::println

    fun execute(task: Runnable) { tasks.add(task) }

    /** Runs the queued tasks, as the client thread does each frame. */
    fun runTasks() { while (true) (tasks.poll() ?: return).run() }

    fun method_1507(screen: class_437?) {
        field_1755 = screen
        screen?.method_25423(this, window.method_4486(), window.method_4502())
    }

    fun method_22683() = window
    fun method_1483() = soundManager

    companion object {
        private val INSTANCE = class_310()
        fun method_1551() = INSTANCE
    }
}

class class_1041 {
    var width = 640
    var height = 360
    fun method_4486() = width
    fun method_4502() = height
}

class class_315 {
    @JvmField var field_1842 = false
}

open class class_1937
class class_638 : class_1937()

class class_3414(val id: class_2960) {
    companion object {
        fun method_47908(id: class_2960) = class_3414(id)
    }
}

interface class_1113 {
    val sound: class_3414
}

class class_1109(override val sound: class_3414, val pitch: Float) : class_1113 {
    companion object {
        fun method_4758(sound: class_3414, pitch: Float) = class_1109(sound, pitch)
    }
}

class class_1144 {
    fun method_4873(sound: class_1113) = class_310.method_1551().out("sound ${sound.sound.id}")
}
