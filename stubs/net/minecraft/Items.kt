// Stand-in for Minecraft's items (intermediary names): Item (class_1792), ItemStack (class_1799),
// Items (class_1802), Registries (class_7923) with the item registry (class_7922). Every valid
// identifier names an item here; the stack carries its count and an optional custom name, which
// stands for the stack's custom-name component.
package net.minecraft

class class_1792(val id: class_2960) {
    override fun toString() = id.toString()
}

class class_1799(private val item: class_1792, private val count: Int) {
    var customName: class_2561? = null

    fun method_7909(): class_1792 = item
    fun method_7947(): Int = count
    /** The custom name, else the item's path with its first letter upper-cased. */
    fun method_7964(): class_2561 = customName
        ?: class_2561.method_43470(item.id.path.replace('_', ' ').replaceFirstChar { it.uppercase() })

    companion object {
        /** PACKET_CODEC: item id, count and custom name. */
        val field_48349: class_9139<class_2540, class_1799> = object : class_9139<class_2540, class_1799> {
            override fun decode(buf: class_2540): class_1799 {
                val stack = class_1799(class_7923.field_41178.method_10223(class_2960.method_60654(buf.method_10800(256))), buf.method_10816())
                if (buf.readBoolean()) stack.customName = class_2561.method_43470(buf.method_10800(256))
                return stack
            }

            override fun encode(buf: class_2540, value: class_1799) {
                buf.method_10788(value.item.id.toString(), 256)
                buf.method_10804(value.count)
                buf.method_52964(value.customName != null)
                value.customName?.let { buf.method_10788(it.getString(), 256) }
            }
        }
    }
}

object class_1802 {
    @JvmField val field_8407 = class_1792(class_2960.method_60655("minecraft", "paper"))
}

class class_7922<T>(private val factory: (class_2960) -> T) {
    private val entries = HashMap<class_2960, T>()
    /**
     * An unknown id makes a new item here; the game's item registry returns air for it.
     */
    fun method_10223(id: class_2960): T = entries.getOrPut(id) { factory(id) }
}

object class_7923 {
    @JvmField val field_41178 = class_7922(::class_1792)
}
