// Small in-memory stand-in for the storage behind Realm's files (Realm's native library runs on
// Android only): one store per RealmConfiguration name, holding the model objects themselves.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Tables are lists of managed objects per model class. Fields are read and written by reflection
 * (static, transient and {@link Ignore} fields are not stored). A write transaction snapshots every
 * row, so that cancel can restore it and commit can tell object listeners which fields changed.
 */
final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    /**
     * Rows are the model objects themselves, so a managed object's fields can be set outside a
     * write transaction, which Realm rejects with IllegalStateException.
     */
    final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
    final List<BaseRealm> openRealms = new ArrayList<>();
    final Map<RealmObject, List<Object>> objectListeners = new IdentityHashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    BaseRealm writer;
    private Map<Class<?>, List<Object>> tablesBefore;
    private Map<Object, Map<String, Object>> rowsBefore;

    static synchronized RealmStore of(RealmConfiguration config) {
        // Stores are keyed by file name alone, while Realm tells files apart by their full path,
        // so configurations with the same name always share data here.
        RealmStore store = STORES.get(config.getRealmFileName());
        if (store == null) {
            store = new RealmStore();
            STORES.put(config.getRealmFileName(), store);
        }
        return store;
    }

    static synchronized boolean delete(RealmConfiguration config) {
        return STORES.remove(config.getRealmFileName()) != null;
    }

    List<Object> table(Class<?> clazz) {
        List<Object> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        return table;
    }

    // ---- transactions

    void begin(BaseRealm realm) {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        writeLock.lock();
        writer = realm;
        tablesBefore = new HashMap<>();
        rowsBefore = new IdentityHashMap<>();
        for (Map.Entry<Class<?>, List<Object>> e : tables.entrySet()) {
            tablesBefore.put(e.getKey(), new ArrayList<>(e.getValue()));
            for (Object row : e.getValue()) {
                rowsBefore.put(row, values(row));
            }
        }
    }

    void commit(BaseRealm realm) {
        checkWriter(realm);
        List<Runnable> calls = new ArrayList<>();
        for (Map.Entry<RealmObject, List<Object>> e : objectListeners.entrySet()) {
            RealmObject row = e.getKey().row();
            Map<String, Object> before = rowsBefore.get(row);
            ObjectChangeSet changes = before == null ? null : row.deleted
                    ? new ObjectChangeSet(true) : changes(before, values(row));
            if (changes != null) {
                calls.add(notifier(e.getKey(), new ArrayList<>(e.getValue()), changes));
            }
        }
        end();
        // Listeners run here on the committing thread before commit returns, where Realm delivers
        // change notifications later on each listener's looper thread.
        for (Runnable call : calls) {
            call.run();
        }
        for (BaseRealm open : new ArrayList<>(openRealms)) {
            open.notifyListeners();
        }
    }

    void cancel(BaseRealm realm) {
        checkWriter(realm);
        for (List<Object> table : tables.values()) {
            for (Object row : table) {
                if (!rowsBefore.containsKey(row) && row instanceof RealmObject) {
                    ((RealmObject) row).store = null;
                }
            }
        }
        tables.clear();
        tables.putAll(tablesBefore);
        for (Map.Entry<Object, Map<String, Object>> e : rowsBefore.entrySet()) {
            for (Field f : fields(e.getKey().getClass())) {
                set(f, e.getKey(), e.getValue().get(f.getName()));
            }
            if (e.getKey() instanceof RealmObject) {
                ((RealmObject) e.getKey()).deleted = false;
            }
        }
        end();
    }

    private void end() {
        writer = null;
        tablesBefore = null;
        rowsBefore = null;
        writeLock.unlock();
    }

    private void checkWriter(BaseRealm realm) {
        if (writer != realm) {
            throw new IllegalStateException("Not in a write transaction");
        }
    }

    void checkWriting() {
        if (writer == null) {
            throw new IllegalStateException(
                    "Cannot modify managed objects outside of a write transaction.");
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Runnable notifier(final RealmObject object, final List<Object> listeners,
            final ObjectChangeSet changes) {
        return new Runnable() {
            @Override
            public void run() {
                for (Object l : listeners) {
                    if (l instanceof RealmObjectChangeListener) {
                        ((RealmObjectChangeListener) l).onChange(object, changes);
                    } else {
                        ((RealmChangeListener) l).onChange(object);
                    }
                }
            }
        };
    }

    private static ObjectChangeSet changes(Map<String, Object> before, Map<String, Object> now) {
        List<String> changed = new ArrayList<>();
        for (Map.Entry<String, Object> e : now.entrySet()) {
            if (!Objects.equals(before.get(e.getKey()), e.getValue())) {
                changed.add(e.getKey());
            }
        }
        return changed.isEmpty() ? null
                : new ObjectChangeSet(false, changed.toArray(new String[0]));
    }

    // ---- rows

    /**
     * Copies obj into this store (manage) or out of it; linked models and lists are copied the
     * same way. A managed copy replaces the row with the same primary key when update is set.
     */
    @SuppressWarnings("unchecked")
    <E> E copy(E obj, boolean manage, boolean update, Map<Object, Object> done) {
        if (obj == null || done.containsKey(obj)) {
            return obj == null ? null : (E) done.get(obj);
        }
        if (manage && obj instanceof RealmObject && ((RealmObject) obj).store == this) {
            return obj;
        }
        Object target = null;
        if (manage) {
            Field key = primaryKey(obj.getClass());
            if (key != null) {
                target = find(obj.getClass(), key.getName(), get(key, obj));
                if (target != null && !update) {
                    throw new IllegalArgumentException(
                            "Primary key value already exists: " + get(key, obj));
                }
            }
        }
        if (target == null) {
            target = newInstance(obj.getClass());
            if (manage) {
                table(obj.getClass()).add(target);
                if (target instanceof RealmObject) {
                    ((RealmObject) target).store = this;
                }
            }
        }
        done.put(obj, target);
        for (Field f : fields(obj.getClass())) {
            set(f, target, copyValue(get(f, obj), manage, update, done));
        }
        return (E) target;
    }

    private Object copyValue(Object value, boolean manage, boolean update,
            Map<Object, Object> done) {
        if (value instanceof RealmModel) {
            return copy(value, manage, update, done);
        }
        if (!(value instanceof RealmList)) {
            return value;
        }
        RealmList<Object> list = new RealmList<>();
        for (Object item : (RealmList<?>) value) {
            list.add(copyValue(item, manage, update, done));
        }
        return list;
    }

    private Object find(Class<?> clazz, String field, Object value) {
        for (Object row : table(clazz)) {
            if (Objects.equals(value(row, field), value)) {
                return row;
            }
        }
        return null;
    }

    void delete(Object row) {
        checkWriting();
        List<Object> table = table(row.getClass());
        for (int i = 0; i < table.size(); i++) {
            if (table.get(i) == row) {
                table.remove(i);
                break;
            }
        }
        // A deleted object keeps its field values and can still be read, where Realm throws
        // IllegalStateException on access to a deleted object.
        if (row instanceof RealmObject) {
            ((RealmObject) row).deleted = true;
        }
    }

    void deleteAll(Class<?> clazz) {
        for (Object row : new ArrayList<>(table(clazz))) {
            delete(row);
        }
    }

    // ---- reflection

    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = FIELDS.get(clazz);
        if (fields != null) {
            return fields;
        }
        fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class;
                c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod)
                        && !f.isAnnotationPresent(Ignore.class)) {
                    f.setAccessible(true);
                    fields.add(f);
                }
            }
        }
        FIELDS.put(clazz, fields);
        return fields;
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field f : fields(clazz)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        return null;
    }

    /** Value of a field, or of a dotted path through linked objects ("customer.id"). */
    static Object value(Object row, String path) {
        Object value = row;
        for (String name : path.split("\\.")) {
            if (value == null) {
                return null;
            }
            Field field = null;
            for (Field f : fields(value.getClass())) {
                if (field == null && f.getName().equals(name)) {
                    field = f;
                }
            }
            if (field == null) {
                throw new IllegalArgumentException("Invalid field name: '" + path + "' in "
                        + row.getClass().getSimpleName());
            }
            value = get(field, value);
        }
        return value;
    }

    /** Field values of a row; lists are copied so later edits show as changes. */
    private static Map<String, Object> values(Object row) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (Field f : fields(row.getClass())) {
            Object value = get(f, row);
            if (value instanceof RealmList) {
                RealmList<Object> copy = new RealmList<>();
                copy.addAll((RealmList<?>) value);
                value = copy;
            }
            values.put(f.getName(), value);
        }
        return values;
    }

    private static Object get(Field f, Object row) {
        try {
            return f.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field f, Object row, Object value) {
        try {
            f.set(row, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("A Realm model needs a no-argument constructor: "
                    + clazz.getName(), e);
        }
    }
}
