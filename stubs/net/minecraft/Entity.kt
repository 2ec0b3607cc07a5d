// Stand-in for Minecraft's entities (intermediary names): Entity (class_1297), LivingEntity
// (class_1309), DataTracker (class_2945) and its keys (class_2940), ServerPlayerEntity (class_3222).
// No world simulation: an entity keeps its tracked values, angles and age.
package net.minecraft

import java.util.UUID

class class_2940<T>

class class_2945 {
    private val values = HashMap<class_2940<*>, Any?>()
    fun <T> method_12778(key: class_2940<T>, value: T) { values[key] = value }
    @Suppress("UNCHECKED_CAST")
    fun <T> method_12789(key: class_2940<T>): T? = values[key] as T?
}

open class class_1297(val world: class_1937) {
    private val dataTracker = class_2945()
    var age = 0
    var headYaw = 0f
    var pitch = 0f

    fun method_5841() = dataTracker
    open fun method_5773() { age++ }
    /**
     * These are fixed sizes here; the game takes them from the entity type's dimensions.
     */
    open fun method_17681(): Float = 0.6f
    open fun method_17682(): Float = 1.8f
    fun method_5847(yaw: Float) { headYaw = yaw }
    fun method_36457(value: Float) { pitch = value }
    open fun method_5477(): class_2561 = class_2561.method_43470(javaClass.simpleName)
}

open class class_1309(world: class_1937) : class_1297(world) {
    @JvmField var field_6283 = 0f
    @JvmField var field_6220 = 0f
}

open class class_3222(private val uuid: UUID) {
    fun method_5667(): UUID = uuid
}
