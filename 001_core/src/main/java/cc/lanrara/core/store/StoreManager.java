/*
 * Holds the store's shared state: the fixed list of top-level categories, the active sales and the
 * store-wide discount. It also writes gold purchase logs to the "store" Mongo collection.
 * Category.buyItem reads the sales and the global discount from here and calls storeGoldLog after
 * each purchase. The HCF and Kits categories read the sales to extend their descriptions.
 */
package cc.lanrara.core.store;

import cc.lanrara.core.CorePlugin;
import cc.lanrara.core.mongo.CoreMongo;
import cc.lanrara.core.profile.log.GoldLog;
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
import com.mongodb.client.MongoCollection;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.bson.Document;

public class StoreManager {

    /**
     * Keyed by sale type, so at most one sale of each type can be held at once.
     */
    private final Map<Sale.SaleType, Sale> activeSales = Maps.newHashMap();
    private final List<Category> categories = Lists.newArrayList();

    /**
     * A percentage. When it is above zero, buyItem uses it instead of the category's own discount.
     */
    private int globalDiscount = 0;
    private boolean enabled = true;

    private final MongoCollection<Document> collection;

    /**
     * Each category constructor calls loadItems, so items are in place once this returns.
     * CoreMongo must already be connected for the collection lookup.
     */
    public StoreManager(CorePlugin plugin) {
        categories.add(new StatsCategory(plugin, this));
        categories.add(new RanksCategory(plugin, this));
        categories.add(new DisguisesCategory(plugin, this));
        categories.add(new KitsCategory(plugin, this));
        categories.add(new CosmeticsCategory(plugin, this));
        categories.add(new PunishmentsCategory(plugin, this));
        categories.add(new HCFCategory(plugin, this));

        collection = CoreMongo.getInstance().getDatabase().getCollection("store");
    }

    /**
     * If several sales target the same item type, the one returned depends on HashMap iteration
     * order.
     */
    public Optional<Sale> getActiveSaleFor(ShopItem.ItemType type) {
        return getActiveSales().values().stream().filter(activeSale -> activeSale.getApplyFortype() == type).findFirst();
    }

    /**
     * Inserts synchronously on the calling thread.
     */
    public void storeGoldLog(GoldLog goldLog) {
        collection.insertOne(goldLog.toDocument());
    }

    /**
     * Returns the live map, not a copy, so changes made through it are seen by buyItem and by the
     * category descriptions.
     */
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

    public MongoCollection<Document> getCollection() {
        return collection;
    }

    public void setGlobalDiscount(int globalDiscount) {
        this.globalDiscount = globalDiscount;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
