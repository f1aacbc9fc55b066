/*
 * Holds the store's categories, its sales and a store-wide discount. Categories are created once
 * in a fixed order and each is handed this manager, which Category.buyItem later reads for the
 * global discount and the sales to apply. Sales are keyed by SaleType, so only one sale of each
 * type can be stored at a time.
 */
package cc.lanrara.core.store;

import cc.lanrara.core.api.BattleAPI;
import cc.lanrara.core.store.categories.Category;
import cc.lanrara.core.store.categories.impl.CosmeticsCategory;
import cc.lanrara.core.store.categories.impl.DisguisesCategory;
import cc.lanrara.core.store.categories.impl.HCFCategory;
import cc.lanrara.core.store.categories.impl.KitsCategory;
import cc.lanrara.core.store.categories.impl.PunishmentsCategory;
import cc.lanrara.core.store.categories.impl.RanksCategory;
import cc.lanrara.core.store.categories.impl.StatsCategory;
import cc.lanrara.core.store.item.ShopItem;
import cc.lanrara.core.store.sale.Sale;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.Optional;

public class StoreManager {

    private final BattleAPI api;
    private final Map<Sale.SaleType, Sale> activeSales = Maps.newHashMap();

    private final List<Category> categories = Lists.newArrayList();
    /**
     * 0 means none; any positive value replaces, rather than adds to, each category's own discount
     * when a price is computed.
     */
    public int globalDiscount = 0;
    private boolean enabled = true;

    public StoreManager(BattleAPI api) {
        this.api = api;
        // Field initializers have already run, so both collections exist when each category's
        // constructor calls loadItems with this manager.
        categories.add(new StatsCategory(api, this));
        categories.add(new RanksCategory(api, this));
        categories.add(new DisguisesCategory(api, this));
        categories.add(new KitsCategory(api, this));
        categories.add(new CosmeticsCategory(api, this));
        categories.add(new PunishmentsCategory(api, this));
        categories.add(new HCFCategory(api, this));
    }

    /**
     * Returns the first stored sale whose target type matches, without checking isActive; when
     * several match, the HashMap's iteration order decides which.
     */
    public Optional<Sale> getActiveSaleFor(ShopItem.ItemType type) {
        return getActiveSales().values().stream().filter(activeSale -> activeSale.getApplyFortype() == type).findFirst();
    }

    public BattleAPI getApi() {
        return api;
    }

    public Map<Sale.SaleType, Sale> getActiveSales() {
        return activeSales;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public int getGlobalDiscount() {
        return globalDiscount;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setGlobalDiscount(int globalDiscount) {
        this.globalDiscount = globalDiscount;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
