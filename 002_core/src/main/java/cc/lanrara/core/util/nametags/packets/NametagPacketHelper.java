/*
 * Builds scoreboard team packets for the 1.8 server. Each builder creates an empty
 * PacketPlayOutScoreboardTeam and writes its fields by name through FieldBoundReflections handles,
 * which are looked up once in the static initializer and shared by every call. The full
 * createPacket fills only the fields that its action number calls for. The short overload sets the
 * team name, action and player collection, and teamRemovePacket sets only the name and action 1.
 */
package cc.lanrara.core.util.nametags.packets;

import cc.lanrara.core.util.reflection.FieldBoundReflections;

import java.util.ArrayList;
import java.util.Collection;

import net.minecraft.server.v1_8_R3.PacketPlayOutScoreboardTeam;
import net.minecraft.server.v1_8_R3.ScoreboardTeamBase;

public class NametagPacketHelper {

    private static final FieldBoundReflections SCORE_TEAM_E = FieldBoundReflections
            .access(PacketPlayOutScoreboardTeam.class, "e");
    private static final FieldBoundReflections SCORE_TEAM_F = FieldBoundReflections
            .access(PacketPlayOutScoreboardTeam.class, "f");
    private static final FieldBoundReflections SCORE_TEAM_A = FieldBoundReflections
            .access(PacketPlayOutScoreboardTeam.class, "a");
    private static final FieldBoundReflections SCORE_TEAM_H = FieldBoundReflections
            .access(PacketPlayOutScoreboardTeam.class, "h");
    private static final FieldBoundReflections SCORE_TEAM_B = FieldBoundReflections
            .access(PacketPlayOutScoreboardTeam.class, "b");
    private static final FieldBoundReflections SCORE_TEAM_C = FieldBoundReflections
            .access(PacketPlayOutScoreboardTeam.class, "c");
    private static final FieldBoundReflections SCORE_TEAM_D = FieldBoundReflections
            .access(PacketPlayOutScoreboardTeam.class, "d");
    private static final FieldBoundReflections SCORE_TEAM_I = FieldBoundReflections
            .access(PacketPlayOutScoreboardTeam.class, "i");
    private static final FieldBoundReflections SCORE_TEAM_G = FieldBoundReflections
            .access(PacketPlayOutScoreboardTeam.class, "g");

    /**
     * Every call sets e, f, name and action, and the other fields depend on the action. With
     * action 1, for example, the packet carries only those four. This overload neither truncates
     * the name nor replaces a null players.
     */
    public static PacketPlayOutScoreboardTeam createPacket(String name, String prefix, String suffix, Collection<?> players,
                                                           int action, boolean seeFriendlyInvis, boolean nametagVisibility) {
        PacketPlayOutScoreboardTeam scoreboardTeamAddPacket = new PacketPlayOutScoreboardTeam();

        SCORE_TEAM_E.set(scoreboardTeamAddPacket, nametagVisibility ? ScoreboardTeamBase.EnumNameTagVisibility.ALWAYS.e : ScoreboardTeamBase.EnumNameTagVisibility.NEVER.e);
        SCORE_TEAM_F.set(scoreboardTeamAddPacket, -1);
        SCORE_TEAM_A.set(scoreboardTeamAddPacket, name);
        SCORE_TEAM_H.set(scoreboardTeamAddPacket, action);

        // Actions 0 and 2 also carry the name in b, the prefix, the suffix and the i flag. For
        // example, action 2 with seeFriendlyInvis true writes i = 2 but leaves g unset.
        if (action == 0 || action == 2) {
            SCORE_TEAM_B.set(scoreboardTeamAddPacket, name);
            SCORE_TEAM_C.set(scoreboardTeamAddPacket, prefix);
            SCORE_TEAM_D.set(scoreboardTeamAddPacket, suffix);
            SCORE_TEAM_I.set(scoreboardTeamAddPacket, seeFriendlyInvis ? 2 : 1);
        }

        // The player collection is written only when the action is 0.
        if (action == 0) {
            SCORE_TEAM_G.set(scoreboardTeamAddPacket, players);
        }

        return scoreboardTeamAddPacket;
    }

    /**
     * Replaces a null players with an empty list and cuts the name to its first 16 characters, so
     * a 20-character name keeps characters 0 through 15. A null name throws at name.length().
     */
    public static PacketPlayOutScoreboardTeam createPacket(String name, Collection<?> players, int action) {
        PacketPlayOutScoreboardTeam scoreboardTeamAddPacket = new PacketPlayOutScoreboardTeam();

        if (players == null) {
            players = new ArrayList<>();
        }

        if (name.length() > 16) {
            name = name.substring(0, 16);
        }

        SCORE_TEAM_A.set(scoreboardTeamAddPacket, name);
        SCORE_TEAM_H.set(scoreboardTeamAddPacket, action);
        // Unlike the full overload, this one writes players for every action.
        SCORE_TEAM_G.set(scoreboardTeamAddPacket, players);

        return scoreboardTeamAddPacket;
    }

    /**
     * Unlike the short createPacket, this builder does not cut the name to 16 characters.
     */
    public static PacketPlayOutScoreboardTeam teamRemovePacket(String name) {
        PacketPlayOutScoreboardTeam scoreboardTeamRemovePacket = new PacketPlayOutScoreboardTeam();
        SCORE_TEAM_H.set(scoreboardTeamRemovePacket, 1);
        SCORE_TEAM_A.set(scoreboardTeamRemovePacket, name);
        return scoreboardTeamRemovePacket;
    }

}
