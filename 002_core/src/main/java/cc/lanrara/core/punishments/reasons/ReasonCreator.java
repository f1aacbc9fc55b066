/*
 * Collects the fields of a new reason step by step, through the setters and addNextLength, then
 * turns them into a BSON document with getData. canSave must return true before getData is called.
 * getData dereferences the type, modality, display name and item, and the length table must not be
 * empty.
 */
package cc.lanrara.core.punishments.reasons;

import cc.lanrara.core.punishments.PunishmentModality;
import cc.lanrara.core.punishments.PunishmentType;

import java.util.HashMap;
import java.util.Map;

import org.bson.Document;
import org.bukkit.inventory.ItemStack;

public class ReasonCreator {

    private final String displayName;
    private final Map<Integer,Long> lengths;

    private PunishmentType punishmentType;
    private PunishmentModality punishmentModality;
    private ItemStack itemStack;
    private boolean showInMenu = true;

    public ReasonCreator(String displayName) {
        this.displayName = displayName;
        lengths = new HashMap<>();
    }

    /**
     * Appends under the next free key, so the first call uses key 1 and the second key 2. This
     * matches how Reason.getLength counts violations from 1.
     */
    public void addNextLength(long length){
        lengths.put(lengths.size()+1, length);
    }

    public boolean canSave(){
        return punishmentType != null && punishmentModality != null && displayName != null && itemStack != null && lengths.size() > 0;
    }

    public Document getData(){
        Document document = new Document();
        // Builds the id from the type and the lower-cased text with spaces turned into hyphens;
        // for example, BAN with "Hacked Client" gives "ban-hacked-client".
        document.put("reasonName", punishmentType.name().toLowerCase() + "-" + displayName.toLowerCase().replaceAll(" ", "-"));
        document.put("reasonType", punishmentType.name());
        document.put("reasonModality", punishmentModality.name());
        document.put("reasonText", displayName);
        document.put("reasonMaterial", itemStack.getType().name());
        document.put("showInMenu", showInMenu);

        Document punishmentLengths = new Document();
        for(Map.Entry<Integer,Long> integerLongEntry : lengths.entrySet()){
            // Keys are stored as strings and each value is multiplied by 1000, so a length added
            // as 3600 is stored under "1" as 3600000.
            punishmentLengths.put("" + integerLongEntry.getKey(), integerLongEntry.getValue() * 1000L);
        }

        document.put("punishmentLengths", punishmentLengths);
        return document;
    }

    public void setPunishmentType(PunishmentType punishmentType) {
        this.punishmentType = punishmentType;
    }

    public void setPunishmentModality(PunishmentModality punishmentModality) {
        this.punishmentModality = punishmentModality;
    }

    public void setItemStack(ItemStack itemStack) {
        this.itemStack = itemStack;
    }

    public void setShowInMenu(boolean showInMenu) {
        this.showInMenu = showInMenu;
    }
}
