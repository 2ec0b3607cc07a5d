package com.melvazo.plasmateam.network

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

/** The team screen: team name, its rank and points, and its members. */
data class OpenPlasmaTeamPayload(val teamName: String, val rank: Int, val points: Int, val members: List<Member>) : class_8710 {
    data class Member(val name: String, val role: String, val online: Boolean)

    override fun method_56479() = TYPE

    companion object {
        val TYPE = class_8710.class_9154<OpenPlasmaTeamPayload>(class_2960.method_60655("plasmateam", "open"))

        val STREAM_CODEC = object : class_9139<class_2540, OpenPlasmaTeamPayload> {
            override fun decode(buf: class_2540) = OpenPlasmaTeamPayload(buf.method_10800(64), buf.method_10816(), buf.method_10816(),
                List(buf.method_10816()) { Member(buf.method_10800(64), buf.method_10800(64), buf.readBoolean()) })

            override fun encode(buf: class_2540, value: OpenPlasmaTeamPayload) {
                buf.method_10788(value.teamName, 64).method_10804(value.rank).method_10804(value.points).method_10804(value.members.size)
                for (m in value.members) buf.method_10788(m.name, 64).method_10788(m.role, 64).method_52964(m.online)
            }
        }
    }
}
