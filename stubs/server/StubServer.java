// Stands in for the app's own server (the backend behind app.database.DriverLocationApi), which
// can't be had here: a small HTTP server on the JDK's com.sun.net.httpserver, seeded from a JSON
// file (stubs/server/seed.json), keeping its state in memory and doing the work the app expects.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Scanner;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every answer is {"status": bool, "message": text, "data": ...}: HTTP 200 with status false when
 * the server refuses a request, 401 without a valid session token, 404 for an unknown path.
 * Start it alone with {@code main(port, seedFile)}, or from a test with {@link #start}/{@link #stop}.
 */
public final class StubServer {

    private static final String[] PROTECTED = {"id", "balance", "total", "paid", "is_approved",
            "credit_level", "credit_limit", "avl_asset_cust_qty", "last_purchase", "salesman_id", "company_id"};

    private static HttpServer http;
    private static JsonObject db;
    private static final Map<String, JsonObject> sessions = new HashMap<>();
    private static long nextId;
    private static final Map<Long, JsonObject> quotes = new HashMap<>();

    private StubServer() {
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String seed = args.length > 1 ? args[1] : "stubs/server/seed.json";
        System.out.println("Server stand-in on http://127.0.0.1:" + start(port, seed) + "/ seeded from " + seed);
    }

    /** Starts on 127.0.0.1:port (0 picks a free port) with a fresh state; returns the port. */
    public static int start(int port, String seedPath) throws IOException {
        stop();
        return open(port, seedPath);
    }

    private static synchronized int open(int port, String seedPath) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(seedPath), StandardCharsets.UTF_8)) {
            db = JsonParser.parseReader(reader).getAsJsonObject();
        }
        sessions.clear();
        nextId = 5000;
        // the seeded orders keep their order and spacing, the latest dated the day the server starts
        String latest = "";
        for (JsonElement order : list("orders")) {
            latest = str(order.getAsJsonObject(), "delivery_date").compareTo(latest) > 0 ? str(order.getAsJsonObject(), "delivery_date") : latest;
        }
        long shift = latest.isEmpty() ? 0 : ChronoUnit.DAYS.between(LocalDate.parse(latest.substring(0, 10)), LocalDate.now());
        for (JsonElement order : list("orders")) {
            JsonObject o = order.getAsJsonObject();
            String date = str(o, "delivery_date");
            o.addProperty("delivery_date", LocalDate.parse(date.substring(0, 10)).plusDays(shift) + date.substring(10));
            o.add("coupon_books", new JsonArray());
            o.add("coupons", new JsonArray());
            o.add("customer", find("customers", o.get("customer_id").getAsLong()));
            price(o, o.getAsJsonArray("items"));
            o.remove("items");
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        http.start();
        return http.getAddress().getPort();
    }

    /** Stops the server; the lock is not held while it waits for a request in progress to end. */
    public static void stop() {
        HttpServer server;
        synchronized (StubServer.class) {
            server = http;
            http = null;
        }
        if (server != null) {
            server.stop(0);
        }
    }

    private static void serve(HttpExchange exchange) throws IOException {
        JsonObject reply;
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            Scanner scanner = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
            JsonObject body = scanner.hasNext() ? JsonParser.parseString(scanner.next()).getAsJsonObject() : new JsonObject();
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            synchronized (StubServer.class) {
                JsonObject user = auth == null ? null : sessions.get(auth.replace("Bearer ", "").trim());
                reply = route(exchange.getRequestMethod(), path, body, query, user);
            }
        } catch (RuntimeException e) {
            reply = reply(400, false, "Bad request: " + e.getMessage(), JsonNull.INSTANCE);
        }
        int code = reply.remove("code").getAsInt();
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonObject route(String method, String path, JsonObject body, Map<String, String> query, JsonObject user) {
        if (method.equals("POST") && path.equals("api/login")) return login(body);
        if (method.equals("GET") && path.equals("maps/api/directions/json")) return directions(query);
        if (user == null) return reply(401, false, "Session expired, please login", JsonNull.INSTANCE);
        String route = method + " " + path.replaceAll("/\\d+", "/{id}");
        Matcher m = Pattern.compile("/(\\d+)").matcher(path);
        long id = m.find() ? Long.parseLong(m.group(1)) : 0;
        switch (route) {
            case "POST api/change-password": return changePassword(body, user);
            case "POST api/fcm-token": return sendToken(body, user);
            case "POST api/feedback": return feedback(body, user);
            case "POST api/wallet/charge": return chargeCard(body, user);
            case "GET api/promotions": return promotions();
            case "GET api/driver-locations": return driverLocations(user);
            case "GET api/orders": return ok(ordersOf(user), null);
            case "GET api/customers": return ok(isSalesman(user) ? where("customers", "salesman_id", num(user, "id"))
                    : where("customers", "id", num(user, "customer_id")), null);
            case "GET api/products": return ok(list("products"), null);
            case "GET api/coupon-books": return ok(list("coupon_books"), null);
            case "POST api/orders": return createOrder(body, user);
            case "POST api/orders/{id}": return updateOrder(id, body, user);
            case "POST api/orders/{id}/payment": return payment(id, body, user);
            case "DELETE api/orders/{id}": return deleteOrder(id, user);
            case "GET api/coupon-books/{id}/verify": return verifyBook(id);
            case "GET api/products/{id}/discounts": return ok(where("discounts", "product_id", id), null);
            case "GET api/customers/{id}/items": return customerItems(id, user, null, null);
            case "GET api/customer-items": return customerItems(num(user, "customer_id"), user, query.get("start_date"), query.get("end_date"));
            case "POST api/customers": return saveCustomer(body, user);
            case "GET api/customers/{id}/asset-history": return assetHistory(id, user);
            case "POST api/customers/{id}/deactivate": return deactivate(id, body, user);
            case "GET api/complaints": return complaints(user);
            case "POST api/complaints": return createComplaint(body, user);
            case "POST api/complaints/{id}/comments": return comment(id, body, user);
            case "GET api/approval-requests": return approvalRequests(user);
            case "POST api/approval-requests": return submitRequest(body, user);
            case "POST api/loyalty/verify-otp": return verifyOtp(body, user);
            case "POST api/loyalty/lock-point": return lockPoint(body, user);
            case "POST api/loyalty/redeem-point": return redeemPoint(body, user);
            case "POST api/redeem-points": return redeemPoints(body, user);
            case "GET api/loadout": return loadout(user);
            case "GET api/chats": return ok(chats(query.get("conversation_id"), user), null);
            case "POST api/chats": return sendChat(body, user);
            case "GET api/orders/{id}/bids": return ownOrder(id, user) == null ? fail("Unknown order") : ok(where("bids", "order_id", id), null);
            case "GET api/merchants": return merchants();
            case "GET api/merchant-sort-filters": return ok(list("merchant_sort_filters"), null);
            case "GET api/coupons": return ok(db.has("coupons_and_promos") ? db.get("coupons_and_promos") : new JsonObject(), null);
            case "POST api/quotes": return quotes(body);
            default: return reply(404, false, "No such endpoint: " + method + " " + path, JsonNull.INSTANCE);
        }
    }

    // ---- account ----

    private static JsonObject login(JsonObject body) {
        JsonObject user = first("users", "login_name", str(body, "login_name"));
        if (user == null || !str(user, "password").equals(str(body, "password"))) return fail("Invalid login name or password");
        String token = UUID.randomUUID().toString();
        sessions.put(token, user);
        JsonArray companies = new JsonArray();
        for (JsonElement companyId : user.getAsJsonArray("company_ids")) {
            companies.add(find("companies", companyId.getAsLong()));
        }
        return ok(obj("token", token, "user", publicUser(user), "customer", find("customers", num(user, "customer_id")),
                "companies", companies, "redeem_points", pointsOf(user), "languages", list("languages"),
                "language_labels", list("language_labels"), "countries", list("countries"), "emirates", list("emirates")), "Login successful");
    }

    private static JsonObject changePassword(JsonObject body, JsonObject user) {
        if (!str(user, "login_name").equals(str(body, "login_name")) || !str(user, "password").equals(str(body, "old_password"))) {
            return fail("Old password is incorrect");
        }
        if (str(body, "new_password").length() < 6) return fail("New password must have at least 6 characters");
        user.addProperty("password", str(body, "new_password"));
        return ok(JsonNull.INSTANCE, "Password changed");
    }

    private static JsonObject sendToken(JsonObject body, JsonObject user) {
        JsonObject customer = find("customers", num(user, "customer_id"));
        customer.addProperty("fcm_token", str(body, "token"));
        customer.addProperty("os", str(body, "os"));
        return ok(customer, "Token saved");
    }

    private static JsonObject chargeCard(JsonObject body, JsonObject user) {
        String card = str(body, "card_num").replaceAll("[ -]", "");
        double amount = dbl(str(body, "amount"));
        int month = (int) dbl(str(body, "exp_month"));
        int year = (int) dbl(str(body, "exp_year"));
        year = year < 100 ? 2000 + year : year;
        if (!card.matches("\\d{13,19}") || !luhn(card)) return fail("Invalid card number");
        String now = new SimpleDateFormat("yyyyMM", Locale.US).format(new Date());
        if (month < 1 || month > 12 || year * 100 + month < Integer.parseInt(now)) return fail("Card has expired");
        if (!(amount > 0)) return fail("Enter an amount");
        JsonObject customer = find("customers", num(user, "customer_id"));
        customer.addProperty("balance", round(customer.get("balance").getAsDouble() - amount));
        return ok(customer, "Payment successful");
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return sum % 10 == 0;
    }

    // ---- orders ----

    private static JsonArray ordersOf(JsonObject user) {
        return isSalesman(user) ? where("orders", "salesman_id", num(user, "id"))
                : where("orders", "customer_id", num(user, "customer_id"));
    }

    private static JsonObject ownOrder(long id, JsonObject user) {
        for (JsonElement order : ordersOf(user)) {
            if (num(order.getAsJsonObject(), "id") == id) return order.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject driverLocations(JsonObject user) {
        JsonArray active = new JsonArray();
        for (JsonElement order : ordersOf(user)) {
            if (status(order.getAsJsonObject()) < 3) active.add(order);
        }
        return ok(obj("orders", active), null);
    }

    private static JsonObject createOrder(JsonObject body, JsonObject user) {
        long customerId = num(body, "customer_id");
        JsonObject customer = ownCustomer(customerId, user);
        if (customer == null) return fail("Unknown customer");
        if (num(customer, "is_approved") != 1) return fail("Customer is inActive, Please wait for approval");
        if (!body.get("force_new").getAsBoolean()) {
            for (JsonElement order : where("orders", "customer_id", customerId)) {
                if (status(order.getAsJsonObject()) == 1) return ok(order, "Open order");
            }
        }
        JsonObject order = obj("id", ++nextId, "customer_id", customerId, "salesman_id", isSalesman(user) ? num(user, "id") : 0,
                "customer", customer, "status", obj("id", 1, "name", "Pending"), "address", str(body, "address"),
                "lat", str(body, "latitude"), "lng", str(body, "longitude"), "coupon_books", new JsonArray(), "coupons", new JsonArray(),
                "delivery_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        price(order, new JsonArray());
        list("orders").add(order);
        return ok(order, "Order created");
    }

    private static JsonObject updateOrder(long id, JsonObject body, JsonObject user) {
        JsonObject order = ownOrder(id, user);
        if (order == null) return fail("Unknown order");
        if (status(order) >= 3) return fail("Order is already delivered");
        JsonArray items = JsonParser.parseString(str(body, "items").isEmpty() ? "[]" : str(body, "items")).getAsJsonArray();
        for (JsonElement item : items) {
            JsonObject product = find("products", num(item.getAsJsonObject(), "product_id"));
            if (product == null) return fail("Unknown product");
            if (num(item.getAsJsonObject(), "quantity") > num(product, "in_stock")) return fail("Not enough stock of " + str(product, "name"));
        }
        JsonArray books = new JsonArray();
        for (JsonElement bookId : JsonParser.parseString(str(body, "books").isEmpty() ? "[]" : str(body, "books")).getAsJsonArray()) {
            JsonObject book = find("coupon_books", Long.parseLong(bookId.getAsString()));
            if (book == null || num(book, "isSold") != 0) return fail("Coupon book is not available");
            books.add(book);
        }
        order.add("coupon_books", books);
        order.addProperty("recurring", num(body, "recurring"));
        price(order, items);
        return ok(order, "Order saved");
    }

    /** Builds the order's items from [{product_id, quantity, discount_id, ...}] and its totals. */
    private static void price(JsonObject order, JsonArray items) {
        JsonArray orderItems = new JsonArray();
        double qty = 0, total = 0, afterDiscount = 0, tax = 0, afterTax = 0;
        for (JsonElement element : items) {
            JsonObject in = element.getAsJsonObject();
            JsonObject product = find("products", num(in, "product_id"));
            JsonObject discount = find("discounts", num(in, "discount_id"));
            long quantity = num(in, "quantity");
            double price = unitPrice(order, product, in);
            double lineTotal = price * quantity;
            double finalPrice = lineTotal * (1 - (discount == null ? 0 : discount.get("percentage").getAsDouble()) / 100);
            double lineTax = finalPrice * product.get("tax").getAsDouble() / 100;
            JsonObject item = new JsonObject();
            item.addProperty("id", ++nextId);
            item.add("product", product.deepCopy());
            item.addProperty("quantity", quantity);
            if (discount != null) {
                item.add("discount", discount);
            }
            for (String key : new String[]{"deposit_amount", "is_extra", "is_temp", "is_regular", "no_of_days"}) {
                if (in.has(key)) {
                    item.add(key, in.get(key));
                }
            }
            item.addProperty("unit_price", price);
            item.addProperty("total_price", round(lineTotal));
            item.addProperty("final_price", round(finalPrice));
            item.addProperty("tax", round(lineTax));
            item.addProperty("after_tax", round(finalPrice + lineTax));
            item.addProperty("total_amount", round(finalPrice + lineTax));
            orderItems.add(item);
            qty += quantity;
            total += lineTotal;
            afterDiscount += finalPrice;
            tax += lineTax;
            afterTax += finalPrice + lineTax;
        }
        order.add("order_items", orderItems);
        order.addProperty("total_qty", (long) qty);
        order.addProperty("total_price", round(total));
        order.addProperty("total_after_discount", round(afterDiscount));
        order.addProperty("total_tax", round(tax));
        order.addProperty("after_tax", round(afterTax));
    }

    /**
     * The product's price; a quote's price for the delivery item of a chosen quote, the promotion's
     * price for a promoted item, else the customer's special price; priced extras among the
     * item's ingredients (ids) add theirs.
     */
    private static double unitPrice(JsonObject order, JsonObject product, JsonObject item) {
        double price = product.get("price").getAsDouble();
        JsonObject quote = quotes.get(num(item, "quote_id"));
        JsonObject promotion = find("promotions", num(item, "promo_id"));
        JsonObject customer = order.has("customer") && order.get("customer").isJsonObject() ? order.getAsJsonObject("customer") : null;
        if (quote != null) {
            price = quote.getAsJsonObject("gotrove_price").get("price").getAsDouble() + quote.getAsJsonObject("gotrove_price").get("additional_price").getAsDouble();
        } else if (promotion != null && num(promotion, "product_id") == num(product, "id")) {
            price = dbl(str(promotion, "promotion_price"));
        } else if (customer != null && customer.has("special_prices")) {
            for (JsonElement special : customer.getAsJsonArray("special_prices")) {
                if (num(special.getAsJsonObject(), "product_id") == num(product, "id")) price = special.getAsJsonObject().get("price").getAsDouble();
            }
        }
        if (!str(item, "ingredients").isEmpty() && product.has("ingredients")) {
            for (JsonElement chosen : JsonParser.parseString(str(item, "ingredients")).getAsJsonArray()) {
                for (JsonElement ingredient : product.getAsJsonArray("ingredients")) {
                    JsonObject extra = ingredient.getAsJsonObject();
                    if (num(extra, "id") == chosen.getAsLong() && num(extra, "extras") == 1) price += extra.get("price").getAsDouble();
                }
            }
        }
        return price;
    }

    private static JsonObject payment(long id, JsonObject body, JsonObject user) {
        JsonObject order = ownOrder(id, user);
        if (order == null) return fail("Unknown order");
        if (status(order) >= 3) return fail("Order is already delivered");
        long type = num(body, "payment_type");
        double received = body.get("received_amount").getAsDouble();
        if (order.getAsJsonArray("order_items").size() == 0 && order.getAsJsonArray("coupon_books").size() == 0) return fail("Order has no items");
        if (type < 1 || type > 5 || !(received >= 0) || (type == 2 && str(body, "check_no").isEmpty())) {
            return fail(type == 2 ? "Enter the cheque number" : "Invalid payment");
        }
        for (JsonElement item : order.getAsJsonArray("order_items")) {
            JsonObject product = find("products", num(item.getAsJsonObject().getAsJsonObject("product"), "id"));
            product.addProperty("in_stock", num(product, "in_stock") - num(item.getAsJsonObject(), "quantity"));
        }
        double bill = order.get("after_tax").getAsDouble();
        for (JsonElement book : order.getAsJsonArray("coupon_books")) {
            book.getAsJsonObject().addProperty("isSold", 1);
            bill += book.getAsJsonObject().get("price_after_tax").getAsDouble();
        }
        JsonObject customer = find("customers", num(order, "customer_id"));
        transaction(customer, "ORD-" + id, 1, bill);
        if (received > 0) transaction(customer, "ORD-" + id, 2, received);
        order.add("customer", customer);
        order.add("status", obj("id", 3, "name", "Delivered"));
        order.addProperty("received_payment", received);
        order.addProperty("payment_type", type);
        order.addProperty("check_no", str(body, "check_no"));
        order.addProperty("invoice_id", order.get("id").getAsLong());
        return ok(order, "Payment received");
    }

    private static JsonObject deleteOrder(long id, JsonObject user) {
        JsonObject order = ownOrder(id, user);
        if (order == null || status(order) >= 3) return fail(order == null ? "Unknown order" : "A delivered order can't be deleted");
        list("orders").remove(order);
        return ok(JsonNull.INSTANCE, "Order deleted");
    }

    private static JsonObject feedback(JsonObject body, JsonObject user) {
        JsonObject order = ownOrder((long) dbl(str(body, "order_id")), user);
        int rating = (int) dbl(str(body, "rating"));
        if (order == null || status(order) != 3) return fail("Only a delivered order can be rated");
        if (rating < 1 || rating > 5) return fail("Rate from 1 to 5");
        JsonObject review = obj("id", ++nextId, "rating", String.valueOf(rating), "comments", str(body, "comments"),
                "customer_name", str(order.getAsJsonObject("customer"), "name"));
        order.add("feedback", review);
        return ok(review, "Thank you for your feedback");
    }

    private static JsonObject verifyBook(long id) {
        JsonObject book = find("coupon_books", id);
        if (book == null) return fail("Unknown coupon book");
        return ok(obj("is_sold", book.get("isSold")), null);
    }

    // ---- customers ----

    private static JsonObject ownCustomer(long id, JsonObject user) {
        JsonObject customer = find("customers", id);
        boolean own = customer != null && (id == num(user, "customer_id") || num(customer, "salesman_id") == num(user, "id"));
        return own ? customer : null;
    }

    private static JsonObject saveCustomer(JsonObject body, JsonObject user) {
        long id = num(body, "customer_id");
        JsonObject customer = isSalesman(user) ? ownCustomer(id, user) : find("customers", num(user, "customer_id"));
        if (str(body, "name").trim().isEmpty()) return fail("Enter the customer's name");
        if (customer == null) {
            customer = obj("id", ++nextId, "is_approved", 0, "balance", 0.0, "customer_days", "", "salesman_id", num(user, "id"),
                    "company_id", user.getAsJsonArray("company_ids").get(0));
            list("customers").add(customer);
        }
        boolean merge = body.has("merge") && body.get("merge").getAsBoolean();
        body.remove("merge");
        for (String key : PROTECTED) body.remove(key);
        for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
            JsonElement value = entry.getValue();
            boolean empty = value.isJsonNull() || (value.isJsonPrimitive() && value.getAsString().isEmpty());
            if (!merge || !empty) customer.add(entry.getKey(), value);
        }
        customer.addProperty("customer_id", num(customer, "id"));
        return ok(customer, "Customer saved");
    }

    private static JsonObject assetHistory(long id, JsonObject user) {
        if (ownCustomer(id, user) == null) return fail("Unknown customer");
        JsonObject history = db.getAsJsonObject("asset_history").getAsJsonObject(String.valueOf(id));
        return ok(history == null ? new JsonObject() : history, null);
    }

    private static JsonObject deactivate(long id, JsonObject body, JsonObject user) {
        JsonObject customer = ownCustomer(id, user);
        if (customer == null) return fail("Unknown customer");
        if (num(customer, "is_approved") == 0) return fail("Customer already inactive");
        double received = dbl(str(body, "paymentReceived"));
        double paidOut = dbl(str(body, "payedOut"));
        if (!(received >= 0) || !(paidOut >= 0) || (num(body, "paymentType") == 2 && str(body, "check").isEmpty())) return fail("Invalid payment");
        double balance = round(customer.get("balance").getAsDouble() - received + paidOut);
        boolean close = num(body, "is_approve") == 0;
        if (close && balance > 0) return fail("The outstanding balance must be paid before closing");
        customer.addProperty("balance", round(customer.get("balance").getAsDouble() + paidOut));
        if (received > 0) transaction(customer, "PAY-" + (++nextId), 2, received);
        customer.addProperty("is_approved", close ? 0 : 1);
        JsonObject data = obj("customerId", id, "payedOut", paidOut, "paymentReceived", received, "outstandings", balance,
                "paymentType", body.get("paymentType"), "customerStatus", close ? 0 : 1, "Customer", customer);
        return ok(data, close ? "Customer deactivated" : "Payment received");
    }

    /** Books a delivery (type 1, adds to the balance) or a payment (type 2, takes from it). */
    private static void transaction(JsonObject customer, String tracking, int type, double amount) {
        customer.addProperty("balance", round(customer.get("balance").getAsDouble() + (type == 1 ? amount : -amount)));
        list("invoices_transactions").add(obj("customer_id", num(customer, "id"), "created_date", iso(new Date()),
                "tracking_number", tracking, "transactiontype", type, "amount", round(amount), "amount_after_tax", round(amount),
                "balance", customer.get("balance")));
    }

    /** The customer's invoices, assets and coupon codes; with dates, their orders delivered between them. */
    private static JsonObject customerItems(long id, JsonObject user, String start, String end) {
        JsonObject customer = ownCustomer(id, user);
        if (customer == null) return fail("Unknown customer");
        JsonObject data = new JsonObject();
        data.add("invoices_transactions", where("invoices_transactions", "customer_id", id));
        data.add("customer_assets", where("customer_assets", "customer_id", id));
        data.add("customer_coupon_codes", where("customer_coupon_codes", "customer_id", id));
        data.add("payment_details", obj("outstanding_amount", customer.get("balance")));
        JsonArray scheduled = new JsonArray();
        JsonArray invoices = new JsonArray();
        for (JsonElement element : where("orders", "customer_id", id)) {
            String day = str(element.getAsJsonObject(), "delivery_date");
            day = day.length() >= 10 ? day.substring(0, 10) : day;
            if (start != null && end != null && day.compareTo(start) >= 0 && day.compareTo(end) <= 0) {
                scheduled.add(element);
                if (num(element.getAsJsonObject(), "invoice_id") > 0) invoices.add(obj("id", element.getAsJsonObject().get("invoice_id")));
            }
        }
        data.add("scheduled_orders", scheduled);
        data.add("invoices", invoices);
        return ok(data, null);
    }

    // ---- complaints ----

    private static JsonObject complaints(JsonObject user) {
        return ok(obj("data", where("complaints", "customer_id", num(user, "customer_id"))), null);
    }

    private static JsonObject createComplaint(JsonObject body, JsonObject user) {
        JsonObject type = null;
        for (JsonElement companyId : user.getAsJsonArray("company_ids")) {
            for (JsonElement t : find("companies", companyId.getAsLong()).getAsJsonArray("complain_types")) {
                type = num(t.getAsJsonObject(), "id") == num(body, "type_id") ? t.getAsJsonObject() : type;
            }
        }
        if (type == null || str(body, "reason").trim().isEmpty()) return fail(type == null ? "Select a complaint type" : "Enter the reason");
        JsonObject complaint = obj("id", ++nextId, "customer_id", num(user, "customer_id"), "title", str(body, "tracking_number"),
                "description", str(body, "reason"), "type", type, "comments", new JsonArray());
        list("complaints").add(complaint);
        return ok(complaint, "Complaint submitted");
    }

    private static JsonObject comment(long id, JsonObject body, JsonObject user) {
        JsonObject complaint = find("complaints", id);
        if (complaint == null || num(complaint, "customer_id") != num(user, "customer_id")) return fail("Unknown complaint");
        if (str(body, "comment").trim().isEmpty()) return fail("Enter a comment");
        JsonObject comment = obj("created_by", publicUser(user), "comments", str(body, "comment"),
                "created_on", obj("date", iso(new Date()), "timestamp", System.currentTimeMillis() / 1000));
        complaint.getAsJsonArray("comments").add(comment);
        return ok(comment, "Comment sent");
    }

    // ---- workflow ----

    private static JsonObject approvalRequests(JsonObject user) {
        return ok(obj("outgoing", where("approval_requests", "from_user_id", num(user, "id")),
                "incoming", where("approval_requests", "to_user_id", num(user, "id"))), null);
    }

    /** Completes the user's approved request of that type: its issued asset counts as delivered. */
    private static JsonObject submitRequest(JsonObject body, JsonObject user) {
        for (JsonElement element : where("approval_requests", "from_user_id", num(user, "id"))) {
            JsonObject request = element.getAsJsonObject();
            JsonObject asset = request.has("request_issued_asset") ? request.getAsJsonObject("request_issued_asset") : null;
            boolean approved = asset != null ? str(asset, "type").equalsIgnoreCase("Approved") && !str(asset, "status").equalsIgnoreCase("Delivered")
                    : num(request, "status") == 3;
            if (num(request.getAsJsonObject("request_type"), "id") == num(body, "request_type") && approved) {
                if (asset != null) {
                    asset.addProperty("status", "Delivered");
                }
                request.addProperty("status", 4);
                return ok(request, "Request submitted successfully");
            }
        }
        return fail("issued asset is not approved yet.");
    }

    // ---- loyalty points ----

    private static JsonObject account(JsonObject body) {
        for (JsonElement element : list("loyalty")) {
            JsonObject a = element.getAsJsonObject();
            if (str(a, "mobile_number").equals(str(body, "mobile_number")) && str(a, "country_code").equals(str(body, "country_code"))) return a;
        }
        return null;
    }

    private static JsonObject verifyOtp(JsonObject body, JsonObject user) {
        JsonObject account = account(body);
        if (account == null || !str(account, "otp").equals(str(body, "otp"))) return fail("Invalid OTP");
        account.addProperty("unique_code", "UC" + UUID.randomUUID().toString().replace("-", "").substring(0, 10));
        return ok(obj("unique_code", account.get("unique_code")), "OTP verified");
    }

    private static JsonObject lockPoint(JsonObject body, JsonObject user) {
        JsonObject account = account(body);
        long points = (long) dbl(str(body, "points"));
        if (account == null || !account.has("unique_code") || !str(account, "unique_code").equals(str(body, "unique_code"))) {
            return fail("Verify the OTP first");
        }
        if (points <= 0 || points > num(account, "points_balance")) {
            return fail("Not enough points: the balance is " + num(account, "points_balance"));
        }
        account.remove("unique_code");
        account.addProperty("lock_point_id", "LP" + (++nextId));
        account.addProperty("locked_points", points);
        return ok(obj("lock_point_id", account.get("lock_point_id")), "Points locked");
    }

    private static JsonObject redeemPoint(JsonObject body, JsonObject user) {
        JsonObject account = account(body);
        if (account == null || !account.has("lock_point_id") || !str(account, "lock_point_id").equals(str(body, "lock_id"))
                || num(account, "locked_points") != (long) dbl(str(body, "points"))) {
            return fail("No such locked points");
        }
        account.addProperty("points_balance", num(account, "points_balance") - num(account, "locked_points"));
        account.remove("lock_point_id");
        account.remove("locked_points");
        return ok(obj("transaction_id", str(body, "transaction_id"), "points_balance", account.get("points_balance")), "Points redeemed");
    }

    /** Credits redeemed cash to the customer's balance and returns their points and balance. */
    private static JsonObject redeemPoints(JsonObject body, JsonObject user) {
        JsonObject customer = find("customers", num(user, "customer_id"));
        JsonObject account = first("loyalty", "customer_id", String.valueOf(num(user, "customer_id")));
        double cash = dbl(str(body, "redeemed_cash"));
        if (account == null || cash < 0) return fail(account == null ? "No reward points account" : "Invalid amount");
        customer.addProperty("balance", round(customer.get("balance").getAsDouble() - cash));
        return ok(obj("redeem_points", pointsOf(user)), "Balance updated");
    }

    /** The customer's reward points and balance, or JSON null without a points account. */
    private static JsonElement pointsOf(JsonObject user) {
        JsonObject customer = find("customers", num(user, "customer_id"));
        JsonObject account = first("loyalty", "customer_id", String.valueOf(num(user, "customer_id")));
        if (customer == null || account == null) return JsonNull.INSTANCE;
        return obj("points_balance", String.valueOf(num(account, "points_balance")), "mobile_number", account.get("mobile_number"),
                "country_code", account.get("country_code"), "is_reward_points", true, "points_customer_id", account.get("points_customer_id"),
                "customer_balance", String.valueOf(customer.get("balance").getAsDouble()));
    }

    // ---- catalogue ----

    private static JsonObject promotions() {
        JsonArray all = new JsonArray();
        JsonObject sections = new JsonObject();
        for (String section : new String[]{"top", "middle", "bottom"}) {
            sections.add(section + "_promotions", new JsonArray());
        }
        for (JsonElement element : list("promotions")) {
            JsonObject promotion = element.getAsJsonObject().deepCopy();
            promotion.add("product", find("products", num(promotion, "product_id")));
            all.add(promotion);
            sections.getAsJsonArray(str(promotion, "section") + "_promotions").add(promotion);
        }
        return ok(obj("promotions", all, "promotion_sections", sections), null);
    }

    /** The merchants, each with its products (seeded as product_ids). */
    private static JsonObject merchants() {
        JsonArray all = new JsonArray();
        for (JsonElement element : list("merchants")) {
            JsonObject merchant = element.getAsJsonObject().deepCopy();
            JsonArray products = new JsonArray();
            for (JsonElement productId : merchant.has("product_ids") ? merchant.getAsJsonArray("product_ids") : new JsonArray()) {
                products.add(find("products", productId.getAsLong()));
            }
            merchant.add("merchant_products", products);
            all.add(merchant);
        }
        return ok(all, null);
    }

    /**
     * A quote per seeded delivery rate for the route from the pickup to the drop-off point: base +
     * per_km x the straight-line distance, VAT on price and additional price, plus the drop-off
     * city's charge; the same-day arrival (6 h, a day for rates without same-day delivery) and the
     * next-day arrival (a day). Quotes are kept so a chosen one prices the order's delivery item.
     */
    private static JsonObject quotes(JsonObject body) {
        double lat1 = Math.toRadians(dbl(str(body, "pickup_lat"))), lat2 = Math.toRadians(dbl(str(body, "drop_lat")));
        double dLat = lat2 - lat1, dLng = Math.toRadians(dbl(str(body, "drop_lng")) - dbl(str(body, "pickup_lng")));
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        double km = 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        if (Double.isNaN(km)) return fail("Choose the pickup and drop-off places");
        JsonArray all = new JsonArray();
        for (JsonElement element : list("delivery_rates")) {
            JsonObject rate = element.getAsJsonObject();
            double price = round(rate.get("base").getAsDouble() + rate.get("per_km").getAsDouble() * km);
            double additional = rate.get("additional_price").getAsDouble();
            double tax = rate.get("tax").getAsDouble();
            double city = 0;
            for (JsonElement charge : rate.getAsJsonObject("company").getAsJsonArray("charge_cities")) {
                if (str(charge.getAsJsonObject(), "city_name").equalsIgnoreCase(str(body, "city"))) city = charge.getAsJsonObject().get("charges_with_tax").getAsDouble();
            }
            Date now = new Date();
            String day = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(new Date(now.getTime() + (rate.get("same_day").getAsBoolean() ? 6 : 24) * 3600000L));
            String nextDay = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(new Date(now.getTime() + 24 * 3600000L));
            JsonObject quote = obj("id", ++nextId, "name", str(rate, "name"), "tax", tax, "company", rate.get("company"),
                    "gotrove_price", obj("price", price, "additional_price", additional, "after_tax", round((price + additional) * (1 + tax / 100) + city),
                            "same_day_expected_date", day, "next_day_expected_date", nextDay));
            quotes.put(num(quote, "id"), quote);
            all.add(quote);
        }
        return ok(all, null);
    }

    /** The customer's messages of one conversation: "-1" is the general thread, else an order id. */
    private static JsonArray chats(String conversationId, JsonObject user) {
        JsonArray found = new JsonArray();
        for (JsonElement chat : where("chats", "customer_id", num(user, "customer_id"))) {
            if (str(chat.getAsJsonObject(), "conversation_id").equals(conversationId)) found.add(chat);
        }
        return found;
    }

    private static JsonObject sendChat(JsonObject body, JsonObject user) {
        String conversationId = str(body, "conversation_id");
        if (str(body, "message").trim().isEmpty()) return fail("Enter a message");
        if (!conversationId.equals("-1") && ownOrder((long) dbl(conversationId), user) == null) return fail("Unknown order");
        JsonObject chat = obj("conversation_id", conversationId, "customer_id", num(user, "customer_id"),
                "user_id", String.valueOf(num(user, "customer_id")), "name", str(user, "name"), "message", str(body, "message"),
                "timestamp", System.currentTimeMillis(), "type", "text");
        list("chats").add(chat);
        return ok(chat, "Message sent");
    }

    private static JsonObject loadout(JsonObject user) {
        JsonObject loadout = first("loadouts", "salesman_id", String.valueOf(num(user, "id")));
        return loadout == null ? fail("No loadout for today") : ok(loadout, null);
    }

    // ---- maps ----

    /**
     * Stands in for Google's Directions server (the maps client's base URL points here): from the
     * origin to the destination "lat,lng" given, a main route going north-south first and an
     * alternative going east-west first, each with its encoded polyline and its leg's length.
     */
    private static JsonObject directions(Map<String, String> query) {
        // Only a "lat,lng" pair is read for origin and destination, and the raw query is not
        // URL-decoded except for an encoded comma. Google's Directions API also geocodes place
        // names and addresses. Here such an input gives no routes and status INVALID_REQUEST,
        // where Google would answer NOT_FOUND for an address it cannot geocode. No key, mode or
        // other parameter is read, while Google checks the key and follows the travel mode.
        String[] from = String.valueOf(query.get("origin")).replace("%2C", ",").split(",");
        String[] to = String.valueOf(query.get("destination")).replace("%2C", ",").split(",");
        JsonArray routes = new JsonArray();
        if (from.length == 2 && to.length == 2) {
            double[] start = {dbl(from[0]), dbl(from[1])}, end = {dbl(to[0]), dbl(to[1])};
            // Both routes are always returned, whereas Google returns alternatives only when
            // alternatives=true is asked for. Each route is two straight great-circle segments
            // through one corner, not a path along roads. Example: from 25.0,55.0 to 25.1,55.2,
            // the main route turns at 25.1,55.0 (latitude first), and the alternative turns at
            // 25.0,55.2.
            for (double[] corner : new double[][]{{end[0], start[1]}, {start[0], end[1]}}) {
                double metres = metres(start, corner) + metres(corner, end);
                JsonArray legs = new JsonArray();
                // Unlike Google's legs, these have no steps. Also, start_address and end_address
                // are the coordinate text rather than geocoded addresses. Duration assumes a fixed
                // 10 m/s with no traffic: 6000 m gives a duration value of 600 s with the text "10
                // mins", and a distance text of "6.0 km".
                legs.add(obj("start_location", obj("lat", start[0], "lng", start[1]), "end_location", obj("lat", end[0], "lng", end[1]),
                        "start_address", from[0] + "," + from[1], "end_address", to[0] + "," + to[1],
                        "distance", obj("value", Math.round(metres), "text", String.format(Locale.US, "%.1f km", metres / 1000)),
                        "duration", obj("value", Math.round(metres / 10), "text", Math.round(metres / 600) + " mins")));
                StringBuilder points = new StringBuilder();
                long[] last = {0, 0};
                for (double[] point : new double[][]{start, corner, end}) {
                    for (int i = 0; i < 2; i++) {
                        long value = Math.round(point[i] * 1e5), delta = value - last[i];
                        last[i] = value;
                        for (long bits = delta < 0 ? ~(delta << 1) : delta << 1; ; bits >>= 5) {
                            points.append((char) ((bits >= 0x20 ? (0x20 | (bits & 0x1f)) : bits) + 63));
                            if (bits < 0x20) break;
                        }
                    }
                }
                routes.add(obj("summary", routes.size() == 0 ? "Main route" : "Alternative", "legs", legs,
                        "overview_polyline", obj("points", points.toString())));
            }
        }
        JsonObject reply = obj("status", routes.size() > 0 ? "OK" : "INVALID_REQUEST", "routes", routes);
        reply.addProperty("code", 200);
        return reply;
    }

    /** The great-circle distance in metres between two {lat, lng}. */
    private static double metres(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]), dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    // ---- helpers ----

    /** The answer's envelope, with the HTTP code under "code" until it is sent. */
    private static JsonObject reply(int code, boolean ok, String message, JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("status", ok);
        envelope.addProperty("message", message);
        envelope.add("data", data);
        return envelope;
    }

    private static JsonObject ok(JsonElement data, String message) {
        return reply(200, true, message == null ? "OK" : message, data);
    }

    private static JsonObject fail(String message) {
        return reply(200, false, message, JsonNull.INSTANCE);
    }

    private static boolean isSalesman(JsonObject user) {
        return str(user, "type").equals("salesman");
    }

    private static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    /** An object from key, value pairs; values are JSON elements, numbers, booleans or text. */
    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            o.add((String) pairs[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : new JsonPrimitive(String.valueOf(v)));
        }
        return o;
    }

    private static int status(JsonObject order) {
        return (int) num(order.getAsJsonObject("status"), "id");
    }

    private static JsonArray list(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    private static JsonObject find(String name, long id) {
        return first(name, "id", String.valueOf(id));
    }

    private static JsonObject first(String name, String key, String value) {
        for (JsonElement element : list(name)) {
            JsonObject o = element.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) return o;
        }
        return null;
    }

    private static JsonArray where(String name, String key, long value) {
        JsonArray found = new JsonArray();
        for (JsonElement element : list(name)) {
            if (num(element.getAsJsonObject(), key) == value) {
                found.add(element);
            }
        }
        return found;
    }

    private static long num(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? (long) dbl(o.get(key).getAsString()) : 0;
    }

    private static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static double dbl(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return text.trim().isEmpty() ? 0 : Double.NaN;
        }
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static String iso(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        return map;
    }
}
