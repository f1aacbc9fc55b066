package cc.lanrara.core.util.item;

import java.lang.reflect.Field;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.inventory.ItemStack;

/**
 * FAKE_GLOW is an enchantment unknown to the client: an item carrying it shows the enchantment
 * shimmer and no enchantment line.
 */
public final class ItemUtils {

    public static final Enchantment FAKE_GLOW = new FakeGlow(70);

    private ItemUtils() {
    }

    /**
     * Bukkit only takes new enchantments while its "acceptingNew" flag is set; it is set for this
     * one call. Registering twice is skipped.
     */
    public static void registerFakeEnchantmentGlow() {
        if (Enchantment.getById(FAKE_GLOW.getId()) != null) {
            return;
        }
        try {
            Field acceptingNew = Enchantment.class.getDeclaredField("acceptingNew");
            acceptingNew.setAccessible(true);
            acceptingNew.set(null, true);
            Enchantment.registerEnchantment(FAKE_GLOW);
            acceptingNew.set(null, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static final class FakeGlow extends Enchantment {

        private FakeGlow(int id) {
            super(id);
        }

        @Override
        public String getName() {
            return "FakeGlow";
        }

        @Override
        public int getMaxLevel() {
            return 10;
        }

        @Override
        public int getStartLevel() {
            return 1;
        }

        @Override
        public EnchantmentTarget getItemTarget() {
            return EnchantmentTarget.ALL;
        }

        @Override
        public boolean conflictsWith(Enchantment other) {
            return false;
        }

        @Override
        public boolean canEnchantItem(ItemStack item) {
            return true;
        }
    }
}
