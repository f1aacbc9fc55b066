// Stand-in for the Bukkit API (not the real server): permissions a plug-in sets on a Permissible.
package org.bukkit.permissions;

import java.util.*;
import org.bukkit.plugin.Plugin;

public class PermissionAttachment {
    private final Plugin plugin;
    private final Permissible permissible;
    private final Map<String, Boolean> permissions = new LinkedHashMap<>();

    public PermissionAttachment(Plugin plugin, Permissible permissible) { this.plugin = plugin; this.permissible = permissible; }
    public Plugin getPlugin() { return plugin; }
    public Permissible getPermissible() { return permissible; }
    public Map<String, Boolean> getPermissions() { return new LinkedHashMap<>(permissions); }
    public void setPermission(String name, boolean value) { permissions.put(name.toLowerCase(), value); permissible.recalculatePermissions(); }
    public void unsetPermission(String name) { permissions.remove(name.toLowerCase()); permissible.recalculatePermissions(); }
    /**
     * Always true here; Bukkit's version returns false when the attachment was not on the
     * permissible.
     */
    public boolean remove() { permissible.removeAttachment(this); return true; }
}
