// Stand-in for NMS v1_7_R4 (not the real server): an item stack, a copy of a Bukkit one.
package net.minecraft.server.v1_7_R4;

public final class ItemStack {
    private final org.bukkit.inventory.ItemStack bukkit;

    public ItemStack(org.bukkit.inventory.ItemStack bukkit) {
        this.bukkit = bukkit.clone();
    }
}
