/*
 * Shows one hosted UHC server as a golden apple. Its lore is built from a JSON status string kept
 * in that server's Redis data. getDescription parses fields such as state, host, mode, nether,
 * caves, the opening time and scenarios into coloured lines. If the data is missing or cannot be
 * parsed, it falls back to a short default lore. getStateOf offers the same status field, with
 * colour codes stripped, as a static lookup for other code. A click runs the joinqueue command for
 * the server.
 */
package cc.lanrara.core.server.menus.button;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.menu.Button;
import cc.lanrara.core.server.ServerData;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.chat.StringUtil;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;

public class HardcoreServerButton extends Button {
    private final String serverName;
    /**
     * One parser instance is shared by all buttons.
     */
    private static final JsonParser PARSER = new JsonParser();
    /**
     * This per-button buffer is cleared and refilled on every getDescription call. The returned
     * list is the buffer itself, so a later call changes a list that was returned earlier.
     */
    private final List<String> lore = new ArrayList<>();
    /**
     * Arrays.asList gives a fixed-size list, and this one is returned directly as the fallback
     * lore.
     */
    private final static List<String> DEFAULT_LORE = Arrays.asList(
            " ",
            CC.GREEN + "Click to connect!"
    );

    @Override
    public String getName(Player player) {
        return CC.GOLD + serverName.toUpperCase();
    }

    /**
     * Returns the colour-free status text, or null when Redis has no data or the extra data is not
     * a JSON object.
     */
    public static String getStateOf(String server) {
        ServerData data = CorePlugin.getInstance().getRedisManager().getServerDataByName(server);

        if (data == null) {
            return null;
        }
        try {
            // getAsJsonObject throws IllegalStateException when the parsed value is not an object,
            // and the catch below turns that into null.
            JsonObject jsonObject = PARSER.parse(data.getExtraData()).getAsJsonObject();
            return ChatColor.stripColor(jsonObject.get("status").getAsString());

        } catch (IllegalStateException ex) {
            return null;
        }
    }

    @Override
    public List<String> getDescription(Player player) {
        // With no Redis entry, the server is treated as offline and the default lore is returned.
        ServerData data = CorePlugin.getInstance().getRedisManager().getServerDataByName(serverName);

        if (data == null) {
            return DEFAULT_LORE;
        }
        try {
            // The buffer is cleared before parsing, so lines from the last call do not pile up.
            lore.clear();
            JsonObject jsonObject = PARSER.parse(data.getExtraData()).getAsJsonObject();
            lore.add(CC.CHAT_SEPARATOR);
            lore.add("§eState: §6" + jsonObject.get("status").getAsString());
            lore.add("§eHost: §6" + jsonObject.get("host").getAsString());
            lore.add("§eMode: §6" + jsonObject.get("type").getAsString());
            // The "nether" field must be a JSON boolean, which getNiceBoolean turns into display
            // text.
            lore.add("§eNether: §6" + StringUtil.getNiceBoolean(jsonObject.get("nether").getAsBoolean()));
            if (jsonObject.has("cavetype")) {
                lore.add("§eCaves: §6" + jsonObject.get("cavetype").getAsString());
            }


            String status = jsonObject.get("status").getAsString();
            String stripped = ChatColor.stripColor(status);
            // The colour codes are stripped so that a coloured "Scheduled" still matches. The
            // opening line is added only when the status is Scheduled and the "opening" string is
            // not empty.
            if (stripped.equals("Scheduled") && !jsonObject.get("opening").getAsString().isEmpty()) {
                lore.add("§eOpening: §6" + jsonObject.get("opening").getAsString());
            }

            lore.add("§eOnline: §6" + data.getOnlinePlayers());
            lore.add(" ");
            //get list of scenarios
            String gamemodes = jsonObject.get("scenarios").getAsString();
            // A scenario list is shown only when the string is not empty. For example, "Cutclean,Timber"
            // gives two bullet lines, and a single scenario gives one. Parts are not
            // trimmed, so "A, B" yields " B".
            if (!gamemodes.isEmpty()) {
                String[] split = gamemodes.split(",");
                lore.add("§eScenarios: ");
                for (String s : split) {
                    lore.add(CC.WHITE + "  ● " + s);
                }
                lore.add(" ");
            }


            lore.add(CC.GREEN + "Click to join the queue");
            lore.add(CC.CHAT_SEPARATOR);

            // On success the lore runs from one separator line to another, with the join hint just
            // above the closing separator.
            return lore;
        } catch (IllegalStateException ex) {

            return DEFAULT_LORE;
        } catch (Exception ex) {
            ex.printStackTrace();
            return DEFAULT_LORE;
        }
    }

    @Override
    public Material getMaterial(Player player) {
        return Material.GOLDEN_APPLE;
    }

    @Override
    public void clicked(Player player, int slot, ClickType clickType) {
        // Joining goes through the player's own joinqueue command, using the server name as given.
        player.performCommand("joinqueue " + serverName);
    }

    public HardcoreServerButton(String serverName) {
        this.serverName = serverName;
    }
}
