package app.database;

import com.belnono.app.models.Asset;
import com.belnono.app.models.Brand;
import com.belnono.app.models.Category;
import com.belnono.app.models.Company;
import com.belnono.app.models.Countries;
import com.belnono.app.models.CouponBook;
import com.belnono.app.models.Customer;
import com.belnono.app.models.EWallet;
import com.belnono.app.models.EmiratesStatesProvinces;
import com.belnono.app.models.LanguageLabels;
import com.belnono.app.models.LocationsLog;
import com.belnono.app.models.Order;
import com.belnono.app.models.OrderItem;
import com.belnono.app.models.Product;
import com.belnono.app.models.ProductOffline;
import com.belnono.app.models.SourceLanguage;
import com.belnono.app.models.SpecialPrices;
import com.belnono.app.models.SyncLogger;
import com.belnono.app.models.SyncedModule;
import com.belnono.app.models.User;
import com.belnono.app.models.dto.AttachmentDTO;
import com.belnono.app.models.enums.SyncModuleType;
import com.belnono.app.paytabs.PayTabsDetails;
import com.shawnlin.preferencesmanager.PreferencesManager;

import java.util.ArrayList;
import java.util.List;

import callbacks.ResponseCallback;
import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.Sort;

/**
 * The app's local data store on Realm's default instance. Each call opens the Realm, runs and
 * closes it; reads return unmanaged copies, so callers may change and keep them.
 */
public class RealmRepository {

    /**
     * One query against an open Realm. Its result must be unmanaged, as the Realm is closed right
     * after.
     */
    private interface Read<T> {
        T run(Realm realm);
    }

    /**
     * The Realm is closed even when the query throws. A managed object returned from here would be
     * invalid once it is closed.
     */
    private <T> T read(Read<T> query) {
        Realm realm = Realm.getDefaultInstance();
        try {
            return query.run(realm);
        } finally {
            realm.close();
        }
    }

    /** An unmanaged copy of a found object, or null. */
    private static <E extends RealmModel> E copy(Realm realm, E object) {
        // A findFirst miss is null, and it is passed through without copying.
        return object == null ? null : realm.copyFromRealm(object);
    }

