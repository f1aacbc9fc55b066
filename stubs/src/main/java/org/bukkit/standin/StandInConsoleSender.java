// Stand-in for the Bukkit server (not the real one): the console: an op whose messages print as "[console] <text>".
package org.bukkit.standin;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.permissions.*;
import org.bukkit.plugin.Plugin;

public class StandInConsoleSender implements ConsoleCommandSender {
    private final StandInServer server;
    private final PermissibleBase perm = new PermissibleBase(this);
    public StandInConsoleSender(StandInServer server) { this.server = server; }
    @Override public String getName() { return "CONSOLE"; }
    @Override public void sendMessage(String m) { if (m != null) for (String line : m.split("\n", -1)) server.output("[console] " + ChatColor.stripColor(line)); }
    @Override public void sendMessage(String[] ms) { for (String m : ms) sendMessage(m); }
    @Override public Server getServer() { return server; }
    @Override public boolean isOp() { return true; }
    @Override public void setOp(boolean op) { throw new UnsupportedOperationException("Cannot change operator status of server console"); }
    @Override public boolean isPermissionSet(String n) { return perm.isPermissionSet(n); }
    @Override public boolean hasPermission(String n) { return perm.hasPermission(n); }
    @Override public PermissionAttachment addAttachment(Plugin p) { return perm.addAttachment(p); }
    @Override public PermissionAttachment addAttachment(Plugin p, String n, boolean v) { return perm.addAttachment(p, n, v); }
    @Override public void removeAttachment(PermissionAttachment a) { perm.removeAttachment(a); }
    /**
     * Does nothing in this stub, whereas the Bukkit console recalculates its permissions from its
     * attachments.
     */
    @Override public void recalculatePermissions() {}
}
