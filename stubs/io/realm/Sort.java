// Small in-memory stand-in for Realm's io.realm.Sort (Realm's native library runs on Android only).
package io.realm;

/**
 * Unlike Realm's Sort, these constants carry no getValue() boolean.
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
