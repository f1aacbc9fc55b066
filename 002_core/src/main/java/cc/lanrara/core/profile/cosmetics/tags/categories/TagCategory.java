package cc.lanrara.core.profile.cosmetics.tags.categories;

import cc.lanrara.core.util.serialize.ItemStackAdapter;

import com.google.common.collect.Lists;
import com.google.gson.GsonBuilder;

import java.util.List;

import org.bson.Document;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class TagCategory {

    private final String name;
    private List<String> description;

    private ItemStack displayItem;

    private int menuSlot;

    /**
     * Starts with an empty description, a book as the display item and slot 0.
     */
    public TagCategory(String name) {
        this.name = name;
        this.description = Lists.newArrayList();
        this.displayItem = new ItemStack(Material.BOOK);
        this.menuSlot = 0;
    }

    /**
     * menuSlot must be present because its Integer is unboxed into an int; the description is read
     * as a list of strings.
     */
    public TagCategory(Document document) {
        this.name = document.getString("name");
        this.description = document.getList("description", String.class);
        this.displayItem = new GsonBuilder().registerTypeAdapter(ItemStack.class, new ItemStackAdapter()).create().fromJson(document.getString("displayItem"), ItemStack.class);
        this.menuSlot = document.getInteger("menuSlot");
    }

    public Document toDocument() {
        Document document = new Document();

        document.append("name", name);
        document.append("description", description);
        document.append("displayItem", new GsonBuilder().registerTypeAdapter(ItemStack.class, new ItemStackAdapter()).create().toJson(displayItem));
        document.append("menuSlot", menuSlot);

        return document;
    }

    /**
     * Stores the given list and item references as passed, so later changes the caller makes to
     * them show through this category.
     */
    public TagCategory(String name, List<String> description, ItemStack displayItem, int menuSlot) {
        this.name = name;
        this.description = description;
        this.displayItem = displayItem;
        this.menuSlot = menuSlot;
    }

    public String getName() {
        return name;
    }

    public List<String> getDescription() {
        return description;
    }

    public ItemStack getDisplayItem() {
        return displayItem;
    }

    public int getMenuSlot() {
        return menuSlot;
    }

    public void setDescription(List<String> description) {
        this.description = description;
    }

    public void setDisplayItem(ItemStack displayItem) {
        this.displayItem = displayItem;
    }

    /**
     * Sets the slot with no range check.
     */
    public void setMenuSlot(int menuSlot) {
        this.menuSlot = menuSlot;
    }
}
