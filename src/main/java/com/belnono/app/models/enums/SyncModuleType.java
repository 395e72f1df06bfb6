package com.belnono.app.models.enums;

/**
 * The modules the app syncs with the server; the constant names are the type strings stored in
 * SyncedModule and SyncLogger.
 */
public enum SyncModuleType {
    /**
     * Renaming a constant changes its stored string, so existing records stop matching it.
     */
    Customer, DayEnd, JourneyPlan, WorkFlow, Pre_Requisite, Orders, LoadOut, Asset, LocationLog, SubmitRequest;

    /**
     * The module among types whose name matches name ignoring case, or null when none does.
     */
    public static SyncModuleType find(String name, SyncModuleType[] types) {
        // For example, "orders" returns Orders. A null name returns null because
        // equalsIgnoreCase(null) is false.
        for (SyncModuleType type : types) {
            if (type.toString().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }
}
