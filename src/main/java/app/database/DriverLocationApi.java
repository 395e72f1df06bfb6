/*
 * Turns the Retrofit ApiService into callback-style methods. Most of them build a request body and
 * pass the Call to send, which enqueues it and turns the envelope or the failure into one
 * ResponseCallback call carrying data, a success flag and a message. An OkHttp interceptor adds
 * the JSON Accept header and the stored bearer token to each request. Login and loadLoadout write
 * preferences that later calls read. The three loyalty methods return raw Calls instead. A static
 * application context, set by any constructor given a context, backs the location and network
 * checks, and a static helper redirects a Google Maps client's base URL.
 */
package app.database;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.belnono.app.models.ApprovalRequests;
import com.belnono.app.models.BID;
import com.belnono.app.models.ComplaintsDataObject;
import com.belnono.app.models.CouponBook;
import com.belnono.app.models.CouponsAndPromos;
import com.belnono.app.models.Customer;
import com.belnono.app.models.DeactivateCustomerResponse;
import com.belnono.app.models.Discount;
import com.belnono.app.models.GoTroveProduct;
import com.belnono.app.models.Loadout;
import com.belnono.app.models.Merchant;
import com.belnono.app.models.MerchantSortFilter;
import com.belnono.app.models.Order;
import com.belnono.app.models.Product;
import com.belnono.app.models.chat.Chat;
import com.belnono.app.models.dto.AssetHistory;
import com.belnono.app.models.dto.ChangePassDTO;
import com.belnono.app.models.dto.DeactivateCustomerDTO;
import com.belnono.app.models.dto.ForgotPassDTO;
import com.belnono.app.models.dto.OrderDTO;
import com.belnono.app.models.local.CustomerItemResponse;
import com.belnono.app.models.local.VerfiyBookResponse;
import com.belnono.app.models.responces.GetDriverLocationsResponce;
import com.belnono.app.models.responces.GetPromotionsResponse;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.maps.GeoApiContext;
import com.shawnlin.preferencesmanager.PreferencesManager;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import app.listeners.RefreshListener;
import callbacks.ResponseCallback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's client of its own server. The server's address is the preference "base_url_pref"
 * (DEFAULT_BASE_URL when unset); the session token of "user_token_pref" goes with every request.
 * Answers come back on the main thread, or on the handler given to the constructor.
 */
public class DriverLocationApi {

    /**
     * This preference is read only in the constructor, so a changed address takes effect only for
     * instances built afterwards.
     */
    public static final String BASE_URL_PREF = "base_url_pref";
    public static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";
    /** The server of the maps client's Directions requests (google-maps-services), Google's when unset. */
    public static final String MAPS_BASE_URL_PREF = "maps_base_url_pref";
    public static final String DEFAULT_MAPS_BASE_URL = "https://maps.googleapis.com";

    /**
     * Shared by all instances and set by the latest constructor that got a non-null context; until
     * then isLocationEnabled and isNetworkAvailable return false.
     */
    private static Context appContext;

    /**
     * Built once per instance with this instance's client, base URL and callback executor.
     */
    private final ApiService service;
    /**
     * The same Gson instance parses responses, serializes customers in saveCustomer and reads
     * error bodies, so all three follow the same field naming.
     */
    private final Gson gson = new Gson();

    public DriverLocationApi(Context context) {
        // A null handler means callbacks are posted to the main looper.
        this(context, null);
    }

