// Stand-in for the Bukkit API (not the real server): a connected player (1.8.8 API, Paper's component messages, the forked server's disguise methods).
package org.bukkit.entity;

import java.net.InetSocketAddress;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.messaging.PluginMessageRecipient;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends HumanEntity, CommandSender, OfflinePlayer, PluginMessageRecipient {
    String getDisplayName();
    void setDisplayName(String name);
    String getPlayerListName();
    void setPlayerListName(String name);
    InetSocketAddress getAddress();
    void sendRawMessage(String message);
    void sendMessage(BaseComponent component);
    void sendMessage(BaseComponent... components);
    void kickPlayer(String message);
    void chat(String msg);
    boolean performCommand(String command);
    boolean isSneaking();
    void setSneaking(boolean sneak);
    boolean isSprinting();
    void setSprinting(boolean sprinting);
    void saveData();
    void loadData();
    void playSound(Location location, Sound sound, float volume, float pitch);
    void playSound(Location location, String sound, float volume, float pitch);
    void playEffect(Location loc, Effect effect, int data);
    void sendBlockChange(Location loc, Material material, byte data);
    void sendSignChange(Location loc, String[] lines);
    void updateInventory();
    void setPlayerTime(long time, boolean relative);
    long getPlayerTime();
    void resetPlayerTime();
    float getExp();
    void setExp(float exp);
    int getLevel();
    void setLevel(int level);
    int getTotalExperience();
    void setTotalExperience(int exp);
    void giveExp(int amount);
    float getExhaustion();
    void setExhaustion(float value);
    float getSaturation();
    void setSaturation(float value);
    int getFoodLevel();
    void setFoodLevel(int value);
    Location getBedSpawnLocation();
    boolean getAllowFlight();
    void setAllowFlight(boolean flight);
    void hidePlayer(Player player);
    void showPlayer(Player player);
    boolean canSee(Player player);
    boolean isFlying();
    void setFlying(boolean value);
    void setFlySpeed(float value);
    void setWalkSpeed(float value);
    float getFlySpeed();
    float getWalkSpeed();
    Scoreboard getScoreboard();
    void setScoreboard(Scoreboard scoreboard);
    boolean isHealthScaled();
    void setHealthScaled(boolean scale);
    void setHealthScale(double scale);
    double getHealthScale();
    Entity getSpectatorTarget();
    void setSpectatorTarget(Entity entity);
    void sendTitle(String title, String subtitle);
    void resetTitle();
    int getPing();
    boolean isDisguised();
    String getDisguisedName();
    void disguise(String name, String[] skin);
    void undisguise();
    Spigot spigot();

    class Spigot {
        private boolean collides = true;
        public void sendMessage(BaseComponent component) { throw new UnsupportedOperationException("Not supported yet."); }
        public void sendMessage(BaseComponent... components) { throw new UnsupportedOperationException("Not supported yet."); }
        /**
         * Reads a field that starts true and is written by the setter below, unlike the Bukkit
         * API, whose Spigot methods throw UnsupportedOperationException unless the server
         * overrides them.
         */
        public boolean getCollidesWithEntities() { return collides; }
        public void setCollidesWithEntities(boolean collides) { this.collides = collides; }
        public InetSocketAddress getRawAddress() { throw new UnsupportedOperationException("Not supported yet."); }
        public void respawn() { throw new UnsupportedOperationException("Not supported yet."); }
        /**
         * Always false in this stub, unlike the Bukkit API, whose own body throws
         * UnsupportedOperationException.
         */
        public boolean isInvulnerable() { return false; }
    }
}
