/*
 * Sends the player's hunts and defines the entry format that the breeds payload shares.
 * readEntries and writeEntries are the only place that format is written down: a count, then for
 * each entry its id (limit 128), label (limit 256), progress and target. This payload's codec and
 * OpenBreedMenuPayload's both call them, so the reader and the writer must keep the same field
 * order.
 */
package com.melvazo.cobblehunts.network

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

/** The player's hunts; clicking one sends HuntActionPayload(ACTION_HUNT, id). */
data class OpenHuntsMenuPayload(val entries: List<Entry>) : class_8710 {
    /** One hunt or breed: progress out of target. */
    data class Entry(val id: String, val label: String, val progress: Int, val target: Int)

    override fun method_56479(): class_8710.class_9154<OpenHuntsMenuPayload> = TYPE

    companion object {
        val TYPE: class_8710.class_9154<OpenHuntsMenuPayload> = class_8710.class_9154(
            class_2960.method_60655("cobblehunts", "open_hunts")
        )

        /** Shared with OpenBreedMenuPayload. */
        fun readEntries(buf: class_2540): List<Entry> = List(buf.method_10816()) {
            // Reads exactly the fields writeEntries writes, in the same order: id, label,
            // progress, target.
            val id = buf.method_10800(128)
            val label = buf.method_10800(256)
            val progress = buf.method_10816()
            val target = buf.method_10816()
            Entry(id, label, progress, target)
        }

        fun writeEntries(buf: class_2540, entries: List<Entry>) {
            // The count goes first so readEntries knows how many entries follow; an empty list
            // writes only the count 0.
            buf.method_10804(entries.size)
            for (entry in entries) {
                buf.method_10788(entry.id, 128)
                buf.method_10788(entry.label, 256)
                buf.method_10804(entry.progress)
                buf.method_10804(entry.target)
            }
        }

        val STREAM_CODEC: class_9139<class_2540, OpenHuntsMenuPayload> = object : class_9139<class_2540, OpenHuntsMenuPayload> {
            override fun decode(buf: class_2540): OpenHuntsMenuPayload = OpenHuntsMenuPayload(readEntries(buf))

            override fun encode(buf: class_2540, value: OpenHuntsMenuPayload) {
                writeEntries(buf, value.entries)
            }
        }
    }
}
