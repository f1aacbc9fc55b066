/*
 * Checks two round trips: a Location turned into comma-separated text and back, and an array of
 * item stacks turned into Base64 and back. The location test puts proxy World and Server objects
 * in place so the text can name a world and find it again, and it restores the earlier server
 * afterwards.
 */
package cc.lanrara.core.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import cc.lanrara.core.util.general.LocationUtil;
import cc.lanrara.core.util.inventory.InventorySerialization;
import cc.lanrara.core.util.item.ItemUtil;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class LocationAndInventoryTest {

    @Test
    void locationSurvivesItsTextForm() {
        // The proxy world answers only getName, with "world"; every other method returns null.
        World world = (World) Proxy.newProxyInstance(World.class.getClassLoader(), new Class<?>[]{World.class},
                (proxy, method, args) -> method.getName().equals("getName") ? "world" : null);
        Server previous = Bukkit.getServer();
        // The proxy server returns the proxy world for getWorld("world") and null for any other
        // call, so the parsed text can find its world again.
        Bukkit.setServer((Server) Proxy.newProxyInstance(Server.class.getClassLoader(), new Class<?>[]{Server.class},
                (proxy, method, args) -> method.getName().equals("getWorld") && "world".equals(args[0]) ? world : null));
        try {
            Location spawn = new Location(world, 10.5, 64, -3.25, 90f, -15f);
            String text = LocationUtil.parseLocation(spawn);
            assertEquals("world,10.5,64.0,-3.25,90.0,-15.0", text);
            assertEquals(spawn, LocationUtil.convertLocation(text));
            // Text with only three fields gives null, not a Location.
            assertNull(LocationUtil.convertLocation("world,1,2"));
        } finally {
            // Putting the earlier server back keeps the proxy out of later tests.
            Bukkit.setServer(previous);
        }
    }

    @Test
    void inventorySurvivesBase64() throws IOException {
        // There are 54 slots but items only at index 3 and index 53, so the empty null slots must
        // survive too.
        ItemStack[] items = new ItemStack[54];
        items[3] = ItemUtil.createItem(Material.DIAMOND_SWORD, "Perk", 2, (short) 5, Arrays.asList("a", "b"));
        items[53] = new ItemStack(Material.STONE);
        assertArrayEquals(items, InventorySerialization.itemStackArrayFromBase64(InventorySerialization.itemStackArrayToBase64(items)));
        // Text that is not valid Base64 must come back as an IOException.
        assertThrows(IOException.class, () -> InventorySerialization.itemStackArrayFromBase64("not base64!"));
    }
}
