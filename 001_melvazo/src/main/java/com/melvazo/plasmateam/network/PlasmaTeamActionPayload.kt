package com.melvazo.plasmateam.network

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

/** A team action (ACTION_*) and its target member's name ("" when none). */
data class PlasmaTeamActionPayload(val action: Int, val target: String) : class_8710 {
    override fun method_56479() = TYPE

    companion object {
        const val ACTION_LEAVE = 0
        const val ACTION_PROMOTE = 1
        const val ACTION_KICK = 2

        val TYPE = class_8710.class_9154<PlasmaTeamActionPayload>(class_2960.method_60655("plasmateam", "action"))

        val STREAM_CODEC = object : class_9139<class_2540, PlasmaTeamActionPayload> {
            override fun decode(buf: class_2540) = PlasmaTeamActionPayload(buf.method_10816(), buf.method_10800(64))
            override fun encode(buf: class_2540, value: PlasmaTeamActionPayload) { buf.method_10804(value.action).method_10788(value.target, 64) }
        }
    }
}
