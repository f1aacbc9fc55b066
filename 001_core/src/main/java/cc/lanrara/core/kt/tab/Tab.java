/*
 * Keeps a per-player grid of fake tab entries in step with TabLayout texts. The constructor moves
 * the player onto a scoreboard of their own if needed and ties each cell's team to a unique
 * invisible entry name. update sends the fake entries on its first call only. On every call it
 * splits each changed cell's text across its team's 16-character prefix and suffix, and for 1.8
 * clients it also sends the header and footer when they change. The texts array holds what was
 * last applied, so cells whose text is unchanged are skipped.
 */
package cc.lanrara.core.kt.tab;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import lombok.Getter;

import net.minecraft.server.v1_7_R4.ChatComponentText;
import net.minecraft.server.v1_7_R4.EntityPlayer;
import net.minecraft.server.v1_7_R4.MinecraftServer;
import net.minecraft.server.v1_7_R4.Packet;
import net.minecraft.server.v1_7_R4.PacketPlayOutPlayerInfo;
import net.minecraft.server.v1_7_R4.PlayerInteractManager;
import net.minecraft.server.v1_7_R4.WorldServer;
import net.minecraft.util.com.mojang.authlib.GameProfile;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_7_R4.CraftWorld;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;
import org.spigotmc.ProtocolInjector;

/**
 * One player's custom tab list. Each cell is a fake list entry with an invisible name (sent with
 * a leading "$", which PacketReader strips) whose team on the player's scoreboard carries the
 * text as prefix and suffix. 1.7 clients list entries in the order sent, row by row; 1.8 clients
 * sort them by team name, column by column.
 */
public class Tab {

    /**
     * Shared by all players and filled lazily, so each slot's fake entry object is built once
     * however many tabs are made.
     */
    private static final EntityPlayer[] ENTRIES = new EntityPlayer[TabLayout.COLUMNS * TabLayout.ROWS];

    private final Player player;
    private final boolean is18;
    private final Team[] teams = new Team[TabLayout.COLUMNS * TabLayout.ROWS];
    @Getter
    private final String[] texts = new String[TabLayout.COLUMNS * TabLayout.ROWS];
    @Getter
    private String header = "";
    @Getter
    private String footer = "";
    private boolean sent;

    public Tab(Player player) {
        this.player = player;
        this.is18 = TabUtils.is18(player);

        Scoreboard scoreboard = player.getScoreboard();
        // The teams are registered on this scoreboard, so a player still on the main scoreboard
        // first gets a new one, keeping the tab teams off the board every player shares.
        if (scoreboard == Bukkit.getScoreboardManager().getMainScoreboard()) {
            scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
            player.setScoreboard(scoreboard);
        }
        for (int column = 0; column < columns(); column++) {
            for (int row = 0; row < TabLayout.ROWS; row++) {
                int slot = column * TabLayout.ROWS + row;
                // For a 1.8 client the team number is the column-major slot, so sorting by name
                // reads column by column. For 1.7 it is the row-major position: column 1, row 2
                // gives 2*3+1 = 7 rather than slot 22.
                String name = String.format("$tab%02d", is18 ? slot : row * columns() + column);
                Team team = scoreboard.getTeam(name);
                // An existing team of that name is reused, so building a second Tab on the same
                // scoreboard does not try to register it twice.
                teams[slot] = team == null ? scoreboard.registerNewTeam(name) : team;
                teams[slot].addEntry(entryName(slot));
                // The empty string matches what TabLayout.get returns for an unset cell, so the
                // first update only touches cells that have text.
                texts[slot] = "";
            }
        }
    }

    private int columns() {
        return is18 ? TabLayout.COLUMNS : TabLayout.COLUMNS - 1;
    }

    /**
     * Two colour codes and a reset: unique per cell and invisible.
     */
    private static String entryName(int slot) {
        // Across the 80 slots, slot/16 runs from 0 to 4 and slot%16 from 0 to 15, so each slot
        // gets a distinct pair of colour codes.
        return ChatColor.values()[slot / 16].toString() + ChatColor.values()[slot % 16] + ChatColor.RESET;
    }

    private static synchronized EntityPlayer entry(int slot) {
        if (ENTRIES[slot] == null) {
            WorldServer world = ((CraftWorld) Bukkit.getWorlds().get(0)).getHandle();
            // The UUID is derived from the slot number, so each slot's entry gets the same UUID on
            // every build.
            GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("tab" + slot).getBytes(StandardCharsets.UTF_8)), "$" + entryName(slot));
            ENTRIES[slot] = new EntityPlayer(MinecraftServer.getServer(), world, profile, new PlayerInteractManager(world));
        }
        return ENTRIES[slot];
    }

    private void send(Packet packet) {
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
    }

    /**
     * Shows the layout; only what changed is sent again.
     */
    public void update(TabLayout layout) {
        // Add packets go out only on the first update, in row-major order, so a 1.7 client lists
        // them row by row. A 1.7 client receives 60 entries and a 1.8 client receives 80.
        if (!sent) {
            sent = true;
            for (int row = 0; row < TabLayout.ROWS; row++) {
                for (int column = 0; column < columns(); column++) {
                    send(PacketPlayOutPlayerInfo.addPlayer(entry(column * TabLayout.ROWS + row)));
                }
            }
        }

        for (int column = 0; column < columns(); column++) {
            for (int row = 0; row < TabLayout.ROWS; row++) {
                int slot = column * TabLayout.ROWS + row;
                String text = layout.get(column, row);
                if (!text.equals(texts[slot])) {
                    texts[slot] = text;
                    // The prefix takes at most 16 characters, but stops at 15 when the 16th is a
                    // colour sign that would lose its code. For example, a 20-character text with
                    // a colour sign at index 15 gets a 15-character prefix.
                    int cut = text.length() > 16 ? (text.charAt(15) == ChatColor.COLOR_CHAR ? 15 : 16) : text.length();
                    // The suffix starts with the prefix's last colours, so the colour carries
                    // over. It is then cut to 16 characters, and any text beyond the prefix plus
                    // suffix is dropped.
                    String suffix = cut == text.length() ? "" : ChatColor.getLastColors(text.substring(0, cut)) + text.substring(cut);
                    teams[slot].setPrefix(text.substring(0, cut));
                    teams[slot].setSuffix(suffix.length() > 16 ? suffix.substring(0, 16) : suffix);
                }
            }
        }

        // Header and footer go only to 1.8 clients, and only when either one differs from the last
        // pair sent.
        if (is18 && (!layout.getHeaderText().equals(header) || !layout.getFooterText().equals(footer))) {
            header = layout.getHeaderText();
            footer = layout.getFooterText();
            send(new ProtocolInjector.PacketTabHeader(new ChatComponentText(header), new ChatComponentText(footer)));
        }
    }
}
