package cc.lanrara.core.util.general;

import cc.lanrara.core.kt.util.ItemBuilder;
import cc.lanrara.core.menu.Button;

import lombok.RequiredArgsConstructor;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Glowing filler pane of the given glass colour (data value), with a blank name and no action.
 */
@RequiredArgsConstructor
public class GlowGlassButton extends Button {

    private final byte data;

    @Override
    public ItemStack getButtonItem(Player player) {
        return new ItemBuilder(Material.STAINED_GLASS_PANE).data(data).name(" ").setGlowing(true).build();
    }
}
