package notifications;

/**
 * What a tapped notification asks for; getValue() goes in the "action" extra.
 */
public enum NotificationAction {
    /**
     * These strings are what the "action" extra carries. Change one only together with whatever
     * reads that extra.
     */
    TRACK("track"),
    PAY("pay"),
    DELIVERED("delivered"),
    BID("bid"),
    CHAT("chat"),
    EDIT_ORDER("edit_order"),
    CUSTOMER_UPDATE("customer_update");

    private final String value;

    NotificationAction(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
