/*
 * Carries one team action code and a target name as a payload under the "plasmateam"/"action" id;
 * the codec writes the action and then the target, and reads them back in that order.
 */
package com.melvazo.plasmateam.network

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

/** A team action (ACTION_*) and its target member's name ("" when none). */
data class PlasmaTeamActionPayload(val action: Int, val target: String) : class_8710 {
    override fun method_56479(): class_8710.class_9154<PlasmaTeamActionPayload> = TYPE

    companion object {
        /**
         * Codes sent in the action field; decode accepts any integer, not only these three.
         */
        const val ACTION_LEAVE = 0
        const val ACTION_PROMOTE = 1
        const val ACTION_KICK = 2

        val TYPE: class_8710.class_9154<PlasmaTeamActionPayload> = class_8710.class_9154(
            class_2960.method_60655("plasmateam", "action")
        )

        val STREAM_CODEC: class_9139<class_2540, PlasmaTeamActionPayload> = object : class_9139<class_2540, PlasmaTeamActionPayload> {
            override fun decode(buf: class_2540): PlasmaTeamActionPayload {
                val action = buf.method_10816()
                val target = buf.method_10800(64)
                return PlasmaTeamActionPayload(action, target)
            }

            override fun encode(buf: class_2540, value: PlasmaTeamActionPayload) {
                buf.method_10804(value.action)
                // An empty target is still written as a string, so decode reads a string after the
                // action in every case.
                buf.method_10788(value.target, 64)
            }
        }
    }
}
