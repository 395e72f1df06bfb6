// Small in-memory stand-in for Realm's io.realm.Case (Realm's native library runs on Android only).
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
