/*
 * Defines the wearable suit cosmetics and the helpers that dress a player in them. Each suit
 * except NONE carries a head name, a glass data value, three leather armour pieces with matching
 * colours and a menu icon; NONE has only a name and an icon. Ownership is checked through the
 * player's Profile against a wildcard or per-suit node, and NONE is always owned because of its
 * ordinal. applySuit, applyCustomHead and applyCustomGlass each write straight into the player's
 * armour slots and push the change with updateInventory. The head and glass helpers both set the
 * helmet, so whichever runs last is what the player wears.
 */
package cc.lanrara.core.profile.collectibles.suits;

import cc.lanrara.core.profile.Profile;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

public enum Suit {

    NONE("None",
            Material.REDSTONE_BLOCK),
    ASTRONAUT("Astronaut",
            "AstroSkin",
            0,
            Arrays.asList(Material.LEATHER_CHESTPLATE, Material.LEATHER_LEGGINGS, Material.LEATHER_BOOTS),
            Arrays.asList(Color.WHITE, Color.WHITE, Color.WHITE),
            Material.GHAST_TEAR),
    STORMTROOPER("Stromtrooper",
            "TrooperSkin",
            0,
            Arrays.asList(Material.LEATHER_CHESTPLATE, Material.LEATHER_LEGGINGS, Material.LEATHER_BOOTS),
            Arrays.asList(Color.SILVER, Color.SILVER, Color.SILVER),
            Material.QUARTZ_BLOCK),
    NINJA("Ninja",
            "00000000-0000-4000-8000-000000000001",
            15,
            Arrays.asList(Material.LEATHER_CHESTPLATE, Material.LEATHER_LEGGINGS, Material.LEATHER_BOOTS),
            Arrays.asList(Color.BLACK, Color.BLACK, Color.BLACK),
            Material.COAL),
    CHICKEN("Chicken",
            "ChickenSkin",
            4,
            Arrays.asList(Material.LEATHER_CHESTPLATE, Material.LEATHER_LEGGINGS, Material.LEATHER_BOOTS),
            Arrays.asList(Color.WHITE, Color.YELLOW, Color.WHITE),
            Material.EGG),
    RAINBOWSLIME("Rainbow Slime",
            "SlimeSkin",
            5,
            Arrays.asList(Material.LEATHER_CHESTPLATE, Material.LEATHER_LEGGINGS, Material.LEATHER_BOOTS),
            Arrays.asList(Color.RED, Color.GREEN, Color.FUCHSIA),
            Material.REDSTONE),
    GARFIELD("Garfield",
            "CatSkin",
            1,
            Arrays.asList(Material.LEATHER_CHESTPLATE, Material.LEATHER_LEGGINGS, Material.LEATHER_BOOTS),
            Arrays.asList(Color.ORANGE, Color.YELLOW, Color.ORANGE),
            Material.DOUBLE_PLANT),
    WITCH("Witch",
            "WitchSkin",
            10,
            Arrays.asList(Material.LEATHER_CHESTPLATE, Material.LEATHER_LEGGINGS, Material.LEATHER_BOOTS),
            Arrays.asList(Color.PURPLE, Color.PURPLE, Color.PURPLE),
            Material.POTION),
    VENOM("Venom",
            "VenomSkin",
            15,
            Arrays.asList(Material.LEATHER_CHESTPLATE, Material.LEATHER_LEGGINGS, Material.LEATHER_BOOTS),
            Arrays.asList(Color.BLACK, Color.BLACK, Color.BLACK),
            Material.STICK),
    DEADPOOL("Deadpool",
            "DeadpoolSkin",
            14,
            Arrays.asList(Material.LEATHER_CHESTPLATE, Material.LEATHER_LEGGINGS, Material.LEATHER_BOOTS),
            Arrays.asList(Color.RED, Color.BLACK, Color.RED),
            Material.DIAMOND_SWORD),
    IRONMAN("Iron Man",
            "IronSkin",
            14,
            Arrays.asList(Material.LEATHER_CHESTPLATE, Material.LEATHER_LEGGINGS, Material.LEATHER_BOOTS),
            Arrays.asList(Color.RED, Color.YELLOW, Color.RED),
            Material.FIREBALL),
    PUSS("Puss in Boots",
            "PussSkin",
            1,
            Arrays.asList(Material.LEATHER_CHESTPLATE, Material.LEATHER_LEGGINGS, Material.LEATHER_BOOTS),
            Arrays.asList(Color.ORANGE, Color.ORANGE, Color.BLACK),
            Material.COOKIE),
    SONIC("Sonic",
            "HedgehogSkin",
            11,
            Arrays.asList(Material.LEATHER_CHESTPLATE, Material.LEATHER_LEGGINGS, Material.LEATHER_BOOTS),
            Arrays.asList(Color.BLUE, Color.BLUE, Color.BLUE),
            Material.FIREWORK),
    KNUCKLES("Ugandan Knuckles",
            "KnucklesSkin",
            11,
            Arrays.asList(Material.LEATHER_CHESTPLATE, Material.LEATHER_LEGGINGS, Material.LEATHER_BOOTS),
            Arrays.asList(Color.RED, Color.RED, Color.RED),
            Material.QUARTZ_ORE),
    FROG("Frog",
            "FrogSkin",
            13,
            Arrays.asList(Material.LEATHER_CHESTPLATE, Material.LEATHER_LEGGINGS, Material.LEATHER_BOOTS),
            Arrays.asList(Color.LIME, Color.GREEN, Color.LIME),
            Material.WATER_LILY),
    NARUTO("Naruto",
            "NinjaFoxSkin",
            11,
            Arrays.asList(Material.LEATHER_CHESTPLATE, Material.LEATHER_LEGGINGS, Material.LEATHER_BOOTS),
            Arrays.asList(Color.ORANGE, Color.BLACK, Color.ORANGE),
            Material.SUGAR);

