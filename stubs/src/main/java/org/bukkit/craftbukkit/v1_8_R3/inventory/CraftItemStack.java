// Stand-in for CraftBukkit v1_8_R3 (not the real server): copies between Bukkit and NMS item stacks.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import net.minecraft.server.v1_8_R3.ItemStack;
import org.bukkit.Material;

public final class CraftItemStack {
    private CraftItemStack() {
    }

    public static ItemStack asNMSCopy(org.bukkit.inventory.ItemStack original) {
        return original == null || original.getType() == Material.AIR ? null : new ItemStack(original);
    }
}
