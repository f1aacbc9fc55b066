/*
 * Checks the menu flow with MenuListener registered. openMenu shows a nine-slot inventory with the
 * button's diamond in slot 2. A right click on slot 2 reaches that button, a click on empty slot 5
 * records nothing, and closing calls onClose and removes the player from Menu's open-menu map.
 * Each step runs through callOnMain, and the callbacks append to a shared event list that the test
 * checks at the end.
 */
package cc.lanrara.core.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cc.lanrara.core.CoreTestServer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.standin.StandInPlayer;
import org.junit.jupiter.api.Test;

class MenuClickTest {

    @Test
    void clickReachesTheButtonOfTheSlotAndCloseEndsTheMenu() throws Exception {
        CoreTestServer.start();
        CoreTestServer.server.getPluginManager().registerEvents(new MenuListener(), CoreTestServer.plugin);
        StandInPlayer player = (StandInPlayer) CoreTestServer.server.join("MenuClicker", "127.0.0.1");
        // A CopyOnWriteArrayList, since the callbacks add to it on the server's main thread while
        // the test thread reads it.
        List<String> events = new CopyOnWriteArrayList<>();

        Menu menu = new Menu() {
            @Override
            public String getTitle(Player player) {
                return "&6Test";
            }

            @Override
            public Map<Integer, Button> getButtons(Player player) {
                Map<Integer, Button> buttons = new HashMap<>();
                // Only slot 2 holds a button, so the left click on slot 5 must add no event.
                buttons.put(2, new Button() {
                    @Override
                    public ItemStack getButtonItem(Player player) {
                        return new ItemStack(Material.DIAMOND);
                    }

                    @Override
                    public void clicked(Player player, int slot, ClickType clickType) {
                        // Records both the slot and the click type, so the expected "clicked 2
                        // RIGHT" also checks that the click type arrives unchanged.
                        events.add("clicked " + slot + " " + clickType);
                    }
                });
                return buttons;
            }

            @Override
            public void onClose(Player player) {
                events.add("closed");
            }
        };

        main(() -> menu.openMenu(player));
        assertEquals(9, player.getOpenInventory().getTopInventory().getSize());
        assertEquals(Material.DIAMOND, player.getOpenInventory().getTopInventory().getItem(2).getType());

        // One click on the button's slot and one on an empty slot. The expected list below shows
        // that only the first reaches a button.
        main(() -> player.click(2, ClickType.RIGHT));
        main(() -> player.click(5, ClickType.LEFT));
        // The redraw after the click keeps the same screen open.
        assertTrue(Menu.getCurrentlyOpenedMenus().get(player.getUniqueId()) == menu);

        // Closing through the player is the step that leads to onClose and to the map entry being
        // removed, as the two assertions after it check.
        main(player::closeInventory);
        assertEquals(List.of("clicked 2 RIGHT", "closed"), events);
        assertNull(Menu.getCurrentlyOpenedMenus().get(player.getUniqueId()));
    }

    /**
     * Same as the helper in other tests: runs the action on the main thread through callOnMain
     * before returning.
     */
    private static void main(Runnable action) {
        CoreTestServer.server.getStandInScheduler().callOnMain(() -> {
            action.run();
            return null;
        });
    }
}