    /**
     * headName and glassColor are only stored here; the head and glass helpers take their values
     * as plain arguments, not a Suit.
     */
    private String name, headName;
    private int glassColor;
    /**
     * armor and color are parallel three-entry lists: index 0 is the chestplate, 1 the leggings
     * and 2 the boots, and each colour applies to the piece at the same index. NONE leaves both
     * lists null.
     */
    private List<Material> armor;
    private List<Color> color;
    private Material icon;

    /**
     * The two-argument form is used only by NONE; every other field keeps its default (null lists,
     * glassColor 0).
     */
    Suit(String name, Material icon) {
        this.name = name;
        this.icon = icon;
    }

    /**
     * Matches the constant name or the display name, ignoring case. Unlike the rod trail lookup,
     * it falls back to NONE instead of null, so an unknown name means no suit.
     */
    public static Suit getByName(String input) {
        return Arrays.stream(values())
                .filter(type -> type.name().equalsIgnoreCase(input) || type.getName().equalsIgnoreCase(input))
                .findFirst()
                .orElse(NONE);
    }

    /**
     * True for holders of the wildcard or the per-suit node, and ordinal 0 (NONE) is free for
     * everyone.
     */
    public boolean hasPermission(Player player) {
        return Profile.getByPlayer(player).hasPermission(getPermissionForAll())
                || Profile.getByPlayer(player).hasPermission(getPermission())
                || ordinal() < 1;
    }

    public String getPermissionForAll() {
        return "collectibles.suits.*";
    }

    public String getPermission() {
        return "collectibles.suits." + name().toLowerCase();
    }

    /**
     * Counts owned suits and subtracts one to drop NONE, which hasPermission always counts. For
     * example, a player holding only the ninja node counts NONE and NINJA as 2 and gets 1.
     * Operators are credited with every suit without a permission check.
     */
    public static int getUnlocked(Player player) {
        return (int) ((player.isOp() ? values().length : Arrays.stream(values()).filter(type -> type.hasPermission(player)).count()) - 1);
    }

    /**
     * Excludes NONE so the total lines up with getUnlocked.
     */
    public static int getTotal() {
        return values().length - 1;
    }

    /**
     * Expects a suit with filled armor and color lists. The casts to LeatherArmorMeta rely on
     * every listed piece being leather, as every armoured constant here declares. The helmet slot
     * is left untouched.
     */
    public static void applySuit(Player player, Suit suit) {
        ItemStack chestplate = new ItemStack(suit.getArmor().get(0));
        ItemStack leggings = new ItemStack(suit.getArmor().get(1));
        ItemStack boots = new ItemStack(suit.getArmor().get(2));
        LeatherArmorMeta chestplateItemMeta = (LeatherArmorMeta) chestplate.getItemMeta();
        LeatherArmorMeta leggingsItemMeta = (LeatherArmorMeta) leggings.getItemMeta();
        LeatherArmorMeta bootsItemMeta = (LeatherArmorMeta) boots.getItemMeta();
        chestplateItemMeta.setColor(suit.getColor().get(0));
        leggingsItemMeta.setColor(suit.getColor().get(1));
        bootsItemMeta.setColor(suit.getColor().get(2));
        // getItemMeta hands back a copy, so the edited meta must be set back on each stack for the
        // colour to show.
        chestplate.setItemMeta(chestplateItemMeta);
        leggings.setItemMeta(leggingsItemMeta);
        boots.setItemMeta(bootsItemMeta);
        player.getInventory().setChestplate(chestplate);
        player.getInventory().setLeggings(leggings);
        player.getInventory().setBoots(boots);
        player.updateInventory();
    }

    public static ItemStack applyCustomHead(Player player, String headOwner) {
        // Tells newer servers from older ones by whether the Material enum has a PLAYER_HEAD
        // constant, scanning all values on every call.
        boolean isNewVersion = Arrays.stream(Material.values()).map(Enum::name).collect(Collectors.toList()).contains("PLAYER_HEAD");
        Material type = Material.matchMaterial(isNewVersion ? "PLAYER_HEAD" : "SKULL_ITEM");
        ItemStack head = new ItemStack(type, 1);
        // Only the older skull item takes a data value here; PLAYER_HEAD is used without one.
        if(!isNewVersion)
            head.setDurability((short) 3);
        SkullMeta headMeta = (SkullMeta) head.getItemMeta();
        // The owner string is applied as given; the head is both equipped and returned, so callers
        // can reuse the item.
        headMeta.setOwner(headOwner);
        head.setItemMeta(headMeta);
        player.getInventory().setHelmet(head);
        player.updateInventory();
        return head;
    }

    public static void applyCustomGlass(Player player, int glassColor) {
        // glassColor is used directly as the item's data value, and the glass replaces any head
        // set earlier.
        ItemStack glass = new ItemStack(Material.STAINED_GLASS, 1, (short) glassColor);
        player.getInventory().setHelmet(glass);
        player.updateInventory();
    }

    public String getName() {
        return name;
    }

    public String getHeadName() {
        return headName;
    }

    public int getGlassColor() {
        return glassColor;
    }

    public List<Material> getArmor() {
        return armor;
    }

    public List<Color> getColor() {
        return color;
    }

    public Material getIcon() {
        return icon;
    }

    /**
     * Full constructor for the wearable suits; the lists are stored as passed.
     */
    Suit(String name, String headName, int glassColor, List<Material> armor, List<Color> color, Material icon) {
        this.name = name;
        this.headName = headName;
        this.glassColor = glassColor;
        this.armor = armor;
        this.color = color;
        this.icon = icon;
    }
}
