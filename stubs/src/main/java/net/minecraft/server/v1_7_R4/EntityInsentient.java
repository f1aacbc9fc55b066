// Stand-in for NMS v1_7_R4 (not the real server): a mob with a custom name and a navigation.
package net.minecraft.server.v1_7_R4;

public abstract class EntityInsentient extends EntityLiving {
    public boolean persistent;
    private String customName = "";
    private boolean customNameVisible;
    private final Navigation navigation = new Navigation(this);

    public EntityInsentient(World world) {
        super(world);
    }

    public Navigation getNavigation() {
        return navigation;
    }

    public void setCustomName(String name) {
        customName = name;
    }

    public void setCustomNameVisible(boolean visible) {
        customNameVisible = visible;
    }
}
