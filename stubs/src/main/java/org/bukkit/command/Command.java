// Stand-in for the Bukkit API (not the real server): a command with name, aliases, usage and permission.
package org.bukkit.command;

import java.util.*;
import org.bukkit.ChatColor;

public abstract class Command {
    private String name, label, description, usageMessage, permission, permissionMessage;
    private List<String> aliases;
    private CommandMap commandMap;

    protected Command(String name) { this(name, "", "/" + name, new ArrayList<>()); }
    protected Command(String name, String description, String usageMessage, List<String> aliases) {
        this.name = name; this.label = name; this.description = description == null ? "" : description;
        this.usageMessage = usageMessage == null ? "/" + name : usageMessage;
        this.aliases = aliases == null ? new ArrayList<>() : new ArrayList<>(aliases);
    }
    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);
    /**
     * With no args this lists every online player, and it neither filters by canSee nor sorts,
     * unlike Bukkit, which returns an empty list for no args, hides players the sending player
     * cannot see and sorts case-insensitively.
     */
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        List<String> out = new ArrayList<>();
        String last = args.length == 0 ? "" : args[args.length - 1].toLowerCase();
        for (org.bukkit.entity.Player p : sender.getServer().getOnlinePlayers())
            if (p.getName().toLowerCase().startsWith(last)) out.add(p.getName());
        return out;
    }
    public String getName() { return name; }
    public boolean setName(String n) { if (isRegistered()) return false; name = n; return true; }
    public String getLabel() { return label; }
    public boolean setLabel(String l) { if (isRegistered()) return false; label = l; return true; }
    public String getPermission() { return permission; }
    public void setPermission(String p) { permission = p; }
    public boolean testPermissionSilent(CommandSender target) {
        if (permission == null || permission.isEmpty()) return true;
        for (String p : permission.split(";")) if (target.hasPermission(p)) return true;
        return false;
    }
    public boolean testPermission(CommandSender target) {
        if (testPermissionSilent(target)) return true;
        if (permissionMessage == null)
            target.sendMessage(ChatColor.RED + "I'm sorry, but you do not have permission to perform this command. Please contact the server administrators if you believe that this is in error.");
        else if (!permissionMessage.isEmpty())
            for (String line : permissionMessage.replace("<permission>", permission).split("\n")) target.sendMessage(line);
        return false;
    }
    public boolean register(CommandMap map) { if (commandMap != null && commandMap != map) return false; commandMap = map; return true; }
    /**
     * Returns false when the command is not registered, unlike Bukkit, which succeeds then too.
     */
    public boolean unregister(CommandMap map) { if (commandMap != map) return false; commandMap = null; return true; }
    public boolean isRegistered() { return commandMap != null; }
    public List<String> getAliases() { return aliases; }
    public Command setAliases(List<String> a) { aliases = new ArrayList<>(a); return this; }
    public String getDescription() { return description; }
    public Command setDescription(String d) { description = d == null ? "" : d; return this; }
    public String getUsage() { return usageMessage; }
    public Command setUsage(String u) { usageMessage = u == null ? "" : u; return this; }
    public String getPermissionMessage() { return permissionMessage; }
    public Command setPermissionMessage(String m) { permissionMessage = m; return this; }
    @Override public String toString() { return getClass().getName() + '(' + name + ')'; }
}
