/*
 * Models a tag cosmetic: a named prefix with a display item, a price and an optional category. It
 * converts to and from a BSON document, storing the display item as a Gson JSON string through
 * ItemStackAdapter. Its add and remove hooks edit the owning player's profile cosmetics list.
 */
package cc.lanrara.core.profile.cosmetics.tags;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.profile.Profile;
import cc.lanrara.core.profile.cosmetics.Cosmetic;
import cc.lanrara.core.util.serialize.ItemStackAdapter;

import com.google.gson.GsonBuilder;

import org.bson.Document;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Tag extends Cosmetic {

    private final String name;

    private ItemStack displayItem;
    private int price;
    private String prefix;
    private String category;

    /**
     * Builds a new tag with a name tag display item and a price of zero; the category stays null
     * until it is set.
     */
    public Tag(String name, String prefix) {
        this.name = name;
        this.prefix = prefix;
        this.displayItem = new ItemStack(Material.NAME_TAG);
        this.price = 0;
    }

    public Tag(Document document) {
        this.name = document.getString("name");
        this.displayItem = new GsonBuilder().registerTypeAdapter(ItemStack.class, new ItemStackAdapter()).create().fromJson(document.getString("displayItem"), ItemStack.class);
        this.price = document.getInteger("price");
        this.prefix = document.getString("prefix");
        if(document.containsKey("category")){
            this.category = document.getString("category");
        }
    }

    @Override
    public void add(Player player, BattleAPI api) {
        // The profile is found by the player's UUID through the profile manager, and the tag is
        // appended with no check for duplicates.
        Profile profile = api.getProfileManager().getProfile(player.getUniqueId());
        profile.getCosmeticData().getCosmetics().add(this);
    }

    @Override
    public void remove(Player player, BattleAPI api) {
        Profile profile = api.getProfileManager().getProfile(player.getUniqueId());
        profile.getCosmeticData().getCosmetics().remove(this);
    }

    @Override
    public Document toDocument() {
        Document document = new Document();
        document.append("name", name);
        document.append("displayItem", new GsonBuilder().registerTypeAdapter(ItemStack.class, new ItemStackAdapter()).create().toJson(displayItem));
        document.append("price", price);
        document.append("prefix", prefix);
        // Category is written only when it is set, so a tag without one reloads with a null
        // category.
        if (category != null) {
            document.append("category", category);
        }
        return document;
    }

    /**
     * Sets only the name, leaving the display item and prefix null and the price at zero.
     */
    public Tag(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public ItemStack getDisplayItem() {
        return displayItem;
    }

    @Override
    public int getPrice() {
        return price;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getCategory() {
        return category;
    }

    public void setDisplayItem(ItemStack displayItem) {
        this.displayItem = displayItem;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
