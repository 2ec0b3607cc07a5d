/*
 * Carries the kit menu with its own Entry type but borrows the SkiesGui menu codec: encode
 * converts to a SkiesGui menu and writes it, and decode reads one and converts it back. Fields
 * pass through unchanged, so the bytes match the SkiesGui open_menu payload and only TYPE differs.
 */
package com.melvazo.skieskits.network

import net.minecraft.class_1799
import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139
import com.melvazo.skiesguis.network.OpenClientMenuPayload as Skies

/** The kit choice grid; on the wire it has the SkiesGui menu's shape, so its codec is reused. */
data class OpenClientKitMenuPayload(
    val menuId: String,
    val title: String,
    val rows: Int,
    val items: List<Entry>,
    val renderStyle: String,
) : class_8710 {
    /**
     * Mirrors OpenClientMenuPayload.Entry field for field. Both mappings below depend on that, so
     * any new field has to be added to both types.
     */
    data class Entry(val itemKey: String, val slot: Int, val stack: class_1799)

    override fun method_56479(): class_8710.class_9154<OpenClientKitMenuPayload> = TYPE

    companion object {
        val TYPE: class_8710.class_9154<OpenClientKitMenuPayload> = class_8710.class_9154(
            class_2960.method_60655("skieskits", "open_menu")
        )

        val STREAM_CODEC: class_9139<class_2540, OpenClientKitMenuPayload> = object : class_9139<class_2540, OpenClientKitMenuPayload> {
            override fun decode(buf: class_2540): OpenClientKitMenuPayload {
                val menu = Skies.STREAM_CODEC.decode(buf)
                // Builds a new list of kit entries, but each stack reference is passed through as
                // it is.
                val items = menu.items.map { Entry(it.itemKey, it.slot, it.stack) }
                return OpenClientKitMenuPayload(menu.menuId, menu.title, menu.rows, items, menu.renderStyle)
            }

            override fun encode(buf: class_2540, value: OpenClientKitMenuPayload) {
                val items = value.items.map { Skies.Entry(it.itemKey, it.slot, it.stack) }
                Skies.STREAM_CODEC.encode(buf, Skies(value.menuId, value.title, value.rows, items, value.renderStyle))
            }
        }
    }
}
