package notifications;

/**
 * The push message types; getValue() is the "type" the server sends and "notif_type" stores.
 */
public enum NotificationType {
    /**
     * Each value must match the server's "type" string exactly. A type with no constant here has
     * no match.
     */
    CHAT("chat"),
    ORDER_DISPATCH("order_dispatch"),
    DISPATCH("dispatch"),
    DELIVERED("delivered"),
    EDIT_ORDER("edit_order"),
    BID("bid"),
    CUSTOMER_UPDATE("customer_update");

    private final String value;

    NotificationType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
