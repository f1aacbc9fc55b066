// Stand-in for NMS v1_8_R3 (not the real server): a team change: name "a", display "b", prefix "c", suffix "d",
// name-tag visibility "e", colour "f", players "g", action "h" (0 create, 1 remove, 2 update, 3 join, 4 leave), friendly flags "i".
package net.minecraft.server.v1_8_R3;

import java.util.ArrayList;
import java.util.Collection;

public class PacketPlayOutScoreboardTeam implements Packet<PacketListenerPlayOut> {
    private String a = "", b = "", c = "", d = "";
    private String e = ScoreboardTeamBase.EnumNameTagVisibility.ALWAYS.e;
    private int f = -1;
    private Collection<String> g = new ArrayList<>();
    private int h, i;

    public PacketPlayOutScoreboardTeam() {
    }

    /** The forked server's constructor: team name (also shown), players, action, prefix, suffix and colour. */
    public PacketPlayOutScoreboardTeam(String name, Collection<String> players, int action, String prefix, String suffix, int color) {
        a = name;
        b = name;
        c = prefix;
        d = suffix;
        f = color;
        g.addAll(players);
        h = action;
    }
}
