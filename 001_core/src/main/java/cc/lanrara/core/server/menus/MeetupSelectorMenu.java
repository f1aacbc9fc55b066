/*
 * Auto-updating five-row menu listing UHC meetup servers as coloured wool buttons. Servers of type
 * UHC_MEETUP whose names start with the configured proxy name are read from the Redis manager and
 * placed in order: starting or scattering servers first, then waiting ones, then started ones,
 * with any other state left out. Each server's state is parsed from the "state" field of its JSON
 * extra data, which also drives the wool colour and the lore. Clicking a button joins the server
 * by chat command.
 */
package cc.lanrara.core.server.menus;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.menu.Button;
import cc.lanrara.core.menu.Menu;
import cc.lanrara.core.server.ServerData;
import cc.lanrara.core.server.ServerType;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.general.GlowGlassButton;
import cc.lanrara.core.util.general.WoolUtil;
import cc.lanrara.core.uuid.MenuBackButton;

import com.google.common.collect.Lists;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.RequiredArgsConstructor;

import net.minecraft.util.org.apache.commons.lang3.StringUtils;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;

public class MeetupSelectorMenu extends Menu {

    @Override
    public int size(Map<Integer, Button> buttons) {
        return 45;
    }

    @Override
    public String getTitle(Player player) {
        return "Meetup Selector";
    }

    @Override
    public boolean isAutoUpdate() {
        return true;
    }

    @Override
    public boolean isUpdateAfterClick() {
        return false;
    }

    /**
     * distinct drops the repeated 29 and sorted puts the rest in slot order, giving 25 slots from
     * 10 to 43 that fill row by row, left to right.
     */
    final static List<Integer> slots = Stream.of(10, 11, 12, 13,
                                                 19, 29, 20, 21,
                                                 28, 29, 30, 37,
                                                 38, 39,
                                                 14, 15, 16,
                                                 23, 24, 25,
                                                 32, 33, 34,
                                                 41, 42, 43).distinct().sorted().collect(Collectors.toList());
    /**
     * Border glass slots. Slots 37–39 and 41–43 also appear in slots, and because glass is placed
     * first, a server put there replaces the glass while unused ones keep it.
     */
    int[] glassslots = new int[]{1,2,3,4, 5, 6, 7, 36, 37,38,39,40,41,42,43,44,9,18,27, 17, 26, 35};
    private final List<Integer> meetupSlots = new ArrayList<>(slots);

    private final static List<String> startingOrScattering = Arrays.asList("STARTING", "SCATTER");
    private final static List<String> waiting = Arrays.asList("WAITING");

    @Override
    public Map<Integer, Button> getButtons(Player player) {
        Map<Integer, Button> buttons = new HashMap<>();

        for (int slot : glassslots) {
            buttons.put(slot,new GlowGlassButton((byte) 8));
        }
        // Both top corners reopen the server selector for the viewer; the lambda uses the outer
        // player, not its own argument.
        buttons.put(0, new MenuBackButton(p -> new ServerSelectorMenu().openMenu(player)));
        buttons.put(8, new MenuBackButton(p -> new ServerSelectorMenu().openMenu(player)));
        
        int index = 0;

        // startsWith is case-sensitive against the lowercased proxy value, so only server names
        // with a lowercase prefix match.
        List<ServerData> meetupServers = CorePlugin.getInstance().getRedisManager().getServers().values().stream()
                                                   .filter(data -> data.getServerType() == ServerType.UHC_MEETUP)
                                                   .filter(data -> data.getServerName().startsWith(CorePlugin.getInstance().getConfigFile().getConfig().getString("proxy").toLowerCase()))
                                                   .collect(Collectors.toList());

        // One shared index runs through the three passes, so later groups get only the slots
        // earlier ones left. Each pass stops once all 25 are used.
        for (ServerData data : meetupServers.stream().filter(data -> startingOrScattering.contains(getStateOf(data.getServerName()))).collect(Collectors.toList())) {
            if (index >= slots.size()) {
                break;
            }

            buttons.put(slots.get(index++), new MeetupDisplayButton(data));
        }

        for (ServerData data : meetupServers.stream().filter(data -> waiting.contains(getStateOf(data.getServerName()))).collect(Collectors.toList())) {
            if (index >= slots.size()) {
                break;
            }

            buttons.put(slots.get(index++), new MeetupDisplayButton(data));
        }

        // Servers whose state is none of STARTING, SCATTER, WAITING or STARTED, such as OFFLINE,
        // get no button.
        for (ServerData data : meetupServers.stream().filter(data -> getStateOf(data.getServerName()).equals("STARTED")).collect(Collectors.toList())) {
            if (index >= slots.size()) {
                break;
            }

            buttons.put(slots.get(index++), new MeetupDisplayButton(data));
        }

        return buttons;
    }

