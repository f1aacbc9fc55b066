/*
 * Holds one configured punishment reason: its name and display text, punishment type and modality,
 * whether it appears in a menu, and a table of lengths per violation. The constructor builds the
 * menu icon once, from the material and a gold-coloured display name. getLength then picks the
 * length for a given violation count from that table.
 */
package cc.lanrara.core.punishments.reasons;

import cc.lanrara.core.punishments.PunishmentModality;
import cc.lanrara.core.punishments.PunishmentType;
import cc.lanrara.core.util.inventory.ItemBuilder;

import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Reason {

    private final String name;
    private final String displayName;
    private final ItemStack itemStack;
    private final PunishmentType punishmentType;
    private final PunishmentModality punishmentModality;
    private final boolean showInMenu;
    /**
     * Keys are violation numbers starting at 1. The field is null when the shorter constructor is
     * used.
     */
    private final Map<Integer,Long> lengths;

    public Reason(String name, String displayName, Material material, PunishmentType punishmentType, PunishmentModality punishmentModality, boolean showInMenu, Map<Integer,Long> lengths) {
        this.name = name;
        this.displayName = displayName;
        this.itemStack = new ItemBuilder(material).setName(ChatColor.GOLD + displayName).toItemStack();
        this.punishmentType = punishmentType;
        this.punishmentModality = punishmentModality;
        this.showInMenu = showInMenu;
        this.lengths = lengths;
    }

    public Reason(String name, String displayName, Material material, PunishmentType punishmentType, PunishmentModality punishmentModality, boolean showInMenu) {
        this.name = name;
        this.displayName = displayName;
        this.itemStack = new ItemBuilder(material).setName(ChatColor.GOLD + displayName).toItemStack();
        this.punishmentType = punishmentType;
        this.punishmentModality = punishmentModality;
        this.showInMenu = showInMenu;
        lengths = null;
    }

    public String getName() {
        return name;
    }

    /**
     * With no table this returns 86400. A count of 0 is treated as the first violation, and a
     * count past the table size reuses the last entry; for example, with keys 1..3, violation 5
     * returns lengths.get(3). A key missing inside the range gives 2592000.
     */
    public long getLength(int violation){
        if (lengths == null) return 86400;
        if (violation == 0) violation = 1;
        if (violation > lengths.size()){
            return lengths.get(lengths.size());
        } else {
            return lengths.getOrDefault(violation, 2592000L);
        }
    }

    public String getDisplayName() {
        return displayName;
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    public PunishmentType getPunishmentType() {
        return punishmentType;
    }

    public PunishmentModality getPunishmentModality() {
        return punishmentModality;
    }

    public boolean isShowInMenu() {
        return showInMenu;
    }
}
