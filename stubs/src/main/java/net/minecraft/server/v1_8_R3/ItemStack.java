// Stand-in for NMS v1_8_R3 (not the real server): an item stack, a copy of a Bukkit one.
package net.minecraft.server.v1_8_R3;

public final class ItemStack {
    private final org.bukkit.inventory.ItemStack bukkit;

    public ItemStack(org.bukkit.inventory.ItemStack bukkit) {
        this.bukkit = bukkit.clone();
    }
}