    /**
     * executeTransaction commits when the block returns and cancels it if it throws. The exception
     * then goes on to the caller, and the Realm is closed either way.
     */
    private void write(Realm.Transaction transaction) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(transaction);
        } finally {
            realm.close();
        }
    }

    // ---- company and settings

    public List<Company> getCompanies() {
        return read(realm -> realm.copyFromRealm(realm.where(Company.class).findAll()));
    }

    /** The signed-in user's companies replace the stored ones (the first is the current company). */
    public void saveCompanies(final List<Company> companies) {
        // Delete and insert in one transaction, so no reader sees a half-replaced list, and
        // companies the login no longer sends are gone.
        write(realm -> {
            realm.delete(Company.class);
            realm.copyToRealmOrUpdate(companies);
        });
    }

    /** Replaces the stored languages, labels, countries and emirates with the login's. */
    public void saveReferenceData(final LoginResponse login) {
        // One transaction: a failure anywhere cancels it and leaves the old reference data in
        // place.
        write(realm -> {
            realm.delete(SourceLanguage.class);
            realm.delete(LanguageLabels.class);
            realm.delete(Countries.class);
            realm.delete(EmiratesStatesProvinces.class);
            // Languages and labels are plain inserts, which rely on their tables having just been
            // emptied. Countries and emirates use copyToRealmOrUpdate, so a repeated id merges.
            realm.copyToRealm(login.getLanguages());
            realm.copyToRealm(login.getLanguageLabels());
            realm.copyToRealmOrUpdate(login.getCountries());
            realm.copyToRealmOrUpdate(login.getEmirates());
        });
    }

    public List<PayTabsDetails> getPayTabsDetails() {
        return read(realm -> realm.copyFromRealm(realm.where(PayTabsDetails.class).findAll()));
    }

    public ArrayList<LanguageLabels> getLanguageLabels(String group, long languageId) {
        // Wrapped in an ArrayList to match the declared return type.
        return read(realm -> new ArrayList<>(realm.copyFromRealm(realm.where(LanguageLabels.class)
                .equalTo("screen_id", group).equalTo("language_id", languageId).findAll())));
    }

    public List<Countries> getCountries() {
        return read(realm -> realm.copyFromRealm(realm.where(Countries.class).findAll()));
    }

    public List<EmiratesStatesProvinces> getEmirates() {
        return read(realm -> realm.copyFromRealm(realm.where(EmiratesStatesProvinces.class).findAll()));
    }

    public List<EmiratesStatesProvinces> getEmiratesByCountry(int countryId) {
        return read(realm -> realm.copyFromRealm(realm.where(EmiratesStatesProvinces.class)
                .equalTo("country_id", countryId).findAll()));
    }

    /** The signed-in salesman's id (the user stored at login), 0 when none is stored. */
    public long getSalesmanId() {
        // Read from preferences, not Realm; 0 means no user is stored.
        User user = PreferencesManager.getObject("user_pref", User.class);
        return user != null ? user.getId() : 0;
    }

    public static final String LOADOUT_ID_PREF = "loadout_id_pref";

    /** The id of the salesman's loadout kept by the last good loadout call, 0 when none came. */
    public long getLoadoutId() {
        return PreferencesManager.getLong(LOADOUT_ID_PREF);
    }

    // ---- customers

    public List<Customer> getCustomers() {
        return read(realm -> realm.copyFromRealm(realm.where(Customer.class).findAll()));
    }

    /** Customers whose name contains the text, ignoring case. */
    public List<Customer> searchCustomers(String name) {
        return read(realm -> realm.copyFromRealm(realm.where(Customer.class)
                .contains("name", name, Case.INSENSITIVE).findAll()));
    }

    public Customer getCustomer(long customerId) {
        return read(realm -> copy(realm, realm.where(Customer.class).equalTo("id", customerId).findFirst()));
    }

    /** The signed-in customer (stored at login), null when none is stored. */
    public Customer getCurrentCustomer() {
        return PreferencesManager.getObject("customer_pref", Customer.class);
    }

    public void updateCustomer(final Customer customer) {
        write(realm -> realm.copyToRealmOrUpdate(customer));
    }

    public List<SpecialPrices> getSpecialPrices(long customerId) {
        // Read through getCustomer, so the list is part of an unmanaged copy. No customer or no
        // prices gives an empty list, never null.
        Customer customer = getCustomer(customerId);
        return customer != null && customer.getSpecialPrices() != null
                ? customer.getSpecialPrices() : new ArrayList<SpecialPrices>();
    }

    /** No stored model ties an asset to a customer (assets come with the server's customer items). */
    public List<Asset> getCustomerAssets(long customerId) {
        return new ArrayList<>();
    }

    public List<AttachmentDTO> getAttachments(String type, String refId) {
        return read(realm -> realm.copyFromRealm(realm.where(AttachmentDTO.class)
                .equalTo("type", type).equalTo("refId", refId).findAll()));
    }

    public void saveAttachment(final AttachmentDTO attachment) {
        write(realm -> realm.copyToRealm(attachment));
    }

    // ---- orders

    /** The cart: the first order stored. */
    public Order getFirstOrder() {
        return read(realm -> copy(realm, realm.where(Order.class).findFirst()));
    }

    public List<Order> getOrders() {
        return getOrders(Sort.ASCENDING);
    }

    /** Stored orders by local id. */
    public List<Order> getOrders(Sort sort) {
        // A new mId is the largest stored one plus 1, so ascending follows the order in which
        // orders were first stored locally.
        return read(realm -> realm.copyFromRealm(realm.where(Order.class).sort("mId", sort).findAll()));
    }

    public List<Order> getCustomerOrders(long customerId) {
        // Matches through the order's customer link; an order without a customer never matches.
        return read(realm -> realm.copyFromRealm(realm.where(Order.class)
                .equalTo("customer.id", customerId).findAll()));
    }

    /** By local id (mId). */
    public Order getOrderById(long mId) {
        return read(realm -> copy(realm, realm.where(Order.class).equalTo("mId", mId).findFirst()));
    }

    /**
     * Stores the order, replacing the stored one with the same local id; an order without one
     * (mId 0) takes the local id of the stored order with its server id, or the next free one.
     */
    public void saveLocalOrder(final Order order) {
        write(realm -> {
            // Example: stored mIds 1 to 4 and server id 9 not stored gives mId 5. Server id 9
            // already stored as mId 2 gives mId 2, which replaces that row.
            if (order.getmId() == 0) {
                // A server id of -1 never matches a stored order, so such an order always takes
                // the next mId.
                Order same = order.getId() == -1 ? null
                        : realm.where(Order.class).equalTo("id", order.getId()).findFirst();
                // Read and assigned inside the write transaction, and write transactions run one
                // at a time, so two saves can't take the same mId.
                Order last = realm.where(Order.class).sort("mId", Sort.DESCENDING).findFirst();
                // The order passed in is changed: the caller's object keeps the assigned mId.
                order.setmId(same != null ? same.getmId() : last != null ? last.getmId() + 1 : 1);
            }
            realm.copyToRealmOrUpdate(order);
        });
    }

    /** Deletes the stored order with this server id. */
    public void deleteOrder(final long orderId) {
        write(realm -> {
            // Matched by server id, not mId; only the first match is deleted.
            Order order = realm.where(Order.class).equalTo("id", orderId).findFirst();
            if (order != null) {
                order.deleteFromRealm();
            }
        });
    }

    public void clearOrderData() {
        write(realm -> {
            realm.delete(Order.class);
            // Order items are deleted separately, as Realm does not cascade deletes to linked
            // objects.
            realm.delete(OrderItem.class);
        });
    }

    public void saveCouponBooks(final List<CouponBook> books) {
        write(realm -> realm.copyToRealmOrUpdate(books));
    }

    public List<CouponBook> getCouponBooks() {
        return read(realm -> realm.copyFromRealm(realm.where(CouponBook.class).findAll()));
    }

    // ---- catalogue

    /** The catalogue: Realm also keeps the products' ingredients (toppings, extras) as Product rows, without a category. */
    public List<Product> getProducts() {
        // The isNotNull on the category link drops the ingredient rows.
        return read(realm -> realm.copyFromRealm(realm.where(Product.class).isNotNull("category").findAll()));
    }

    public void saveProducts(final List<Product> products) {
        write(realm -> realm.copyToRealmOrUpdate(products));
    }

    public void saveOfflineProducts(final List<ProductOffline> products) {
        write(realm -> realm.copyToRealmOrUpdate(products));
    }

    public void clearProducts() {
        // This removes the ingredient rows as well, as they are Product rows too.
        write(realm -> realm.delete(Product.class));
    }

    public void saveCategories(final List<Category> categories) {
        write(realm -> realm.copyToRealm(categories));
    }

    public void saveBrands(final List<Brand> brands) {
        write(realm -> realm.copyToRealm(brands));
    }

    // ---- e-wallet and location log

    /** The stored wallet, or a new one when none is stored. */
    public EWallet getEWallet() {
        EWallet wallet = read(realm -> copy(realm, realm.where(EWallet.class).findFirst()));
        // The new wallet is not stored until saveEWallet.
        return wallet != null ? wallet : new EWallet();
    }

    /** The wallet replaces the stored one. */
    public void saveEWallet(final EWallet wallet) {
        write(realm -> {
            // One wallet is kept: the old one is deleted in the same transaction.
            realm.delete(EWallet.class);
            realm.copyToRealm(wallet);
        });
    }

    public void saveLocationsLog(final LocationsLog log) {
        write(realm -> realm.copyToRealm(log));
    }

    // ---- sync records

    public List<SyncLogger> getSyncLogs(SyncModuleType module) {
        // type holds the module's toString() and is matched exactly here, with case mattering,
        // unlike SyncedModule below.
        return read(realm -> realm.copyFromRealm(realm.where(SyncLogger.class)
                .equalTo("type", module.toString()).findAll()));
    }

    public void clearSyncLogs(final SyncModuleType module) {
        write(realm -> realm.where(SyncLogger.class).equalTo("type", module.toString()).findAll()
                .deleteAllFromRealm());
    }

    public void saveSyncLogger(final SyncLogger logger) {
        write(realm -> realm.copyToRealm(logger));
    }

    /** A module keeps one SyncedModule row: the latest replaces the one of the same type. */
    public void saveSyncedModule(final SyncedModule module) {
        write(realm -> {
            // Matched ignoring case, so a stored "Orders" row is replaced by a module of type
            // "ORDERS".
            realm.where(SyncedModule.class).equalTo("type", module.getType(), Case.INSENSITIVE).findAll()
                    .deleteAllFromRealm();
            realm.copyToRealm(module);
        });
    }

    public String getLastSyncedText(SyncModuleType module) {
        SyncedModule synced = read(realm -> copy(realm, realm.where(SyncedModule.class)
                .equalTo("type", module.toString(), Case.INSENSITIVE).findFirst()));
        // Date and time are joined as stored, with one space between.
        return synced == null ? "Never synced"
                : "Last synced: " + synced.getSynced_at_date() + " " + synced.getSynced_at_time();
    }

    // ---- server

    /** A server call: redeems cash against the customer's points (see DriverLocationApi). */
    public void redeemPoints(String redeemedCash, ResponseCallback<Object> callback) {
        // A client with no context keeps that of an earlier client; its answer comes on the main
        // thread.
        new DriverLocationApi(null).redeemPoints(redeemedCash, callback);
    }
}