    public DriverLocationApi(Context context, Handler handler) {
        // A null context is accepted. The Retrofit client still works, but the static context
        // keeps whatever value it had before.
        if (context != null) {
            appContext = context.getApplicationContext();
        }
        final Handler callbackHandler = handler != null ? handler : new Handler(Looper.getMainLooper());
        // The interceptor runs on OkHttp's thread for every request. It reads the token afresh
        // each time, so a token saved by login applies to the very next request made through any
        // instance.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                // header() replaces any Accept header already on the request instead of adding a
                // second one.
                Request.Builder request = chain.request().newBuilder().header("Accept", "application/json");
                String token = PreferencesManager.getString("user_token_pref", "");
                // With no stored token (empty string or null), the request goes out without an
                // Authorization header.
                if (token != null && token.length() > 0) {
                    request.header("Authorization", "Bearer " + token);
                }
                return chain.proceed(request.build());
            }
        }).build();
        String baseUrl = PreferencesManager.getString(BASE_URL_PREF, DEFAULT_BASE_URL);
        service = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        callbackHandler.post(command);
                    }
                })
                .build()
                .create(ApiService.class);
    }

    /**
     * Signs in; a good login keeps the returned token in "user_token_pref" for the next requests.
     */
    public void login(String loginName, String password, String deviceId, final ResponseCallback<LoginResponse> callback) {
        ForgotPassDTO body = new ForgotPassDTO();
        body.setLoginName(loginName);
        body.setPassword(password);
        body.setDeviceId(deviceId);
        send(service.login(body), new ResponseCallback<LoginResponse>() {
            @Override
            public void onResponse(LoginResponse result, boolean success, String message) {
                // The token is stored before the caller's callback runs, so requests that the
                // callback starts already carry it. A failed login leaves the previous token in
                // place.
                if (success && result != null) {
                    PreferencesManager.putString("user_token_pref", result.getToken());
                }
                callback.onResponse(result, success, message);
            }
        });
    }

    public void changePassword(ChangePassDTO body, ResponseCallback<Object> callback) {
        send(service.changePassword(body), callback);
    }

    public void sendToken(Map<String, String> params, ResponseCallback<Customer> callback) {
        send(service.sendToken(params), callback);
    }

    public void submitFeedback(Map<String, String> params, ResponseCallback<Object> callback) {
        send(service.submitFeedback(params), callback);
    }

    public void chargeCard(Map<String, String> params, ResponseCallback<Customer> callback) {
        send(service.chargeCard(params), callback);
    }

    public void fetchPromotions(ResponseCallback<GetPromotionsResponse> callback) {
        send(service.fetchPromotions(), callback);
    }

    public void fetchDriverLocations(ResponseCallback<GetDriverLocationsResponce> callback) {
        send(service.fetchDriverLocations(), callback);
    }

    /**
     * Same request as fetchDriverLocations under a second name.
     */
    public void getDriverLocations(ResponseCallback<GetDriverLocationsResponce> callback) {
        fetchDriverLocations(callback);
    }

    /**
     * The server's orders go to callback; when they can't be had, refreshListener is told to
     * refresh from the local store instead.
     */
    public void fetchOrders(final ResponseCallback<List<Order>> callback, final RefreshListener refreshListener) {
        // On success only the callback is called. On failure only refreshListener hears false, and
        // the callback is not called at all, so with a null refreshListener a failure is silent.
        send(service.fetchOrders(), new ResponseCallback<List<Order>>() {
            @Override
            public void onResponse(List<Order> result, boolean success, String message) {
                if (success && result != null) {
                    callback.onResponse(result, true, message);
                } else if (refreshListener != null) {
                    refreshListener.onRefresh(false);
                }
            }
        });
    }

    /** The customers the signed-in user sees: a salesman's own customers, or the customer's own record. */
    public void fetchCustomers(ResponseCallback<List<Customer>> callback) {
        send(service.fetchCustomers(), callback);
    }

    public void fetchProducts(ResponseCallback<List<Product>> callback) {
        send(service.fetchProducts(), callback);
    }

    /**
     * Opens an order for the customer; the server hands back the customer's open order unless
     * forceNew is set.
     */
    public void createOrder(boolean forceNew, long salesmanId, long customerId, String address, String latitude, String longitude, ResponseCallback<Order> callback) {
        // The coordinates go into the body as strings, exactly as passed.
        JsonObject body = new JsonObject();
        body.addProperty("force_new", forceNew);
        body.addProperty("salesman_id", salesmanId);
        body.addProperty("customer_id", customerId);
        body.addProperty("address", address);
        body.addProperty("latitude", latitude);
        body.addProperty("longitude", longitude);
        send(service.createOrder(body), callback);
    }

    public void updateOrder(OrderDTO orderDTO, Order order, ResponseCallback<Order> callback) {
        // The path id comes from the Order and the body from the DTO, so order must not be null.
        send(service.updateOrder(order.getId(), orderDTO), callback);
    }

    public void submitPayment(long orderId, double receivedAmount, int paymentType, String checkNo, String address, String latitude, String longitude, ResponseCallback<Order> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("received_amount", receivedAmount);
        body.addProperty("payment_type", paymentType);
        body.addProperty("check_no", checkNo);
        body.addProperty("address", address);
        body.addProperty("latitude", latitude);
        body.addProperty("longitude", longitude);
        send(service.submitPayment(orderId, body), callback);
    }

    public void deleteOrder(long orderId, ResponseCallback<Object> callback) {
        send(service.deleteOrder(orderId), callback);
    }

    public void fetchCouponBooks(ResponseCallback<List<CouponBook>> callback) {
        send(service.fetchCouponBooks(), callback);
    }

    public void verifyCouponBook(long bookId, ResponseCallback<VerfiyBookResponse> callback) {
        send(service.verifyCouponBook(bookId), callback);
    }

    public void getDiscounts(long productId, ResponseCallback<List<Discount>> callback) {
        send(service.getDiscounts(productId), callback);
    }

    public void getCustomerItems(long customerId, ResponseCallback<CustomerItemResponse> callback) {
        send(service.getCustomerItems(customerId), callback);
    }

    /**
     * The signed-in customer's items between two dates (yyyy-MM-dd).
     */
    public void getCustomerItems(String startDate, String endDate, ResponseCallback<CustomerItemResponse> callback) {
        send(service.getCustomerItems(startDate, endDate), callback);
    }

    /**
     * Saves a new or changed customer. customerId, when above 0, names the customer to change;
     * merge keeps the stored fields that the form leaves empty; extras are form fields sent beside
     * the customer's own and may be null.
     */
    public void saveCustomer(Customer customer, long customerId, ResponseCallback<Customer> callback, boolean merge, Map<String, String> extras) {
        // The customer is serialized with Gson's mapping of its fields, and the extra keys are
        // added afterwards. addProperty replaces an existing key, so a key in extras overrides a
        // customer field, customer_id or merge of the same name. For example, extras {"merge":"x"}
        // sends "merge":"x" instead of the boolean.
        JsonObject body = gson.toJsonTree(customer).getAsJsonObject();
        // With 0 or a negative id the key is left out entirely, so the request has no customer_id
        // unless the customer's own fields provide one.
        if (customerId > 0) {
            body.addProperty("customer_id", customerId);
        }
        body.addProperty("merge", merge);
        if (extras != null) {
            for (Map.Entry<String, String> entry : extras.entrySet()) {
                body.addProperty(entry.getKey(), entry.getValue());
            }
        }
        send(service.saveCustomer(body), callback);
    }

    public void getAssetHistory(long customerId, ResponseCallback<AssetHistory> callback) {
        send(service.getAssetHistory(customerId), callback);
    }

    /**
     * Records a payment from the customer; mode 0 also closes (deactivates) the customer, mode 1
     * keeps them active.
     */
    public void deactivateCustomer(long customerId, String paymentReceived, String paidOut, int paymentType, String checkNo, int mode, ResponseCallback<DeactivateCustomerResponse> callback) {
        DeactivateCustomerDTO body = new DeactivateCustomerDTO();
        // The DTO takes an int id while the path carries the full long value.
        body.setCustomerId((int) customerId);
        body.setPaymentReceived(paymentReceived);
        body.setPayedOut(paidOut);
        body.setPaymentType(paymentType);
        body.setCheck(checkNo);
        // The mode is sent as the DTO's approve value.
        body.setApprove(mode);
        send(service.deactivateCustomer(customerId, body), callback);
    }

    public void getComplaints(ResponseCallback<ComplaintsDataObject> callback) {
        send(service.getComplaints(), callback);
    }

    public void createComplaint(String trackingNumber, String reason, long complaintTypeId, ResponseCallback<Object> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("tracking_number", trackingNumber);
        body.addProperty("reason", reason);
        body.addProperty("type_id", complaintTypeId);
        send(service.createComplaint(body), callback);
    }

    public void sendComplaintComment(long complaintId, String comment, ResponseCallback<Object> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("comment", comment);
        send(service.sendComplaintComment(complaintId, body), callback);
    }

    public void fetchApprovalRequests(ResponseCallback<ApprovalRequests> callback) {
        send(service.fetchApprovalRequests(), callback);
    }

    public void submitRequest(int requestType, ResponseCallback<Object> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("request_type", requestType);
        send(service.submitRequest(body), callback);
    }

    /**
     * Unlike the other methods, this one skips send. The caller must run the Call, read the
     * envelope and build its own error text. If the Call is enqueued, its callbacks still go
     * through this instance's handler.
     */
    public Call<ApiResponse<Object>> verifyOTP(Map<String, String> data) {
        return service.verifyOTP(data);
    }

    public Call<ApiResponse<Object>> lockPoint(Map<String, String> data) {
        return service.lockPoint(data);
    }

    public Call<ApiResponse<Object>> redeemPoint(Map<String, String> data) {
        return service.redeemPoint(data);
    }

    /**
     * Credits redeemed cash to the signed-in customer's balance; the result's text is the JSON of
     * the customer's points, {"redeem_points": {...}}. "0" only reads them.
     */
    public void redeemPoints(String redeemedCash, final ResponseCallback<Object> callback) {
        // The amount is sent as the string given.
        JsonObject body = new JsonObject();
        body.addProperty("redeemed_cash", redeemedCash);
        // Adapts the JsonObject result to the Object-typed callback, passing the result, the flag
        // and the message through unchanged.
        send(service.redeemPoints(body), new ResponseCallback<JsonObject>() {
            @Override
            public void onResponse(JsonObject result, boolean success, String message) {
                callback.onResponse(result, success, message);
            }
        });
    }

    /**
     * Loads the salesman's current loadout and keeps its id; refreshListener hears whether it came.
     */
    public void loadLoadout(final ResponseCallback<Loadout> callback, final RefreshListener refreshListener) {
        // The loadout id is stored before the callback runs. refreshListener is then told the
        // success flag, so it runs after the callback on both outcomes.
        send(service.loadLoadout(), new ResponseCallback<Loadout>() {
            @Override
            public void onResponse(Loadout result, boolean success, String message) {
                if (success && result != null) {
                    PreferencesManager.putLong(RealmRepository.LOADOUT_ID_PREF, result.getId());
                }
                callback.onResponse(result, success, message);
                if (refreshListener != null) {
                    refreshListener.onRefresh(success);
                }
            }
        });
    }

    public void fetchMerchants(ResponseCallback<List<Merchant>> callback) {
        send(service.fetchMerchants(), callback);
    }

    public void fetchMerchantSortFilters(ResponseCallback<List<MerchantSortFilter>> callback) {
        send(service.fetchMerchantSortFilters(), callback);
    }

    public void fetchCoupons(ResponseCallback<CouponsAndPromos> callback) {
        send(service.fetchCoupons(), callback);
    }

    /** Delivery quotes for the route between the two points; city is the drop-off city. */
    public void fetchQuotes(double pickupLat, double pickupLng, double dropLat, double dropLng, String city, ResponseCallback<List<GoTroveProduct>> callback) {
        // Coordinates go in as JSON numbers and the city as a string.
        JsonObject body = new JsonObject();
        body.addProperty("pickup_lat", pickupLat);
        body.addProperty("pickup_lng", pickupLng);
        body.addProperty("drop_lat", dropLat);
        body.addProperty("drop_lng", dropLng);
        body.addProperty("city", city);
        send(service.fetchQuotes(body), callback);
    }

    /** The messages of a conversation: "-1" is the general thread, else the order id. */
    public void fetchChats(String conversationId, ResponseCallback<List<Chat>> callback) {
        // The id travels as the conversation_id query parameter.
        send(service.fetchChats(conversationId), callback);
    }

    public void sendChat(String conversationId, String message, ResponseCallback<Chat> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("conversation_id", conversationId);
        body.addProperty("message", message);
        send(service.sendChat(body), callback);
    }

    public void fetchBids(long orderId, ResponseCallback<List<BID>> callback) {
        send(service.fetchBids(orderId), callback);
    }

    /**
     * Points a maps client's context at the server of "maps_base_url_pref". The client's own
     * setter for it (baseUrlOverride) is not public, so it is reached by reflection.
     */
    public static GeoApiContext.Builder withMapsBaseUrl(GeoApiContext.Builder builder) {
        // getDeclaredMethod finds the method even though it is not public, and setAccessible
        // allows calling it. The invoke result is cast to Builder, so the method must return one.
        // A missing method or refused access becomes an IllegalStateException that wraps the
        // cause.
        try {
            Method override = GeoApiContext.Builder.class.getDeclaredMethod("baseUrlOverride", String.class);
            override.setAccessible(true);
            return (GeoApiContext.Builder) override.invoke(builder, PreferencesManager.getString(MAPS_BASE_URL_PREF, DEFAULT_MAPS_BASE_URL));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * True when either the GPS or the network location provider is enabled, and false without a
     * context or a LocationManager.
     */
    public static boolean isLocationEnabled() {
        if (appContext == null) {
            return false;
        }
        LocationManager manager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * True only when there is an active network that reports itself connected.
     */
    public static boolean isNetworkAvailable() {
        if (appContext == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Runs the call and hands its envelope to the callback: success when the server answered and
     * accepted, with the server's message either way.
     */
    private <T> void send(Call<ApiResponse<T>> call, final ResponseCallback<T> callback) {
        // enqueue runs the request on OkHttp's threads. The callbacks below reach the caller
        // through the executor set in the constructor.
        call.enqueue(new Callback<ApiResponse<T>>() {
            @Override
            public void onResponse(Call<ApiResponse<T>> call, Response<ApiResponse<T>> response) {
                ApiResponse<T> body = response.body();
                // An HTTP 2xx with a parsed body counts as an answer. When status is false the
                // data is dropped even if the server sent some. For example,
                // {"status":false,"message":"m","data":{...}} reaches the callback as (null,
                // false, "m").
                if (response.isSuccessful() && body != null) {
                    callback.onResponse(body.isStatus() ? body.getData() : null, body.isStatus(), body.getMessage());
                } else {
                    // Reached for a non-2xx status, or a 2xx status whose body could not be read
                    // into an envelope.
                    callback.onResponse(null, false, errorMessage(response));
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<T>> call, Throwable t) {
                // Network, I/O and conversion errors end here. The message is the throwable's own
                // and may be null.
                callback.onResponse(null, false, t.getMessage());
            }
        });
    }

    private String errorMessage(Response<?> response) {
        try {
            // Any exception here is caught below, including a null errorBody(), which happens when
            // a 2xx came without a body, and a body that is not JSON.
            ApiResponse<?> error = gson.fromJson(response.errorBody().string(), ApiResponse.class);
            if (error != null && error.getMessage() != null) {
                return error.getMessage();
            }
        } catch (Exception e) {
            // not the server's envelope: fall back to the HTTP status
        }
        // Fallback text from the HTTP status, for example "500 Internal Server Error". The reason
        // phrase may be empty, which leaves just the code and a space.
        return response.code() + " " + response.message();
    }
}
