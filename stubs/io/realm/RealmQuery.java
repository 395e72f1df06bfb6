// Small in-memory stand-in for Realm's io.realm.RealmQuery (Realm's native library runs on Android only).
package io.realm;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Filters the stored objects of one class. Conditions are joined by AND; or() starts an
 * alternative (AND binds tighter), and beginGroup()/endGroup() bracket a sub-condition. Field
 * names are the model's field names, or dotted paths through linked objects.
 */
public class RealmQuery<E> {

    private final RealmStore store;
    private final Class<E> clazz;
    private final List<?> source;
    /** Open groups; each is a list of alternatives, each alternative a list of conditions. */
    private final Deque<List<List<Predicate<Object>>>> groups = new ArrayDeque<>();
    private Comparator<Object> order;

    RealmQuery(RealmStore store, Class<E> clazz, List<?> source) {
        this.store = store;
        this.clazz = clazz;
        this.source = source;
        groups.push(newGroup());
    }

    public RealmQuery<E> equalTo(String field, String value) {
        return equalTo(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String field, String value, final Case casing) {
        final String expected = text(value, casing);
        return add(field, v -> Objects.equals(text(v, casing), expected));
    }

    public RealmQuery<E> equalTo(String field, Integer value) {
        return add(field, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String field, Long value) {
        return add(field, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String field, Boolean value) {
        return add(field, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String field, Double value) {
        return add(field, v -> same(v, value));
    }

    public RealmQuery<E> notEqualTo(String field, String value) {
        return notEqualTo(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String field, String value, final Case casing) {
        final String expected = text(value, casing);
        return add(field, v -> !Objects.equals(text(v, casing), expected));
    }

    public RealmQuery<E> notEqualTo(String field, Integer value) {
        return add(field, v -> !same(v, value));
    }

    public RealmQuery<E> notEqualTo(String field, Long value) {
        return add(field, v -> !same(v, value));
    }

    public RealmQuery<E> notEqualTo(String field, Boolean value) {
        return add(field, v -> !same(v, value));
    }

    public RealmQuery<E> contains(String field, String value) {
        return contains(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String field, String value, final Case casing) {
        final String part = text(value, casing);
        return add(field, v -> v != null && text(v, casing).contains(part));
    }

    public RealmQuery<E> beginsWith(String field, String value) {
        return beginsWith(field, value, Case.SENSITIVE);
    }

    public RealmQuery<E> beginsWith(String field, String value, final Case casing) {
        final String prefix = text(value, casing);
        return add(field, v -> v != null && text(v, casing).startsWith(prefix));
    }

    public RealmQuery<E> in(String field, String[] values) {
        return in(field, (Object[]) values);
    }

    public RealmQuery<E> in(String field, Integer[] values) {
        return in(field, (Object[]) values);
    }

    public RealmQuery<E> in(String field, Long[] values) {
        return in(field, (Object[]) values);
    }

    public RealmQuery<E> greaterThan(String field, long value) {
        return add(field, v -> v != null && compare(v, value) > 0);
    }

    public RealmQuery<E> greaterThan(String field, double value) {
        return add(field, v -> v != null && compare(v, value) > 0);
    }

    public RealmQuery<E> lessThan(String field, long value) {
        return add(field, v -> v != null && compare(v, value) < 0);
    }

    public RealmQuery<E> lessThan(String field, double value) {
        return add(field, v -> v != null && compare(v, value) < 0);
    }

    public RealmQuery<E> isNull(String field) {
        return add(field, v -> v == null);
    }

    public RealmQuery<E> isNotNull(String field) {
        return add(field, v -> v != null);
    }

    public RealmQuery<E> or() {
        groups.peek().add(new ArrayList<Predicate<Object>>());
        return this;
    }

    public RealmQuery<E> beginGroup() {
        groups.push(newGroup());
        return this;
    }

    public RealmQuery<E> endGroup() {
        Predicate<Object> group = matcher(groups.pop());
        List<List<Predicate<Object>>> outer = groups.peek();
        outer.get(outer.size() - 1).add(group);
        return this;
    }

    public RealmQuery<E> sort(String field) {
        return sort(field, Sort.ASCENDING);
    }

    /** Sorts by the field (nulls first when ascending); a later sort breaks ties of an earlier. */
    public RealmQuery<E> sort(final String field, Sort sort) {
        Comparator<Object> next = (a, b) -> compare(RealmStore.value(a, field),
                RealmStore.value(b, field));
        if (sort == Sort.DESCENDING) {
            next = next.reversed();
        }
        order = order == null ? next : order.thenComparing(next);
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        Predicate<Object> matcher = matcher(groups.getLast());
        List<Object> rows = new ArrayList<>();
        for (Object row : source) {
            if (matcher.test(row)) {
                rows.add(row);
            }
        }
        if (order != null) {
            Collections.sort(rows, order);
        }
        // The results are a fixed copy, not the live, auto-updating collection Realm returns.
        RealmResults<E> results = new RealmResults<>(store, clazz);
        results.addAll((List<E>) rows);
        return results;
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    public long count() {
        return findAll().size();
    }

    private RealmQuery<E> in(String field, final Object[] values) {
        return add(field, v -> {
            for (Object value : values) {
                if (same(v, value)) {
                    return true;
                }
            }
            return false;
        });
    }

    private RealmQuery<E> add(final String field, final Predicate<Object> test) {
        List<List<Predicate<Object>>> group = groups.peek();
        // A field name is only looked up when a row is tested, so an unknown field throws from
        // findAll, and never when there are no rows; Realm rejects it as the condition is added.
        group.get(group.size() - 1).add(row -> test.test(RealmStore.value(row, field)));
        return this;
    }

    private static List<List<Predicate<Object>>> newGroup() {
        List<List<Predicate<Object>>> group = new ArrayList<>();
        group.add(new ArrayList<Predicate<Object>>());
        return group;
    }

    private static Predicate<Object> matcher(final List<List<Predicate<Object>>> group) {
        return row -> {
            for (List<Predicate<Object>> all : group) {
                boolean match = true;
                for (Predicate<Object> condition : all) {
                    match = match && condition.test(row);
                }
                if (match) {
                    return true;
                }
            }
            return false;
        };
    }

    private static String text(Object value, Case casing) {
        if (value == null) {
            return null;
        }
        return casing == Case.INSENSITIVE ? value.toString().toLowerCase(Locale.ROOT)
                : value.toString();
    }

    private static boolean same(Object a, Object b) {
        return a instanceof Number && b instanceof Number ? compare(a, b) == 0
                : Objects.equals(a, b);
    }

    /** Orders numbers by value whatever their boxed type; nulls come first. */
    @SuppressWarnings("unchecked")
    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == b ? 0 : a == null ? -1 : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double
                    || b instanceof Float) {
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            }
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        return ((Comparable<Object>) a).compareTo(b);
    }
}
