/*
 * Lets a player with the core.headdeveloper permission list, create and edit permission groups.
 * New groups are built in a per-player creation mode: "create" puts a GroupCreator into a map
 * keyed by the player's UUID, "add", "prefix" and "set" change it, and "save" writes it out
 * asynchronously and removes it from the map. The "update" subcommand instead turns an existing
 * group into a creator, changes one field and saves it asynchronously right away, without using
 * the map. Subcommands are chosen by argument count first (1, 2 or 4) and then by name.
 */
package cc.lanrara.core.commands.developer;

import cc.lanrara.core.BattleCore;
import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.group.Group;
import cc.lanrara.core.group.GroupCreator;
import cc.lanrara.core.group.GroupManager;
import cc.lanrara.core.util.TaskUtil;
import cc.lanrara.core.util.command.BattleCommand;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GroupsManageCommand extends BattleCommand {

    private final BattleCore battleCore;
    private final GroupManager groupManager;
    /**
     * Holds at most one unsaved group per player; an entry lasts only in memory until that player
     * runs save.
     */
    private final Map<UUID, GroupCreator> groupCreatorMap;

    public GroupsManageCommand(BattleCore battleCore, BattleAPI battleAPI) {
        super("groups");
        this.battleCore = battleCore;
        this.groupManager = battleAPI.getGroupManager();
        this.groupCreatorMap = new HashMap<>();
    }

    /**
     * Every path returns true, so the server never prints its own usage text for this command.
     */
    public boolean onCommand(CommandSender commandSender, Command command, String label, String[] args) {
        // Console and other non-player senders are ignored without any message.
        if (!(commandSender instanceof Player)) return true;

        if (!testPermission(commandSender, "core.headdeveloper")) return true;

        if (args.length < 1) {
            sendHelp(commandSender);
            return true;
        }

        // The UUID and the async reply lambdas below both come from this player.
        Player sender = ((Player) commandSender).getPlayer();

        if (args.length == 1) {
            //  /groups list
            if (args[0].equalsIgnoreCase("list")) {
                // Each name is followed by ", ", so the list ends with a trailing separator; an
                // empty group map prints just the heading.
                StringBuilder stringBuilder = new StringBuilder();
                for (Group group : groupManager.getPermissionGroupHashMap().values()) {
                    stringBuilder.append(group.getRankName()).append(", ");
                }

                commandSender.sendMessage(ChatColor.GREEN + "Groups List: " + ChatColor.WHITE + stringBuilder);
                return true;
            }

            // /groups save
            if (args[0].equalsIgnoreCase("save")) {
                if (!groupCreatorMap.containsKey(sender.getUniqueId())) {
                    commandSender.sendMessage(ChatColor.RED + "You are not in group creation mode!");
                    return true;
                }

                GroupCreator groupCreator = groupCreatorMap.get(sender.getUniqueId());
                // canSave decides whether the creator's fields are complete enough to write.
                if (!groupCreator.canSave()) {
                    commandSender.sendMessage(ChatColor.RED + "You cannot save the group as one or more fields are not complete.");
                    return true;
                }

                // The save runs off the main thread; true asks processGroupSave to treat it as a
                // new group, and false coming back is reported as the group already existing.
                TaskUtil.runAsync(battleCore, () -> {

                    if (groupManager.processGroupSave(groupCreator, true)) {
                        sender.sendMessage(ChatColor.GREEN + "Group has been saved successfully!");
                    } else sender.sendMessage(ChatColor.RED + "Unable to save group as it already exists.");

                });
                // The entry is removed as soon as the save is scheduled, not when it finishes; the
                // lambda already holds its own reference, so it still saves the right creator.
                groupCreatorMap.remove(sender.getUniqueId());
                return true;
            }
        }

        if (args.length == 2) {
            // /groups create <group>
            if (args[0].equalsIgnoreCase("create")) {
                // A player cannot start a second group until the current one is saved.
                if (groupCreatorMap.containsKey(sender.getUniqueId())) {
                    commandSender.sendMessage(ChatColor.RED + "You are already creating a group, use /groups save");
                    return true;
                }

                if (groupManager.groupExists(args[1])) {
                    commandSender.sendMessage(ChatColor.RED + "This group already exists!");
                    return true;
                }

                // The name is stored in lower case, so "create Admin" creates a group named
                // "admin".
                GroupCreator groupCreator = new GroupCreator(args[1].toLowerCase());
                groupCreatorMap.put(sender.getUniqueId(), groupCreator);

                commandSender.sendMessage(ChatColor.GREEN + "You are now creating group: " + ChatColor.WHITE + groupCreator.getGroupName());
                return true;
            }

            //  /groups add/prefix/set
            if (!groupCreatorMap.containsKey(sender.getUniqueId())) {
                commandSender.sendMessage(ChatColor.RED + "You are not in group creation mode!");
                return true;
            }

            // Any other two-argument subcommand also needs creation mode; if the name is none of
            // add, prefix or set, it falls through to the final return with no message.
            GroupCreator groupCreator = groupCreatorMap.get(sender.getUniqueId());

            if (args[0].equalsIgnoreCase("add")) {
                // Permissions are lower-cased before being added to the creator.
                groupCreator.addPermission(args[1].toLowerCase());
                commandSender.sendMessage(ChatColor.GREEN + "Group " + ChatColor.WHITE + groupCreator.getGroupName() + ChatColor.GREEN + " has been granted permission " + ChatColor.WHITE + args[1].toLowerCase());
                return true;
            }

            if (args[0].equalsIgnoreCase("prefix")) {
                // Underscores stand in for spaces, since arguments are split on spaces: "&c[Mod]_"
                // becomes "&c[Mod] ".
                groupCreator.setGroupPrefix(args[1].replaceAll("_", " "));
                commandSender.sendMessage(ChatColor.GREEN + "Group " + ChatColor.WHITE + groupCreator.getGroupName() + ChatColor.GREEN + " prefix has been set to " + ChatColor.translateAlternateColorCodes('&', args[1]));
                return true;
            }

            if (args[0].equalsIgnoreCase("set")) {
                if (args[1].equalsIgnoreCase("staff")) {
                    // This flips the current flag rather than setting it to true, so running it
                    // twice restores the old value.
                    groupCreator.setStaffRank(!groupCreator.isStaffRank());
                    commandSender.sendMessage(ChatColor.GREEN + "Group " + ChatColor.WHITE + groupCreator.getGroupName() + ChatColor.GREEN + " has staff set to " + ChatColor.WHITE + groupCreator.isStaffRank());
                }

                if (args[1].equalsIgnoreCase("admin")) {
                    groupCreator.setAdminRank(!groupCreator.isAdminRank());
                    commandSender.sendMessage(ChatColor.GREEN + "Group " + ChatColor.WHITE + groupCreator.getGroupName() + ChatColor.GREEN + " has admin set to " + ChatColor.WHITE + groupCreator.isAdminRank());

                }
                // A value other than staff or admin changes nothing and sends no message.
                return true;
            }

        }

        // Update commands need exactly four arguments; three or five arguments reach the final
        // return and do nothing.
        if (args.length == 4 && args[0].equalsIgnoreCase("update")) {
            if (!groupManager.groupExists(args[1])) {
                commandSender.sendMessage(ChatColor.RED + "This group does not exist in this database...");
                return true;
            }

            // The creator is built from the stored group, and each branch below saves it at once
            // with false, meaning an update rather than a new group.
            GroupCreator groupCreator = groupManager.getGroup(args[1]).toCreator();
            if (args[2].equalsIgnoreCase("set-prefix")) {
                groupCreator.setGroupPrefix(args[3].replaceAll("_", " "));
                commandSender.sendMessage(ChatColor.GREEN + "Prefix " + ChatColor.WHITE + ChatColor.translateAlternateColorCodes('&', args[3].replaceAll("_", " ")) + ChatColor.GREEN + " has been updated.");
                TaskUtil.runAsync(battleCore, () -> {

                    if (groupManager.processGroupSave(groupCreator, false)) {
                        sender.sendMessage(ChatColor.GREEN + "Group has been updated successfully!");
                    } else sender.sendMessage(ChatColor.RED + "Unable to update group! DONT KNOW WHY ASK DEREK AS SOMETHING IS BROKEN");

                });
                return true;
            }

            //  /groups update <group> set <staff/admin>
            if (args[2].equalsIgnoreCase("set")) {
                // As in creation mode, staff and admin are toggled, and each toggle starts its own
                // async save.
                if (args[3].equalsIgnoreCase("staff")) {
                    groupCreator.setStaffRank(!groupCreator.isStaffRank());
                    commandSender.sendMessage(ChatColor.GREEN + "Group " + ChatColor.WHITE + groupCreator.getGroupName() + ChatColor.GREEN + " has staff set to " + ChatColor.WHITE + groupCreator.isStaffRank());
                    TaskUtil.runAsync(battleCore, () -> {

                        if (groupManager.processGroupSave(groupCreator, false)) {
                            sender.sendMessage(ChatColor.GREEN + "Group has been updated successfully!");
                        } else sender.sendMessage(ChatColor.RED + "Unable to update group! DONT KNOW WHY ASK DEREK AS SOMETHING IS BROKEN");

                    });
                }

                if (args[3].equalsIgnoreCase("admin")) {
                    groupCreator.setAdminRank(!groupCreator.isAdminRank());
                    commandSender.sendMessage(ChatColor.GREEN + "Group " + ChatColor.WHITE + groupCreator.getGroupName() + ChatColor.GREEN + " has admin set to " + ChatColor.WHITE + groupCreator.isAdminRank());
                    TaskUtil.runAsync(battleCore, () -> {

                        if (groupManager.processGroupSave(groupCreator, false)) {
                            sender.sendMessage(ChatColor.GREEN + "Group has been updated successfully!");
                        } else sender.sendMessage(ChatColor.RED + "Unable to update group! DONT KNOW WHY ASK DEREK AS SOMETHING IS BROKEN");

                    });
                }
                return true;
            }

            // /groups update <group> add <permission>
            if (args[2].equalsIgnoreCase("add")) {
                // Checking first keeps the list free of duplicates and skips a save when nothing
                // would change.
                if (!groupCreator.getPermissionsList().contains(args[3].toLowerCase())) {
                    groupCreator.getPermissionsList().add(args[3].toLowerCase());
                    commandSender.sendMessage(ChatColor.GREEN + "Permission " + ChatColor.WHITE + args[3].toLowerCase() + ChatColor.GREEN + " has been added.");
                    TaskUtil.runAsync(battleCore, () -> {

                        if (groupManager.processGroupSave(groupCreator, false)) {
                            sender.sendMessage(ChatColor.GREEN + "Group has been updated successfully!");
                        } else sender.sendMessage(ChatColor.RED + "Unable to update group! DONT KNOW WHY ASK DEREK AS SOMETHING IS BROKEN");

                    });
                } else {
                    commandSender.sendMessage(ChatColor.RED + "Permission " + ChatColor.WHITE + args[3].toLowerCase() + ChatColor.RED + " is already in the Group!");
                }
                return true;
            }

            // /groups update <group> remove <permission>
            if (args[2].equalsIgnoreCase("remove")) {
                // Only a permission present in its lower-cased form can be removed, because every
                // stored permission is lower-cased.
                if (groupCreator.getPermissionsList().contains(args[3].toLowerCase())) {
                    groupCreator.getPermissionsList().remove(args[3].toLowerCase());
                    commandSender.sendMessage(ChatColor.GREEN + "Permission " + ChatColor.WHITE + args[3].toLowerCase() + ChatColor.GREEN + " has been removed.");
                    TaskUtil.runAsync(battleCore, () -> {

                        if (groupManager.processGroupSave(groupCreator, false)) {
                            sender.sendMessage(ChatColor.GREEN + "Group has been updated successfully!");
                        } else sender.sendMessage(ChatColor.RED + "Unable to update group! DONT KNOW WHY ASK DEREK AS SOMETHING IS BROKEN");

                    });
                } else {
                    commandSender.sendMessage(ChatColor.RED + "Permission " + ChatColor.WHITE + args[3].toLowerCase() + ChatColor.RED + " is not in the Group!");
                }
                return true;
            }
        }
        // Argument counts of 3 or more than 4, or unknown subcommand names, end here silently
        // without showing help.
        return true;
    }

    /**
     * The help lists the creation-mode commands first, then after a blank line the update commands
     * that act on stored groups directly.
     */
    @Override
    public void sendHelp(CommandSender commandSender) {
        commandSender.sendMessage(ChatColor.RED.toString() + ChatColor.STRIKETHROUGH + "-----------------------------------------------");
        commandSender.sendMessage(ChatColor.GRAY + " » " + ChatColor.WHITE + "/groups list");
        commandSender.sendMessage(ChatColor.GRAY + " » " + ChatColor.WHITE + "/groups create <name>");
        commandSender.sendMessage(ChatColor.GRAY + " » " + ChatColor.WHITE + "/groups add <permission>");
        commandSender.sendMessage(ChatColor.GRAY + " » " + ChatColor.WHITE + "/groups prefix <prefix>");
        commandSender.sendMessage(ChatColor.GRAY + " » " + ChatColor.WHITE + "/groups set <staff/admin>");
        commandSender.sendMessage(ChatColor.GRAY + " » " + ChatColor.WHITE + "/groups save");
        commandSender.sendMessage("");
        commandSender.sendMessage(ChatColor.GRAY + " » " + ChatColor.WHITE + "/groups update <group> set-prefix <prefix>");
        commandSender.sendMessage(ChatColor.GRAY + " » " + ChatColor.WHITE + "/groups update <group> set <staff/admin>");
        commandSender.sendMessage(ChatColor.GRAY + " » " + ChatColor.WHITE + "/groups update <group> add <permission>");
        commandSender.sendMessage(ChatColor.GRAY + " » " + ChatColor.WHITE + "/groups update <group> remove <permission>");
        commandSender.sendMessage(ChatColor.RED.toString() + ChatColor.STRIKETHROUGH + "-----------------------------------------------");
    }
}
