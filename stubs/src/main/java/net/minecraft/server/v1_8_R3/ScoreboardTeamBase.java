// Stand-in for NMS v1_8_R3 (not the real server): a scoreboard team.
package net.minecraft.server.v1_8_R3;

public abstract class ScoreboardTeamBase {
    public enum EnumNameTagVisibility {
        ALWAYS("always"), NEVER("never"), HIDE_FOR_OTHER_TEAMS("hideForOtherTeams"), HIDE_FOR_OWN_TEAM("hideForOwnTeam");

        public final String e;

        EnumNameTagVisibility(String name) {
            e = name;
        }
    }
}
