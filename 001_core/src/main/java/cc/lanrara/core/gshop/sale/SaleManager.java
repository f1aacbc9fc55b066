package cc.lanrara.core.gshop.sale;

import java.util.HashMap;
import java.util.Map;

/**
 * This class is used to manage the sales
 */
public class SaleManager {

    /**
     * A map that contains the sales, with the type as key
     */
    private static Map<SaleType, Sale> sales;

    static {
        sales = new HashMap<>();
    }

    /**
     * Returns null when no sale is stored for the type.
     */
    public static Sale geByType(SaleType type) {
        return sales.get(type);
    }

    /**
     * Returns the live map, so changes made by callers alter the stored sales.
     */
    public static Map<SaleType, Sale> getSales() {
        return sales;
    }

    /**
     * Replaces the whole map. Only one sale exists per type, keyed by its type.
     */
    public static void setSales(Map<SaleType, Sale> sales) {
        SaleManager.sales = sales;
    }
}
