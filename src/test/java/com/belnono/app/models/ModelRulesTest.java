/*
 * Plain JUnit checks of model rules. SyncedModule must save with date and time stamps, map types
 * to icons and compare types ignoring case. Assets become per-vehicle stock lines that equal a
 * name, an id or another asset. Coupons and coupon books are equal by id alone, and Merchant,
 * Brand, Category, ModuleConfigs and CustomerDTO supply display defaults.
 */
package com.belnono.app.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.database.RealmRepository;
import com.belnono.app.models.dto.CustomerDTO;
import com.belnono.app.models.enums.SyncModuleType;
import com.belnono.app.zappy.R;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

/** Job J16: the rules the models code (icons, saving, equality, display fallbacks). */
public class ModelRulesTest {

    @Test
    public void syncedModuleIsStampedSavedAndMappedToItsIcon() {
        // A named config made the default keeps the save in its own Realm file. The finally block
        // deletes that file even when an assert fails.
        RealmConfiguration config = new RealmConfiguration.Builder().name("model-rules").build();
        Realm.setDefaultConfiguration(config);
        try {
            // WorkFlowFragment's path: new SyncedModule(type).save(repository)
            new SyncedModule(SyncModuleType.WorkFlow.toString()).save(new RealmRepository());
            Realm realm = Realm.getDefaultInstance();
            SyncedModule stored = realm.where(SyncedModule.class).findFirst();
            realm.close();
            assertEquals("WorkFlow", stored.getType());
            // The date must be three word characters, a two-digit day, a comma and a four-digit
            // year. The time must be two-digit hour:minute followed by a non-space suffix.
            assertTrue(stored.getSynced_at_date().matches("\\w{3} \\d{2}, \\d{4}"));
            assertTrue(stored.getSynced_at_time().matches("\\d{2}:\\d{2} \\S+"));
        } finally {
            Realm.deleteRealm(config);
        }
        // Saving with a null repository must throw a RuntimeException. It needs no Realm, so it
        // sits outside the try.
        assertThrows(RuntimeException.class, () -> new SyncedModule("").save(null));

        assertEquals(R.drawable.ic_user_ping, new SyncedModule("customer").getImage());
        assertEquals(R.drawable.ic_settings, new SyncedModule("WorkFlow").getImage());
        assertEquals(R.drawable.default_placeholder, new SyncedModule("Unknown").getImage());
        // Types compare ignoring case, so "ORDERS" equals "orders". An unknown type falls back to
        // the default placeholder icon.
        assertEquals(new SyncedModule("ORDERS"), new SyncedModule("orders"));
        assertNotEquals(new SyncedModule("Orders"), new SyncedModule("LoadOut"));
    }

    @Test
    public void assetsBecomeStockLinesThatMatchByNameOrId() {
        Assets cooler = new Assets();
        cooler.setId(1000);
        cooler.setName("Cooler");
        cooler.setQuantity(5);
        AssetsStockPerVehicle line = AssetsStockPerVehicle.convertAssetsObjectToPerVehicle(Arrays.asList(cooler)).get(0);
        assertEquals(Integer.valueOf(5), line.getQuantity());
        // A new line starts with its last loadout quantity equal to the asset's 5 and its
        // today-out quantity at 0.
        assertEquals(Integer.valueOf(5), line.getLast_quantity_on_loadout());
        assertEquals(Integer.valueOf(0), line.getToday_out_quantity());

        // equals accepts a String, matched ignoring case against the name, and an Integer, matched
        // against the id.
        assertTrue(line.equals("COOLER"));
        assertTrue(line.equals(Integer.valueOf(1000)));
        Assets renamed = new Assets();
        renamed.setId(1000);
        renamed.setName("Dispenser");
        assertTrue(line.equals(renamed)); // same id beyond the Integer cache
        AssetsStockPerVehicle other = new AssetsStockPerVehicle(renamed);
        other.setId(7);
        // The other line has id 7 and the name Dispenser, so neither id nor name matches.
        assertFalse(line.equals(other));
    }

    @Test
    public void couponsAndBooksAreEqualByIdOnly() {
        Coupon a = new Coupon();
        a.setId(5);
        a.setCode("A");
        Coupon b = new Coupon();
        b.setId(5);
        b.setCode("B");
        // Codes "A" and "B" differ, but the shared id 5 makes the two coupons equal.
        assertEquals(a, b);
        CouponBook book = new CouponBook();
        book.setId(9);
        CouponBook same = new CouponBook();
        same.setId(9);
        List<CouponBook> books = Arrays.asList(book);
        // contains relies on equals, so another book with id 9 is found. Once its id becomes 10,
        // it is not found.
        assertTrue(books.contains(same));
        same.setId(10);
        assertFalse(books.contains(same));
    }

    @Test
    public void displayFallbacksAndDefaults() {
        Merchant merchant = new Merchant();
        // With no times or minutes set, Merchant returns these fallback strings.
        assertEquals("Open - ", merchant.getOpen_time());
        assertEquals(" Close at 9:00 PM", merchant.getClose_time());
        assertEquals("90", merchant.getDelivery_mins());
        assertEquals("", new Brand().getImage_url());
        assertEquals("", new Category().getImage_url());

        ModuleConfigs configs = ModuleConfigs.createInstanceWithAllAccess();
        assertEquals(1, configs.getMyAccount());
        assertEquals(0, configs.getWorkFlow());
        // Even the all-access instance reports WorkFlow as 0, and its module index list skips 9.
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 10, 11, 12), configs.getModulesIndexs());

        CustomerDTO customer = new CustomerDTO();
        customer.setId(42);
        assertEquals(42, customer.getCustoter_id());
        customer.setGallon(1);
        customer.setPet(2);
        // setGallon(1) must read as true, while setPet(2) must read as false.
        assertTrue(customer.isGallon());
        assertFalse(customer.isPet());
    }
}
