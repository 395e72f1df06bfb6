/*
 * Pairs a Realm model object with the ObjectChangeSet that came with it, so both travel as one
 * emitted value. Equality and hashing combine both fields, and a null changeset equals only
 * another null changeset.
 */
package app.belrito;

import io.realm.RealmModel;
import io.realm.ObjectChangeSet;

public class ObjectChange<E extends RealmModel> {
    private final E object;
    private final ObjectChangeSet changeset;

    public ObjectChange(E object, ObjectChangeSet changeset) {
        this.object = object;
        this.changeset = changeset;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ObjectChange<?> that = (ObjectChange<?>) o;

        // Assumes object is non-null, because equals is called on it directly. A null changeset is
        // handled separately on the next line.
        if (!object.equals(that.object)) return false;
        return changeset != null ? changeset.equals(that.changeset) : that.changeset == null;
    }

    @Override
    public int hashCode() {
        int result = object.hashCode();
        result = 31 * result + (changeset != null ? changeset.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ObjectChange{" + "object=" + object + ", changeset=" + changeset + '}';
    }
}
