/*
 * Tests RealmRepository against the default Realm, which is initialised with the Robolectric
 * application before each test and deleted afterwards so orders, customers and sync records do not
 * carry over. Models are built from JSON with Gson or constructed directly, saved through the
 * repository and read back through its queries.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belnono.app.models.Customer;
import com.belnono.app.models.Order;
import com.belnono.app.models.SyncLogger;
import com.belnono.app.models.SyncedModule;
import com.belnono.app.models.enums.SyncModuleType;
import com.google.gson.Gson;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RealmRepositoryTest {

    private final Gson gson = new Gson();
    private RealmRepository repository;

    @Before
    public void setUp() {
        Realm.init(RuntimeEnvironment.getApplication());
        repository = new RealmRepository();
    }

    @After
    public void tearDown() {
        Realm.deleteRealm(Realm.getDefaultConfiguration());
    }

    @Test
    public void cartIsTheFirstSavedOrderWithItsItems() {
        // Order 7, with two empty items, is saved before order 8; getFirstOrder must return 7 with
        // both items, so items are stored along with their order.
        repository.saveLocalOrder(gson.fromJson("{\"id\":7,\"order_items\":[{},{}]}", Order.class));
        repository.saveLocalOrder(gson.fromJson("{\"id\":8}", Order.class));

        assertEquals(7, repository.getFirstOrder().getId());
        assertEquals(2, repository.getFirstOrder().getOrderItems().size());
        assertEquals(2, repository.getOrders().size());
    }

    @Test
    public void searchFindsCustomersByPartOfTheirName() {
        repository.updateCustomer(gson.fromJson("{\"id\":1,\"name\":\"Ali Traders\"}", Customer.class));
        repository.updateCustomer(gson.fromJson("{\"id\":2,\"name\":\"Blue Water\"}", Customer.class));

        // Lower-case "water" finds "Blue Water" and not "Ali Traders", so the search matches part
        // of the name without regard to case.
        assertEquals("Blue Water", repository.searchCustomers("water").iterator().next().getName());
        assertEquals(1, repository.searchCustomers("water").size());
    }

    @Test
    public void clearingSyncLogsKeepsOtherModules() {
        // One log per module; clearing WorkFlow must leave the Customer log and its message.
        new SyncLogger("WorkFlow", true, 1, false, "ok").save(repository);
        new SyncLogger("Customer", false, 2, false, "failed").save(repository);

        repository.clearSyncLogs(SyncModuleType.WorkFlow);

        assertEquals(0, repository.getSyncLogs(SyncModuleType.WorkFlow).size());
        assertEquals("failed", repository.getSyncLogs(SyncModuleType.Customer).get(0).getSyncMessage());
    }

    @Test
    public void lastSyncedTextShowsTheSavedModule() {
        // With no SyncedModule saved the text is "Never synced"; afterwards it joins the saved
        // module's date and time.
        assertEquals("Never synced", repository.getLastSyncedText(SyncModuleType.WorkFlow));
        SyncedModule module = new SyncedModule(SyncModuleType.WorkFlow.toString());
        module.save(repository);

        assertEquals("Last synced: " + module.getSynced_at_date() + " " + module.getSynced_at_time(),
                repository.getLastSyncedText(SyncModuleType.WorkFlow));
    }
}
