// Stand-in for the Bukkit API (not the real server): entity types with their names and ids.
package org.bukkit.entity;

public enum EntityType {
    DROPPED_ITEM("Item", 1), EXPERIENCE_ORB("XPOrb", 2), LEASH_HITCH("LeashKnot", 8), PAINTING("Painting", 9), ARROW("Arrow", 10),
    SNOWBALL("Snowball", 11), FIREBALL("Fireball", 12), SMALL_FIREBALL("SmallFireball", 13), ENDER_PEARL("ThrownEnderpearl", 14),
    ENDER_SIGNAL("EyeOfEnderSignal", 15), THROWN_EXP_BOTTLE("ThrownExpBottle", 17), ITEM_FRAME("ItemFrame", 18),
    WITHER_SKULL("WitherSkull", 19), PRIMED_TNT("PrimedTnt", 20), FALLING_BLOCK("FallingSand", 21), FIREWORK("FireworksRocketEntity", 22),
    ARMOR_STAND("ArmorStand", 30), MINECART_COMMAND("MinecartCommandBlock", 40), BOAT("Boat", 41), MINECART("MinecartRideable", 42),
    MINECART_CHEST("MinecartChest", 43), MINECART_FURNACE("MinecartFurnace", 44), MINECART_TNT("MinecartTNT", 45),
    MINECART_HOPPER("MinecartHopper", 46), MINECART_MOB_SPAWNER("MinecartMobSpawner", 47), CREEPER("Creeper", 50),
    SKELETON("Skeleton", 51), SPIDER("Spider", 52), GIANT("Giant", 53), ZOMBIE("Zombie", 54), SLIME("Slime", 55), GHAST("Ghast", 56),
    PIG_ZOMBIE("PigZombie", 57), ENDERMAN("Enderman", 58), CAVE_SPIDER("CaveSpider", 59), SILVERFISH("Silverfish", 60),
    BLAZE("Blaze", 61), MAGMA_CUBE("LavaSlime", 62), ENDER_DRAGON("EnderDragon", 63), WITHER("WitherBoss", 64), BAT("Bat", 65),
    WITCH("Witch", 66), ENDERMITE("Endermite", 67), GUARDIAN("Guardian", 68), PIG("Pig", 90), SHEEP("Sheep", 91), COW("Cow", 92),
    CHICKEN("Chicken", 93), SQUID("Squid", 94), WOLF("Wolf", 95), MUSHROOM_COW("MushroomCow", 96), SNOWMAN("SnowMan", 97),
    OCELOT("Ozelot", 98), IRON_GOLEM("VillagerGolem", 99), HORSE("EntityHorse", 100), RABBIT("Rabbit", 101),
    VILLAGER("Villager", 120), ENDER_CRYSTAL("EnderCrystal", 200), SPLASH_POTION(null, -1), EGG(null, -1), FISHING_HOOK(null, -1),
    LIGHTNING(null, -1), WEATHER(null, -1), PLAYER(null, -1), COMPLEX_PART(null, -1), UNKNOWN(null, -1);
    private final String name;
    private final short id;
    EntityType(String name, int id) { this.name = name; this.id = (short) id; }
    public String getName() { return name; }
    @Deprecated public short getTypeId() { return id; }
    /**
     * Any positive id counts as spawnable here, so DROPPED_ITEM, FALLING_BLOCK and FIREWORK return
     * true; Bukkit keeps a separate flag, which is false for those three, so there they return
     * false.
     */
    public boolean isSpawnable() { return id > 0; }
    public static EntityType fromName(String n) { for (EntityType t : values()) if (t.name != null && t.name.equalsIgnoreCase(n)) return t; return null; }
    @Deprecated public static EntityType fromId(int id) { for (EntityType t : values()) if (t.id == id && id > 0) return t; return null; }
}
