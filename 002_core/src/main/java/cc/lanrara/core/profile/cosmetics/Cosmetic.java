package cc.lanrara.core.profile.cosmetics;

import cc.lanrara.core.api.BattleAPI;

import org.bson.Document;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Something a player can own and show, such as a tag.
 */
public abstract class Cosmetic {

    public abstract String getName();

    public abstract ItemStack getDisplayItem();

    public abstract int getPrice();

    /**
     * Gives the cosmetic to the player's profile.
     */
    public abstract void add(Player player, BattleAPI api);

    public abstract void remove(Player player, BattleAPI api);

    public abstract Document toDocument();
}
