/*
 * Sale kinds that SaleManager keys sales by and Sale.execute branches on.
 */
package cc.lanrara.core.gshop.sale;

public enum SaleType {
    /**
     * For rank sales
     */
    RANK, ITEMS, FLASH;

    /**
     * Matches case-insensitively; returns null for unknown or null names.
     */
    public static SaleType getByName(String name) {
        for (SaleType type : SaleType.values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }

}
