/*
 * Declares the server's HTTP endpoints for Retrofit. Each method returns a Call that, once run,
 * sends the request to its path under the base URL and parses the answer into the typed envelope.
 * DriverLocationApi builds the implementation with a Gson converter, so DTO, Map and JsonObject
 * bodies are all written as JSON objects; it also adds the headers and runs the calls. The paths
 * have no leading slash, so they resolve under the base URL's own path rather than from the host
 * root.
 */
package app.database;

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
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Endpoints of the app's server. Every answer is an ApiResponse envelope; requests send JSON.
 */
public interface ApiService {

    /**
     * The sign-in fields travel in a ForgotPassDTO, and the token in the answer is what later
     * requests carry.
     */
    @POST("api/login")
    Call<ApiResponse<LoginResponse>> login(@Body ForgotPassDTO body);

    @POST("api/change-password")
    Call<ApiResponse<Object>> changePassword(@Body ChangePassDTO body);

    /**
     * A Map body becomes a flat JSON object with string values, one key per entry.
     */
    @POST("api/fcm-token")
    Call<ApiResponse<Customer>> sendToken(@Body Map<String, String> body);

    @POST("api/feedback")
    Call<ApiResponse<Object>> submitFeedback(@Body Map<String, String> body);

    @POST("api/wallet/charge")
    Call<ApiResponse<Customer>> chargeCard(@Body Map<String, String> body);

    @GET("api/promotions")
    Call<ApiResponse<GetPromotionsResponse>> fetchPromotions();

    @GET("api/driver-locations")
    Call<ApiResponse<GetDriverLocationsResponce>> fetchDriverLocations();

    @GET("api/orders")
    Call<ApiResponse<List<Order>>> fetchOrders();

    @GET("api/customers")
    Call<ApiResponse<List<Customer>>> fetchCustomers();

    @GET("api/products")
    Call<ApiResponse<List<Product>>> fetchProducts();

    @GET("api/coupon-books")
    Call<ApiResponse<List<CouponBook>>> fetchCouponBooks();

    @POST("api/orders")
    Call<ApiResponse<Order>> createOrder(@Body JsonObject body);

    /**
     * An update is a POST to the order's own path and differs from createOrder only by the id
     * segment; the DTO is the whole body.
     */
    @POST("api/orders/{id}")
    Call<ApiResponse<Order>> updateOrder(@Path("id") long orderId, @Body OrderDTO body);

    @POST("api/orders/{id}/payment")
    Call<ApiResponse<Order>> submitPayment(@Path("id") long orderId, @Body JsonObject body);

    /**
     * Delete has no typed data, so callers read only the status and the message.
     */
    @DELETE("api/orders/{id}")
    Call<ApiResponse<Object>> deleteOrder(@Path("id") long orderId);

    @GET("api/coupon-books/{id}/verify")
    Call<ApiResponse<VerfiyBookResponse>> verifyCouponBook(@Path("id") long bookId);

    @GET("api/products/{id}/discounts")
    Call<ApiResponse<List<Discount>>> getDiscounts(@Path("id") long productId);

    /**
     * Two overloads share this name. This one puts the customer id in the path; the next one sends
     * the range as the start_date and end_date query parameters.
     */
    @GET("api/customers/{id}/items")
    Call<ApiResponse<CustomerItemResponse>> getCustomerItems(@Path("id") long customerId);

    @GET("api/customer-items")
    Call<ApiResponse<CustomerItemResponse>> getCustomerItems(@Query("start_date") String startDate, @Query("end_date") String endDate);

    @POST("api/customers")
    Call<ApiResponse<Customer>> saveCustomer(@Body JsonObject body);

    @GET("api/customers/{id}/asset-history")
    Call<ApiResponse<AssetHistory>> getAssetHistory(@Path("id") long customerId);

    /**
     * The customer id goes both into the path and into the DTO.
     */
    @POST("api/customers/{id}/deactivate")
    Call<ApiResponse<DeactivateCustomerResponse>> deactivateCustomer(@Path("id") long customerId, @Body DeactivateCustomerDTO body);

    @GET("api/complaints")
    Call<ApiResponse<ComplaintsDataObject>> getComplaints();

    @POST("api/complaints")
    Call<ApiResponse<Object>> createComplaint(@Body JsonObject body);

    @POST("api/complaints/{id}/comments")
    Call<ApiResponse<Object>> sendComplaintComment(@Path("id") long complaintId, @Body JsonObject body);

    @GET("api/approval-requests")
    Call<ApiResponse<ApprovalRequests>> fetchApprovalRequests();

    @POST("api/approval-requests")
    Call<ApiResponse<Object>> submitRequest(@Body JsonObject body);

    /**
     * DriverLocationApi hands out these three loyalty calls raw, so callers run them and unwrap
     * the envelope themselves.
     */
    @POST("api/loyalty/verify-otp")
    Call<ApiResponse<Object>> verifyOTP(@Body Map<String, String> body);

    @POST("api/loyalty/lock-point")
    Call<ApiResponse<Object>> lockPoint(@Body Map<String, String> body);

    @POST("api/loyalty/redeem-point")
    Call<ApiResponse<Object>> redeemPoint(@Body Map<String, String> body);

    /**
     * The data stays a generic JsonObject and is not mapped to a model class.
     */
    @POST("api/redeem-points")
    Call<ApiResponse<JsonObject>> redeemPoints(@Body JsonObject body);

    @GET("api/loadout")
    Call<ApiResponse<Loadout>> loadLoadout();

    @GET("api/chats")
    Call<ApiResponse<List<Chat>>> fetchChats(@Query("conversation_id") String conversationId);

    @POST("api/chats")
    Call<ApiResponse<Chat>> sendChat(@Body JsonObject body);

    @GET("api/orders/{id}/bids")
    Call<ApiResponse<List<BID>>> fetchBids(@Path("id") long orderId);

    @GET("api/merchants")
    Call<ApiResponse<List<Merchant>>> fetchMerchants();

    @GET("api/merchant-sort-filters")
    Call<ApiResponse<List<MerchantSortFilter>>> fetchMerchantSortFilters();

    @GET("api/coupons")
    Call<ApiResponse<CouponsAndPromos>> fetchCoupons();

    /**
     * This is a POST because the route points and the city travel in the body.
     */
    @POST("api/quotes")
    Call<ApiResponse<List<GoTroveProduct>>> fetchQuotes(@Body JsonObject body);
}
