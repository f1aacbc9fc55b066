// Stand-in for the Bukkit API (not the real server): permission lookup: attachment values first, otherwise only ops hold a permission.
package org.bukkit.permissions;

import java.util.*;
import org.bukkit.plugin.Plugin;

public class PermissibleBase implements Permissible {
    private final ServerOperator opable;
    private final Permissible parent;
    private final List<PermissionAttachment> attachments = new java.util.concurrent.CopyOnWriteArrayList<>();

    public PermissibleBase(ServerOperator opable) {
        this.opable = opable;
        this.parent = opable instanceof Permissible ? (Permissible) opable : this;
    }
    @Override public boolean isOp() { return opable != null && opable.isOp(); }
    @Override public void setOp(boolean op) { if (opable != null) opable.setOp(op); }
    private Boolean value(String name) {
        Boolean v = null;
        for (PermissionAttachment a : attachments) {
            Boolean b = a.getPermissions().get(name.toLowerCase());
            if (b != null) v = b;
        }
        return v;
    }
    @Override public boolean isPermissionSet(String name) { return value(name) != null; }
    @Override public boolean hasPermission(String name) { Boolean v = value(name); return v != null ? v : isOp(); }
    /**
     * The plug-in is not checked here; Bukkit's version throws when it is null or disabled.
     */
    @Override public PermissionAttachment addAttachment(Plugin plugin) {
        PermissionAttachment a = new PermissionAttachment(plugin, parent);
        attachments.add(a);
        return a;
    }
    @Override public PermissionAttachment addAttachment(Plugin plugin, String name, boolean value) {
        PermissionAttachment a = addAttachment(plugin);
        a.setPermission(name, value);
        return a;
    }
    @Override public void removeAttachment(PermissionAttachment a) { attachments.remove(a); }
    /**
     * Empty in this stub; Bukkit's version rebuilds the effective permissions, with child
     * permissions and registered defaults, which this stub never applies.
     */
    @Override public void recalculatePermissions() {}
    public Set<String> getEffectivePermissionNames() {
        Set<String> s = new TreeSet<>();
        for (PermissionAttachment a : attachments) a.getPermissions().forEach((k, v) -> { if (v) s.add(k); });
        return s;
    }
}
