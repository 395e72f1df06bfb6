// Small in-memory stand-in for Realm's io.realm.ObjectChangeSet (Realm's native library runs on Android only).
package io.realm;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * What a write transaction did to one object: deleted it, or changed the named fields.
 */
public class ObjectChangeSet {

    private final boolean deleted;
    private final Set<String> changedFields;

    public ObjectChangeSet(boolean deleted, String... changedFields) {
        this.deleted = deleted;
        this.changedFields = new LinkedHashSet<>(Arrays.asList(changedFields));
    }

    public boolean isDeleted() {
        return deleted;
    }

    public String[] getChangedFields() {
        return changedFields.toArray(new String[0]);
    }

    public boolean isFieldChanged(String fieldName) {
        return changedFields.contains(fieldName);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ObjectChangeSet && deleted == ((ObjectChangeSet) o).deleted
                && changedFields.equals(((ObjectChangeSet) o).changedFields);
    }

    @Override
    public int hashCode() {
        return 31 * changedFields.hashCode() + (deleted ? 1 : 0);
    }

    @Override
    public String toString() {
        return "ObjectChangeSet{deleted=" + deleted + ", changedFields=" + changedFields + '}';
    }
}
