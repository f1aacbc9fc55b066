// Stand-in for the Bukkit API (not the real server): a skull's owner.
package org.bukkit.inventory.meta;

public interface SkullMeta extends ItemMeta {
    String getOwner();
    boolean hasOwner();
    boolean setOwner(String owner);
    @Override SkullMeta clone();
}
