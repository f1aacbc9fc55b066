// Stand-in for NMS v1_8_R3 (not the real server): a dropped item.
package net.minecraft.server.v1_8_R3;

public class EntityItem extends Entity {
    private ItemStack itemStack;

    public EntityItem(World world, double x, double y, double z, ItemStack itemStack) {
        super(world);
        setPosition(x, y, z);
        setItemStack(itemStack);
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    public void setItemStack(ItemStack itemStack) {
        this.itemStack = itemStack;
        datawatcher.watch(10, itemStack);
    }
}
