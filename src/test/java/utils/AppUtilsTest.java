/*
 * Robolectric tests for the static AppUtils helpers. They cover label translation with fallback to
 * the key, two-decimal amount formatting, ordering orders by the products they hold, and filtering
 * customers by name. Each model is built from JSON with Gson, so a test sets only the fields its
 * case needs. Realm is set up before each test and its default files are deleted after it, so no
 * stored data carries over between tests.
 */
package utils;

import static org.junit.Assert.assertEquals;

import com.belnono.app.models.Customer;
import com.belnono.app.models.LanguageLabels;
import com.belnono.app.models.Order;
import com.belnono.app.models.dto.dayend.ProductDetail;
import com.google.gson.Gson;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    private final Gson gson = new Gson();

    @Before
    public void setUp() {
        // Realm.init needs a Context, and Robolectric's application supplies one without a device.
        Realm.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Removes the files of the default configuration that Realm.init set up, so the next test
        // starts with an empty default Realm.
        Realm.deleteRealm(Realm.getDefaultConfiguration());
    }

    @Test
    public void translateFallsBackToTheKey() {
        // One label has a translation and one has an empty translation.
        List<LanguageLabels> labels = Arrays.asList(
                gson.fromJson("{\"label\":\"My Orders\",\"translation\":\"Mis pedidos\"}", LanguageLabels.class),
                gson.fromJson("{\"label\":\"Track\",\"translation\":\"\"}", LanguageLabels.class));

        assertEquals("Mis pedidos", AppUtils.translate("My Orders", labels));
        // An empty translation is expected to fall back to the key rather than give empty text.
        assertEquals("Track", AppUtils.translate("Track", labels));
        // A key that is not in the list, and a null list, both give back the key.
        assertEquals("Logout", AppUtils.translate("Logout", labels));
        assertEquals("Logout", AppUtils.translate("Logout", null));
    }

    @Test
    public void amountsKeepTwoDecimalsThatParseBack() {
        // 2/3 is 0.666…, which is expected to be rounded up to 0.67 rather than cut to 0.66.
        assertEquals("0.67", AppUtils.formatAmount(2.0 / 3));
        // Only the parsed value is checked, so text such as 12.50 also passes as long as it reads
        // back as 12.5.
        assertEquals(12.5, Double.parseDouble(AppUtils.formatPrice("12.5", "English")), 0);
    }

    @Test
    public void ordersGroupByProductAndCustomersFilterByName() {
        Order plain = gson.fromJson("{\"id\":1}", Order.class);
        Order second = gson.fromJson("{\"id\":2,\"order_items\":[{\"product\":{\"id\":20}}]}", Order.class);
        Order first = gson.fromJson("{\"id\":3,\"order_items\":[{\"product\":{\"id\":10}},{\"product\":{\"id\":20}}]}", Order.class);
        ProductDetail ten = new ProductDetail();
        ten.setId(10);
        ProductDetail twenty = new ProductDetail();
        twenty.setId(20);

        // The expected order is 3, 2, 1. Order 3 holds product 10, the first product listed, and
        // order 2 holds only 20. Order 1 has no items and comes last, so the input order 1, 2, 3
        // comes out reversed.
        Iterator<Order> sorted = AppUtils.sortByProducts(Arrays.asList(plain, second, first), Arrays.asList(ten, twenty)).iterator();

        assertEquals(3, sorted.next().getId());
        assertEquals(2, sorted.next().getId());
        assertEquals(1, sorted.next().getId());
        List<Customer> customers = new ArrayList<>(Arrays.asList(
                gson.fromJson("{\"name\":\"Ali Traders\"}", Customer.class),
                gson.fromJson("{\"name\":\"Blue Water\"}", Customer.class)));
        // The query "WAT" matches "Blue Water" only when case is ignored, and only the first
        // result is checked.
        assertEquals("Blue Water", AppUtils.filterCustomers(customers, "WAT").iterator().next().getName());
    }
}
