/*
 * Defines a wings cosmetic named FireWings. It hands red, orange and yellow to the WingsEffect
 * constructor, in that order, and shows blaze powder as its display item.
 */
package cc.lanrara.core.profile.cosmetics.particles.wings.impl;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.profile.cosmetics.particles.wings.WingsEffect;

import org.bson.Document;
import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class FireWings extends WingsEffect {

    public FireWings() {
        super(Color.RED, Color.ORANGE, Color.YELLOW);
    }

    @Override
    public String getName() {
        return "FireWings";
    }

    @Override
    public ItemStack getDisplayItem() {
        return new ItemStack(Material.BLAZE_POWDER);
    }

    @Override
    public void add(Player player, BattleAPI api) {
    }

    @Override
    public void remove(Player player, BattleAPI api) {
    }

    @Override
    public int getPrice() {
        return 0;
    }

    @Override
    public Document toDocument() {
        return null;
    }
}
