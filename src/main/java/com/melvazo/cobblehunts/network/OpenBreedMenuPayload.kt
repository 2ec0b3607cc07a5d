/*
 * Sends the player's breeds in the same entry format as the hunts list. Its codec hands both
 * directions to OpenHuntsMenuPayload's readEntries and writeEntries, so changing that format
 * changes both payloads at once. Only the identifier cobblehunts:open_breeds tells the two apart
 * on the wire.
 */
package com.melvazo.cobblehunts.network

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

/** The player's breeds, same entries as the hunts; clicking one sends HuntActionPayload(ACTION_BREED, id). */
data class OpenBreedMenuPayload(val entries: List<OpenHuntsMenuPayload.Entry>) : class_8710 {
    override fun method_56479(): class_8710.class_9154<OpenBreedMenuPayload> = TYPE

    companion object {
        val TYPE: class_8710.class_9154<OpenBreedMenuPayload> = class_8710.class_9154(
            class_2960.method_60655("cobblehunts", "open_breeds")
        )

        val STREAM_CODEC: class_9139<class_2540, OpenBreedMenuPayload> = object : class_9139<class_2540, OpenBreedMenuPayload> {
            override fun decode(buf: class_2540): OpenBreedMenuPayload = OpenBreedMenuPayload(OpenHuntsMenuPayload.readEntries(buf))

            override fun encode(buf: class_2540, value: OpenBreedMenuPayload) {
                OpenHuntsMenuPayload.writeEntries(buf, value.entries)
            }
        }
    }
}
