/*
 * A button holding one dye item and one chat colour. It renders as a copy of that item with a
 * single "Click to select" lore line, and on click it saves the colour on the clicker's clan.
 */
package cc.lanrara.core.profile.clan.utils.menu;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.kt.util.ItemBuilder;
import cc.lanrara.core.menu.Button;
import cc.lanrara.core.profile.clan.Clan;
import cc.lanrara.core.util.chat.CC;

import java.util.Arrays;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class SelectColorButton extends Button {
    
    ItemStack itemStack;
    ChatColor color;
    
    /**
     * Name, description and material are left null because getButtonItem is overridden to build
     * the item from the stored stack.
     */
    @Override
    public String getName(Player player) {
        return null;
    }
    
    @Override
    public List<String> getDescription(Player player) {
        return null;
    }
    
    @Override
    public Material getMaterial(Player player) {
        return null;
    }
    
    @Override
    public ItemStack getButtonItem(Player player) {
        return new ItemBuilder(itemStack.getType())
        .amount(itemStack.getAmount())
        .data((short) (byte)itemStack.getDurability())
        .name(itemStack.getItemMeta().getDisplayName())
        .setLore(Arrays.asList(CC.GREEN + "Click to select"))
        .build();
    }
    
    @Override
    public void clicked(Player player, int slot, ClickType clickType) {
        
        // The clan is looked up again from the clicker rather than taken from the menu that opened
        // this one. The success sound plays after ClanMenu is reopened.
        Clan clan = CorePlugin.getInstance().getClanHandler().getClan(player);
        if (clan == null) {
            player.closeInventory();
            return;
        }
        
        clan.setColor(color);
        
        new ClanMenu(clan).openMenu(player);
        
        playSuccess(player);
    }
    
    public SelectColorButton(ItemStack itemStack, ChatColor color) {
        this.itemStack = itemStack;
        this.color = color;
    }
}
