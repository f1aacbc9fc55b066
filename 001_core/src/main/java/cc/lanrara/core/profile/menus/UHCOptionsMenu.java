/*
 * Shows UHC toggles for one player as a Menu of buttons. Slot 0 goes back to SettingsMenu, and
 * each UHCOption constant becomes an OptionButton at its own slot. A button reads its state
 * through the option's check function when its lore is built. On a click it flips the profile flag
 * through the option's action. The constructor sets the update-after-click and auto-update flags
 * on the Menu base.
 */
package cc.lanrara.core.profile.menus;

import cc.lanrara.core.kt.util.ItemBuilder;
import cc.lanrara.core.menu.Button;
import cc.lanrara.core.menu.Menu;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.util.chat.CC;

import com.google.common.collect.ImmutableMap;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.util.com.google.common.collect.ImmutableList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;

public final class UHCOptionsMenu extends Menu {

    public UHCOptionsMenu() {
        setUpdateAfterClick(true);
        setAutoUpdate(true);
    }

    @Override
    public Map<Integer, Button> getButtons(Player player) {
        // The back button at slot 0 is put first. ImmutableMap.Builder.build throws on a duplicate
        // key, so no option may use slot 0 or share a slot with another option.
        ImmutableMap.Builder<Integer, Button> buttons = ImmutableMap.<Integer, Button>builder().put(0, Button.fromItem(new ItemBuilder(Material.ARROW).name(CC.RED + "Go Back").build(), target -> new SettingsMenu(target).openInventory()));
        Profile profile = Profile.getByUuidIfAvailable(player.getUniqueId());
        // Without a loaded profile, only the back button is returned.
        if (profile == null) {
            return buttons.build();
        }

        for (UHCOption option : UHCOption.values()) {
            buttons.put(option.getSlot(), new OptionButton(option, profile));
        }

        return buttons.build();
    }


    @Override
    public String getTitle(Player player) {
        return "§6UHC Options";
    }

    /**
     * Keeps the profile captured when the buttons were built, so both the state check and the
     * click act on that same object.
     */
    private static class OptionButton extends Button {

        private final UHCOption option;
        private final Profile profile;

        @Override
        public String getName(Player player) {
            return option.getDisplay();
        }

        @Override
        public List<String> getDescription(Player player) {
            // The Active line is recomputed from the profile on each call; for example, XRAY with
            // xray alerts off shows No in red.
            return ImmutableList.<String>builder()
                    .add("")
                    .addAll(option.getLore())
                    .add("")
                    .add("§eActive: " + (option.getFunctionEnabled().apply(profile) ? CC.GREEN + "Yes" : CC.RED + "No"))
                    .add("")
                    .build();
        }

        @Override
        public Material getMaterial(Player player) {
            return option.getMaterial();
        }

        @Override
        public void clicked(Player player, int slot, ClickType clickType) {
            // Runs the option's toggle, which also messages the player through
            // profile.getPlayer().
            option.getAction().accept(profile);
        }

        public OptionButton(UHCOption option, Profile profile) {
            this.option = option;
            this.profile = profile;
        }
    }

    /**
     * Each constant supplies its slot, name, icon, gray lore, a check for whether it is on, and an
     * action that flips it and reports the new state.
     */
    private enum UHCOption {

        /**
         * Slot 11. The message reads the flag after it is flipped, so turning alerts on prints
         * "now".
         */
        XRAY(11, "§6X-Ray Alerts", Material.GOLD_INGOT, Arrays.asList(ChatColor.GRAY + "Do you want to see when a player", ChatColor.GRAY + "is mining diamonds, gold ingot, iron ingot etc"), profile -> profile.isXrayToggled(), profile -> {
            profile.setXrayToggled(!profile.isXrayToggled());
            profile.getPlayer().sendMessage("§eYou are §6" + (profile.isXrayToggled() ? "now" : "no longer") + "§e" + " able to see xray alerts.");
        }),

        /**
         * Slot 15. The message reads the new value, so a flag going from false to true reports
         * "enabled".
         */
        PVP_ALERTS(15, "§6PVP Alerts", Material.DIAMOND_SWORD, Arrays.asList(ChatColor.GRAY + "Do you want to see when a player", ChatColor.GRAY + "is fighting vs other player"), profile -> profile.isPvpAlertsToggled(), profile -> {
            profile.setPvpAlertsToggled(!profile.isPvpAlertsToggled());
            profile.getPlayer().sendMessage("§6You have " + (profile.isPvpAlertsToggled() ? ChatColor.GREEN + "enabled" : ChatColor.RED + "disabled") + "§6" + " PvP alerts.");
        });

        private final int slot;
        private final String display;
        private final Material material;
        private final List<String> lore;
        /**
         * Yields a boxed Boolean that getDescription unboxes, so the check must not return null.
         */
        private final Function<Profile, Boolean> functionEnabled;
        private final Consumer<Profile> action;

        UHCOption(int slot, String display, Material material, List<String> lore, Function<Profile, Boolean> functionEnabled, Consumer<Profile> action) {
            this.slot = slot;
            this.display = display;
            this.material = material;
            this.lore = lore;
            this.functionEnabled = functionEnabled;
            this.action = action;
        }

        public int getSlot() {
            return slot;
        }

        public String getDisplay() {
            return display;
        }

        public Material getMaterial() {
            return material;
        }

        public List<String> getLore() {
            return lore;
        }

        public Function<Profile, Boolean> getFunctionEnabled() {
            return functionEnabled;
        }

        public Consumer<Profile> getAction() {
            return action;
        }
    }
}
