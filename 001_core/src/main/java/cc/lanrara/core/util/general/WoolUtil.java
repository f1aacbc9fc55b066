package cc.lanrara.core.util.general;

import cc.lanrara.core.util.item.InventoryUtils;

import org.bukkit.ChatColor;

public final class WoolUtil {

    private WoolUtil() {
    }

    /**
     * Wool damage value of the dye closest to the chat colour (InventoryUtils.fromChatColor).
     */
    public static int convertChatColorToWoolData(ChatColor color) {
        return InventoryUtils.fromChatColor(color).getWoolData();
    }
}
