// Stand-in for LunarClient's Bukkit API (not the real plug-in): no player runs that client here, so nothing is sent.
package com.lunarclient.bukkitapi;

import java.util.List;
import org.bukkit.entity.Player;

public class LunarClientAPI {
    private static final LunarClientAPI instance = new LunarClientAPI();

    public static LunarClientAPI getInstance() {
        return instance;
    }

    public boolean isRunningLunarClient(Player player) {
        return false;
    }

    public void giveAllStaffModules(Player player) {
    }

    public void disableAllStaffModules(Player player) {
    }

    public void overrideNametag(Player target, List<String> nametag, Player viewer) {
    }

    public void resetNametag(Player target, Player viewer) {
    }
}
