/*
 * Handles staff mode and vanish for online players and loads punishment reasons from the plugin
 * config. Entering staff mode first vanishes the player and snapshots then clears their armor and
 * inventory. It then hands out tool items and switches to creative flight with night vision.
 * Leaving reverses those steps and restores the snapshots. Vanish state lives in a static UUID set
 * that the static helpers also use. A vanished player is hidden from everyone outside the set,
 * while vanished players keep seeing each other. The static sets are created by the constructor,
 * so it must run before any static getter or helper is used.
 */
package cc.lanrara.core.staffmode;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.punishment.PunishmentReason;
import cc.lanrara.core.util.chat.CC;
import cc.lanrara.core.util.item.ItemUtil;
import cc.lanrara.core.util.onedoteight.TitleBuilder;
import cc.lanrara.core.util.TimeUtil;

import com.lunarclient.bukkitapi.LunarClientAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class StaffModeManager {
    
	/**
	 * Both sets are assigned only in the constructor, so they are null until the first
	 * StaffModeManager exists. Each new instance replaces them with empty sets.
	 */
	private static HashSet<UUID> staffToggled;
	private static HashSet<UUID> vanishedPlayers;
	/**
	 * Snapshots taken when staff mode is entered, keyed by player id and removed once restored.
	 */
	private final HashMap<UUID, ItemStack[]> inventories;
	private final HashMap<UUID, ItemStack[]> armors;

	/**
	 * Shared across instances and appended to by each constructor run.
	 */
	private static final List<PunishmentReason> punishmentReasons = new ArrayList<>();


	public StaffModeManager() {
		vanishedPlayers = new HashSet<>();
		staffToggled = new HashSet<>();
		this.inventories = new HashMap<>();
		this.armors = new HashMap<>();
		// The fresh vanish set is empty, so every online player is shown to everyone and stripped
		// of the "invisible" metadata. Otherwise players hidden earlier would remain hidden
		// without being tracked.
		unvanishPlayers();

		if (!CorePlugin.getInstance().getConfigFile().getConfig().contains("punish-reasons")) {
			return;
		}
		ConfigurationSection section = CorePlugin.getInstance().getConfigFile().getConfig().getConfigurationSection("punish-reasons");

		// Each key under "punish-reasons" becomes one PunishmentReason. Its ".lengths" list
		// supplies the values, and only list entries count. For example, [["a","7d"], "x",
		// ["b","30d"]] yields ids 0 and 1, while "x" is skipped without using up an id.
		for (String name : section.getKeys(false)) {
			List<PunishmentReason.PunishmentReasonValue> punishmentReasonValues = new ArrayList<>();

			int valueId = 0;

			for (Object values : section.getList(name + ".lengths")) {
				// For each accepted entry, element 0 is taken as a string and element 1 is parsed
				// by TimeUtil.parseLong.
				if (!(values instanceof List)) {
					continue;
				}

				//noinspection unchecked
				punishmentReasonValues.add(new PunishmentReason.PunishmentReasonValue(((List<String>) values).get(0), TimeUtil.parseLong(((List<String>) values).get(1)), valueId++));
			}

			// The reason's type comes from "<name>.type" and is what getPunishmentReasons filters
			// on.
			punishmentReasons.add(new PunishmentReason(name, section.getString(name + ".type"), punishmentReasonValues));
		}
	}

	/**
	 * Case-insensitive match, so "ban" also selects reasons typed "BAN". Returns a new list each
	 * call.
	 */
	public static List<PunishmentReason> getPunishmentReasons(String type) {
		return punishmentReasons.stream().filter(punishmentReason -> punishmentReason.getType().equalsIgnoreCase(type)).collect(Collectors.toList());
	}

	/**
	 * The staff set decides the branch, so each call flips the player's mode.
	 */
	public void toggleStaffMode(Player player) {
		if (!StaffModeManager.getStaffToggled().contains(player.getUniqueId())) {
			player.getInventory().setHeldItemSlot(0);
			// Vanish comes first. Armor and then the main inventory are snapshotted and cleared,
			// so the tools below go into an empty inventory.
			vanishPlayer(player);
			saveArmor(player);
			saveInventory(player);
			player.spigot().setCollidesWithEntities(false);
			player.closeInventory();
			// Tools go to slots 0, 1, 2, 4, 6, 7 and 8, leaving 3 and 5 empty.
			player.getInventory().setItem(0, (ItemUtil.createItem(Material.COMPASS,
					ChatColor.GOLD.toString() + ChatColor.BOLD + "FAWE Tool", 1, (short) 0, CC.translate(
							java.util.Arrays.asList("&7/thru", "", "&6[Right-Click] &eto pass", "&ethrough blocks")))));

			player.getInventory().setItem(1, (ItemUtil.createItem(Material.INK_SACK,
					ChatColor.GOLD.toString() + ChatColor.BOLD + "Vanish", 1, (short) 10,
					CC.translate(java.util.Arrays.asList("&7Status: &aVanished", "", "&6[Right-Click] &eto become",
							"&evisible to other players")))));

			player.getInventory().setItem(2, (ItemUtil.createItem(Material.TRAPPED_CHEST,
					ChatColor.GOLD.toString() + ChatColor.BOLD + "Inspect Inventory", 1, (short) 0,
					CC.translate(
							java.util.Arrays.asList("&7/invsee <target>", "", "&6[Right-Click] &eto inspect",
							"&eothers players inventories")))));

			player.getInventory().setItem(4, (ItemUtil.createSkullwithMeta(
					ChatColor.GOLD.toString() + ChatColor.BOLD + "Staff List", 1, player.getName(),
					CC.translate(java.util.Arrays.asList("&7Only the &aonline &7members", "",
							"&6[Right-Click] &eto view all", "&ethe online staff members")))));

			player.getInventory().setItem(6, (ItemUtil.createItem(Material.ICE,
					ChatColor.GOLD.toString() + ChatColor.BOLD + "Freeze", 1, (short) 0,
					CC.translate(java.util.Arrays.asList("&7/ss <target>", "", "&6[Right-Click] &eto freeze",
							"&ethe clicked player.")))));

			player.getInventory().setItem(7, (ItemUtil.createItem(Material.INK_SACK,
					ChatColor.GOLD.toString() + ChatColor.BOLD + "Random TP", 1, (short) 14,
					CC.translate(java.util.Arrays.asList("&7/tp <target>", "", "&6[Right-Click] &eto teleport",
							"&eto a random player")))));

			player.getInventory().setItem(8,
					(ItemUtil.createItem(Material.WOOD_AXE, ChatColor.GOLD + ChatColor.GOLD.toString() + ChatColor.BOLD + "World Edit",
							1, (short) 0, CC.translate(java.util.Arrays.asList("&7//worldedit", "",
									"&6[Right-Click] &eto modify", "&eterrain in a certain area")))));

			StaffModeManager.getStaffToggled().add(player.getUniqueId());
			player.setAllowFlight(true);
			player.setFlying(true);
			player.setGameMode(GameMode.CREATIVE);
			// A duration of Integer.MAX_VALUE keeps night vision on until it is removed on exit.
			player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, Integer.MAX_VALUE, 0));
			TitleBuilder title = new TitleBuilder("&6&lStaff Mode",
					"&aHas been enabled", 20, 60, 20);
			title.send(player);
			LunarClientAPI.getInstance().giveAllStaffModules(player);
		} else {
			// The exit path restores vanish, armor and inventory from the snapshots. It sets
			// survival mode whatever mode the player had before entering.
			player.spigot().setCollidesWithEntities(true);
			unvanishPlayer(player);
			returnArmor(player);
			returnInventory(player);
			StaffModeManager.getStaffToggled().remove(player.getUniqueId());
			player.setAllowFlight(false);
			player.setFlying(false);
			player.setGameMode(GameMode.SURVIVAL);
			player.removePotionEffect(PotionEffectType.NIGHT_VISION);
			TitleBuilder title = new TitleBuilder("&6&lStaff Mode",
					"&cHas been disabled", 20, 60, 20);
			title.send(player);
			LunarClientAPI.getInstance().disableAllStaffModules(player);
		}

		// Runs in both branches, after the staff set has been updated.
		CorePlugin.getInstance().getNametagEngine().reloadPlayer(player);
		CorePlugin.getInstance().getNametagEngine().reloadOthersFor(player);
		player.sendMessage(ChatColor.GREEN + "You have toggled Staff Mode.");
	}

	/**
	 * Reads the static set, so the answer is shared across all instances.
	 */
	public boolean hasStaffToggled(Player player) {
		return StaffModeManager.getStaffToggled().contains(player.getUniqueId());
	}

	public boolean isVanished(Player player) {
		return StaffModeManager.getVanishedPlayers().contains(player.getUniqueId());
	}

	public boolean isInStaffModeOrVanished(Player player) {
		return StaffModeManager.getStaffToggled().contains(player.getUniqueId())
				|| StaffModeManager.getVanishedPlayers().contains(player.getUniqueId());
	}

	/**
	 * Only the first snapshot is kept. A second save before a restore would not overwrite it, but
	 * the inventory is still cleared.
	 */
	private void saveInventory(Player player) {
		if (!this.inventories.containsKey(player.getUniqueId())) {
			this.inventories.put(player.getUniqueId(), player.getInventory().getContents());
		}
		player.getInventory().clear();
	}

	private void returnInventory(Player player) {
		if (this.inventories.containsKey(player.getUniqueId())) {
			ItemStack[] contents = this.inventories.get(player.getUniqueId());
			// An empty snapshot is not applied, yet its entry is still removed.
			if (contents.length > 0) {
				player.getInventory().setContents(contents);
			}
			this.inventories.remove(player.getUniqueId());
		}
	}

	/**
	 * Like saveInventory, it keeps only the first snapshot per player.
	 */
	private void saveArmor(Player player) {
		if (!this.armors.containsKey(player.getUniqueId())) {
			this.armors.put(player.getUniqueId(), player.getInventory().getArmorContents());
		}
		player.getInventory().setArmorContents(null);
	}

	private void returnArmor(Player player) {
		if (this.armors.containsKey(player.getUniqueId())) {
			ItemStack[] armor = this.armors.get(player.getUniqueId());
			if (armor.length > 0) {
				player.getInventory().setArmorContents(armor);
			}
			this.armors.remove(player.getUniqueId());
		}
	}

	public static HashSet<UUID> getVanishedPlayers() {
		return vanishedPlayers;
	}

	/**
	 * Players already in the vanish set are skipped, so other vanished staff keep seeing this
	 * player.
	 */
	public void vanishPlayer(Player player) {
		for (Player online : Bukkit.getServer().getOnlinePlayers()) {
			if (!StaffModeManager.getVanishedPlayers().contains(online.getUniqueId())) {
				online.hidePlayer(player);
			}
		}
		player.setMetadata("invisible", new FixedMetadataValue(CorePlugin.getInstance(), true));
		// The player is added only after the hiding loop, and then unvanishallFor shows them every
		// other vanished player.
		StaffModeManager.getVanishedPlayers().add(player.getUniqueId());
		unvanishallFor(player);
		player.sendMessage(ChatColor.GREEN + "You have vanished.");
	}

	/**
	 * Shows the player to every online player, removes the metadata and the set entry, then hides
	 * the remaining vanished players from them.
	 */
	public void unvanishPlayer(Player player) {
		for (Player online : Bukkit.getServer().getOnlinePlayers()) {
			online.showPlayer(player);
		}
		player.removeMetadata("invisible", CorePlugin.getInstance());
		StaffModeManager.getVanishedPlayers().remove(player.getUniqueId());
		vanishallFor(player);
		player.sendMessage(ChatColor.RED + "You have unvanished.");
	}

	/**
	 * Ids of vanished players who are offline are skipped, because Bukkit.getPlayer returns null
	 * for them.
	 */
	private void unvanishallFor(Player player) {
		for (UUID vanishedplayer : StaffModeManager.getVanishedPlayers()) {
			if (vanishedplayer == player.getUniqueId()) {
				continue;
			}
			final Player vanished = Bukkit.getPlayer(vanishedplayer);
			if (vanished != null) {
				player.showPlayer(vanished);
			}
		}
	}

	/**
	 * The inverse of unvanishallFor: it hides every other online vanished player from the given
	 * player.
	 */
	public static void vanishallFor(final Player player) {
		for (final UUID vanishedplayer : StaffModeManager.getVanishedPlayers()) {
			if (vanishedplayer == player.getUniqueId()) {
				continue;
			}
			final Player vanished = Bukkit.getPlayer(vanishedplayer);
			if (vanished != null) {
				player.hidePlayer(vanished);
			}
		}
	}

	/**
	 * Shows every online player to every online player, n × n calls in total. It leaves the vanish
	 * set untouched.
	 */
	public static void unvanishPlayers() {
		for (Player player : Bukkit.getServer().getOnlinePlayers()) {
			player.removeMetadata("invisible", CorePlugin.getInstance());
			for (Player online : Bukkit.getServer().getOnlinePlayers()) {
				online.showPlayer(player);
			}
		}
	}

	public static HashSet<UUID> getStaffToggled() {
		return StaffModeManager.staffToggled;
	}
}