    @RequiredArgsConstructor
    private static class MeetupDisplayButton extends Button {

        private final ServerData data;
        private final static List<String> DEFAULT_LORE = Arrays.asList(
                " ",
                CC.GREEN + "Click to connect!"
        );

        @Override
        public String getName(Player player) {
            return CC.B_YELLOW + data.getServerName().toUpperCase();
        }

        @Override
        public List<String> getDescription(Player player) {

            // Empty extra data, as sent by the default provider, gives the fixed two-line lore.
            if (data.getExtraData().isEmpty()) {
                return DEFAULT_LORE;
            }

            List<String> lore = Lists.newArrayList();
            JsonObject jsonObject = PARSER.parse(data.getExtraData()).getAsJsonObject();

            lore.add(" ");
            // The state is shown lowercased and then capitalized, so "WAITING" reads "Waiting".
            lore.add("§eState: §6" + StringUtils.capitalize(jsonObject.get("state").getAsString().toLowerCase()));
            lore.add("§eMode: §6" + jsonObject.get("mode").getAsString());
            lore.add("§eOnline: §6" + data.getOnlinePlayers());

            // The raw state picks the extra lines: the required count, a countdown, or game time
            // with alive players. Other states add none.
            switch (jsonObject.get("state").getAsString()) {
                case "WAITING": {
                    lore.add("§eRequired: §6" + jsonObject.get("required").getAsString());
                    break;
                }

                case "STARTING": {
                    lore.add("§eScattering In: §6" + jsonObject.get("scatteringIn").getAsInt());
                    break;
                }

                case "SCATTER": {
                    lore.add("§eStarting In: §6" + jsonObject.get("startingIn").getAsInt());
                    break;
                }

                case "PLAYING": {
                    lore.add("§eGame Time: §6" + jsonObject.get("gameTime"));
                    lore.add("§eAlive Players: §6" + jsonObject.get("alive").getAsInt());
                    break;
                }
            }

            lore.add(" ");
            lore.add(CC.YELLOW+"Click to join!");

            return lore;
        }

        @Override
        public int getAmount(Player player) {
            // The stack size equals the server's online player count.
            return data.getOnlinePlayers();
        }

        @Override
        public Material getMaterial(Player player) {
            return Material.WOOL;
        }

        @Override
        public byte getDamageValue(Player player) {
            // Wool colour follows meetupUtil: starting or scattering is dark purple, waiting
            // green, started yellow, anything else red.
            return (byte) WoolUtil.convertChatColorToWoolData(meetupUtil(data));
        }

        @Override
        public void clicked(Player player, int slot, ClickType clickType) {
            // player.chat with a leading slash runs the command as the player: joinqueue on a hub
            // and joinsv elsewhere, followed by the server name.
            player.chat((CorePlugin.getInstance().getServerType() == ServerType.HUB ? "/joinqueue " : "/joinsv ")+data.getServerName());
        }

    }

    private final static JsonParser PARSER = new JsonParser();


    /**
     * Empty extra data parses to JSON null, whose getAsJsonObject throws IllegalStateException, so
     * such a server reads as OFFLINE.
     */
    public static String getStateOf(ServerData data) {
        try {
            JsonObject jsonObject = PARSER.parse(data.getExtraData()).getAsJsonObject();
            return ChatColor.stripColor(jsonObject.get("state").getAsString());
        }catch (IllegalStateException ex) {
            return "OFFLINE";
        }
    }

    /**
     * Looks the server up by name first, so an unknown name reads OFFLINE. Otherwise it parses
     * like the overload above, with stripColor removing colour codes before any comparison.
     */
    public static String getStateOf(String server) {

        ServerData data = CorePlugin.getInstance().getRedisManager().getServerDataByName(server);

        if (data == null) return "OFFLINE";

        try {
            JsonObject jsonObject = PARSER.parse(data.getExtraData()).getAsJsonObject();
            return ChatColor.stripColor(jsonObject.get("state").getAsString());
        }catch (IllegalStateException ex) {
            return "OFFLINE";
        }
    }

    /**
     * Each branch calls getStateOf again, reparsing the extra data up to three times per button.
     */
    private static ChatColor meetupUtil(ServerData data) {
        return startingOrScattering.contains(getStateOf(data)) ? ChatColor.DARK_PURPLE :
                waiting.contains(getStateOf(data)) ? ChatColor.GREEN : getStateOf(data).equalsIgnoreCase("STARTED") ? ChatColor.YELLOW : ChatColor.RED;
    }

}
