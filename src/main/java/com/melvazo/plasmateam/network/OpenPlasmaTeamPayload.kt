/*
 * Carries a team's name, rank, points and member list as one payload under the "plasmateam"/"open"
 * id held in TYPE. STREAM_CODEC writes the fields in a fixed order and reads them back in that
 * same order, so encode and decode must change together. The member list travels as a count
 * followed by each member's name, role and online flag.
 */
package com.melvazo.plasmateam.network

import net.minecraft.class_2540
import net.minecraft.class_2960
import net.minecraft.class_8710
import net.minecraft.class_9139

/** The team screen: team name, its rank and points, and its members. */
data class OpenPlasmaTeamPayload(val teamName: String, val rank: Int, val points: Int, val members: List<Member>) : class_8710 {
    data class Member(val name: String, val role: String, val online: Boolean)

    override fun method_56479(): class_8710.class_9154<OpenPlasmaTeamPayload> = TYPE

    companion object {
        val TYPE: class_8710.class_9154<OpenPlasmaTeamPayload> = class_8710.class_9154(
            class_2960.method_60655("plasmateam", "open")
        )

        /**
         * Every string read and write here passes 64, and each read must match its write in order
         * and limit, or decode takes the wrong bytes for every later field.
         */
        val STREAM_CODEC: class_9139<class_2540, OpenPlasmaTeamPayload> = object : class_9139<class_2540, OpenPlasmaTeamPayload> {
            override fun decode(buf: class_2540): OpenPlasmaTeamPayload {
                val teamName = buf.method_10800(64)
                val rank = buf.method_10816()
                val points = buf.method_10816()
                // The count read first sizes the list, so a count of 0 gives an empty member list;
                // each element then reads its name, role and flag in turn.
                val members = List(buf.method_10816()) {
                    val name = buf.method_10800(64)
                    val role = buf.method_10800(64)
                    val online = buf.readBoolean()
                    Member(name, role, online)
                }
                return OpenPlasmaTeamPayload(teamName, rank, points, members)
            }

            override fun encode(buf: class_2540, value: OpenPlasmaTeamPayload) {
                buf.method_10788(value.teamName, 64)
                buf.method_10804(value.rank)
                buf.method_10804(value.points)
                buf.method_10804(value.members.size)
                for (member in value.members) {
                    buf.method_10788(member.name, 64)
                    buf.method_10788(member.role, 64)
                    buf.method_52964(member.online)
                }
            }
        }
    }
}
