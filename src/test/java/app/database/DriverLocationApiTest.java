/*
 * Integration tests that run DriverLocationApi against StubServer, which each test starts on a
 * free local port with data seeded from a JSON file. The base URL is stored in preferences before
 * the client is built. Calls that take a callback report into an Answer and are awaited by
 * polling, while the Retrofit calls returned by verifyOTP and lockPoint run synchronously through
 * execute. The tests cover login and token storage, creating, updating and listing an order, and a
 * points lock larger than the balance.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.belnono.app.models.Order;
import com.belnono.app.models.dto.OrderDTO;
import com.shawnlin.preferencesmanager.PreferencesManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callbacks.ResponseCallback;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Response;
import server.StubServer;

/** The API client against the server stand-in on a free port of 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class DriverLocationApiTest {

    private DriverLocationApi api;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server pick a free port; start returns the one it bound, and the base
        // URL is built from it.
        int port = StubServer.start(0, "stubs/server/seed.json");
        Context context = RuntimeEnvironment.getApplication();
        // Preferences must be initialised before putString, and the URL must be stored before the
        // client is constructed on the last line.
        new PreferencesManager(context).setName("test").init();
        PreferencesManager.putString(DriverLocationApi.BASE_URL_PREF, "http://127.0.0.1:" + port + "/");
        api = new DriverLocationApi(context, null);
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /** What a callback received: result, success flag, message. */
    private static class Answer<T> implements ResponseCallback<T> {
        /**
         * success is a boxed Boolean so that null can mean no answer yet, which await checks.
         */
        T result;
        Boolean success;
        String message;

        @Override
        public void onResponse(T result, boolean success, String message) {
            this.result = result;
            this.success = success;
            this.message = message;
        }

        Answer<T> await() throws InterruptedException {
            // Up to 500 polls of 10 ms, about five seconds, idling the main looper each time so
            // callbacks posted to it can run; assertNotNull fails the test if none arrived.
            for (int i = 0; i < 500 && success == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull("no answer", success);
            return this;
        }
    }

    @Test
    public void loginChecksThePassword() throws Exception {
        Answer<LoginResponse> bad = new Answer<>();
        // A wrong password gives failure, the server's message, and no token under
        // user_token_pref.
        api.login("customer", "wrong", "device-1", bad);
        assertFalse(bad.await().success);
        assertEquals("Invalid login name or password", bad.message);
        assertEquals("", PreferencesManager.getString("user_token_pref", ""));

        Answer<LoginResponse> good = new Answer<>();
        api.login("customer", "customer123", "device-1", good);
        assertTrue(good.await().success);
        assertEquals("Sara Haddad", good.result.getCustomer().getName());
        assertEquals("On Demand", good.result.getCompanies().get(0).getCompany_type().getCompany_type_name());
        // A successful login stores the returned token under user_token_pref.
        assertEquals(good.result.getToken(), PreferencesManager.getString("user_token_pref", ""));
    }

    @Test
    public void salesmanCreatesUpdatesAndListsAnOrder() throws Exception {
        Answer<LoginResponse> login = new Answer<>();
        api.login("salesman", "salesman123", "device-1", login);
        assertTrue(login.await().success);

        Answer<Order> created = new Answer<>();
        // A new order starts with status id 1 and no items.
        api.createOrder(true, 2, 102, "Shop 3", "25.2", "55.27", created);
        Order order = created.await().result;
        assertEquals(1, order.getStatus().getId());
        assertEquals(0, order.getOrderItems().size());

        OrderDTO dto = new OrderDTO();
        dto.setOrderId(order.getId());
        // Items go as a JSON string: product 1, quantity 3, discount 1; one coupon book id and an
        // empty coupon list.
        dto.setItemsString("[{\"product_id\":1,\"quantity\":3,\"discount_id\":1}]");
        dto.setBooksJson("[\"1\"]");
        dto.setCouponsJson("[]");
        Answer<Order> updated = new Answer<>();
        api.updateOrder(dto, order, updated);
        assertTrue(updated.await().success);
        // 3 x 7.00 less 5% = 19.95, plus 5% tax = 20.95
        assertEquals(20.95, updated.result.getAfterTax(), 0.001);
        assertEquals(1, updated.result.getCouponBooks().size());

        Answer<List<Order>> listed = new Answer<>();
        api.fetchOrders(listed, null);
        Order found = null;
        // Picks the created order out of the list by id; if it is missing, found stays null and
        // the next assertion throws.
        for (Order o : listed.await().result) {
            found = o.getId() == order.getId() ? o : found;
        }
        assertEquals(3, found.getTotalQty());
        assertEquals("5 Gallon Bottle", found.getOrderItems().get(0).getProduct().getName());
    }

    @Test
    public void lockingMorePointsThanTheBalanceIsRefused() throws Exception {
        Answer<LoginResponse> login = new Answer<>();
        api.login("customer", "customer123", "device-1", login);
        assertTrue(login.await().success);

        // The OTP is verified first; its data is a map holding the unique_code the lock request
        // needs.
        Map<String, String> otp = new HashMap<>();
        otp.put("mobile_number", "501234567");
        otp.put("country_code", "971");
        otp.put("email", "");
        otp.put("otp", "4321");
        Response<ApiResponse<Object>> verified = api.verifyOTP(otp).execute();
        assertNotNull(verified.body().getData());

        Map<String, String> lock = new HashMap<>();
        lock.put("mobile_number", "501234567");
        lock.put("country_code", "971");
        lock.put("points", "2000");
        lock.put("unique_code", (String) ((Map<?, ?>) verified.body().getData()).get("unique_code"));
        // A refusal still comes back as a successful HTTP response with null data, so the reason
        // is read from the body's message; 2000 points is more than the 1500 balance.
        Response<ApiResponse<Object>> locked = api.lockPoint(lock).execute();
        assertTrue(locked.isSuccessful());
        assertNull(locked.body().getData());
        assertEquals("Not enough points: the balance is 1500", locked.body().getMessage());
    }
}
