package app.belrito;

import android.os.Looper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;
import io.realm.DynamicRealmObject;
import io.realm.a0_2;
import io.realm.b0_2;
import io.realm.d0_2;
import io.realm.h_2;
import io.realm.i0_2;
import io.realm.x_2;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Class containing the logic for observing changes to Realm objects. Only supports access by Looper
 * Threads.
 */
@SuppressWarnings({"unchecked", "Convert2Lambda", "Anonymous2MethodRef"})
public class RealmChangeObservable implements ChangeObservable {

    // Each thread gets its own counter from initialValue, so counts are never shared between
    // threads.
    private ThreadLocal<IdentityCounter<i0_2>> dynamicMaps =
            new ThreadLocal<IdentityCounter<i0_2>>() {
                @Override
                protected IdentityCounter<i0_2> initialValue() {
                    return new IdentityCounter<>();
                }
            };
    private ThreadLocal<IdentityCounter<b0_2>> listMaps =
            new ThreadLocal<IdentityCounter<b0_2>>() {
                @Override
                protected IdentityCounter<b0_2> initialValue() {
                    return new IdentityCounter<>();
                }
            };
    private ThreadLocal<IdentityCounter<d0_2>> objectMaps =
            new ThreadLocal<IdentityCounter<d0_2>>() {
                @Override
                protected IdentityCounter<d0_2> initialValue() {
                    return new IdentityCounter<>();
                }
            };

    private final boolean emitInitialState;
    // LATEST keeps only the newest pending item when a subscriber falls behind.
    private final static BackpressureStrategy backpressureStrategy = BackpressureStrategy.LATEST;

    public RealmChangeObservable(boolean emitInitialState) {
        this.emitInitialState = emitInitialState;
    }

    // Must run on a Looper thread, otherwise this throws IllegalStateException before any stream
    // exists.
    private Scheduler looperScheduler() {
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("No looper found");
        }
        return lb.a.a(looper);
    }

    @Override
    public <E extends d0_2> Observable<ObjectChange<E>> observeObject(x_2 realm,
            final E object) {
        // When this holds, one change with a null changeset is emitted and no Looper is needed.
        if (realm.P()) {
            return Observable.just(new ObjectChange<E>(object, null));
        }

        final a0_2 realmConfig = realm.C();
        // Captured at call time, so the stream is tied to the caller's looper, not the
        // subscriber's.
        final Scheduler scheduler = looperScheduler();

        // Both subscription and disposal run on that same looper scheduler.
        return Observable.create(new ObservableOnSubscribe<ObjectChange<E>>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<ObjectChange<E>> emitter)
                    throws Exception {
            }
        }).subscribeOn(scheduler).unsubscribeOn(scheduler);
    }

    @Override
    public Observable<ObjectChange<DynamicRealmObject>> observeDynamic(h_2 realm,
            DynamicRealmObject object) {
        // Same early exit as observeObject, also with a null changeset.
        if (realm.P()) {
            return Observable.just(new ObjectChange<DynamicRealmObject>(object, null));
        }

        a0_2 realmConfig = realm.C();
        final Scheduler scheduler = looperScheduler();

        return Observable.create(new ObservableOnSubscribe<ObjectChange<DynamicRealmObject>>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<ObjectChange<DynamicRealmObject>> emitter)
                    throws Exception {
            }

        }).subscribeOn(scheduler).unsubscribeOn(scheduler);
    }



    @Override
    public <E extends d0_2> Flowable<E> flowableObject(
            x_2 realm, final E object) {
        // Same early exit, but the bare object is emitted without any changeset.
        if (realm.P()) {
            return Flowable.just(object);
        }

        final a0_2 realmConfig = realm.C();
        final Scheduler scheduler = looperScheduler();

        return Flowable.create(new FlowableOnSubscribe<E>() {
            @Override
            public void subscribe(FlowableEmitter<E> emitter) throws Exception {
            }
        }, backpressureStrategy).subscribeOn(scheduler).unsubscribeOn(scheduler);
    }

    @Override
    public Flowable<DynamicRealmObject> flowableDynamic(h_2 realm,
            final DynamicRealmObject object) {
        if (realm.P()) {
            return Flowable.just(object);
        }

        final a0_2 realmConfig = realm.C();
        final Scheduler scheduler = looperScheduler();

        return Flowable.create(new FlowableOnSubscribe<DynamicRealmObject>() {
            @Override
            public void subscribe(FlowableEmitter<DynamicRealmObject> emitter) throws Exception {
            }
        }, backpressureStrategy).subscribeOn(scheduler).unsubscribeOn(scheduler);
    }

    /**
     * Counts entries per key, comparing keys by identity.
     */
    private static class IdentityCounter<K> {
        /**
         * IdentityHashMap compares keys with ==, so equal but distinct objects are counted
         * separately.
         */
        private final Map<K, Integer> counts = new IdentityHashMap<>();
    }

    // All instances of this class will behave the same.
    @Override
    public boolean equals(Object o) {
        return o instanceof RealmChangeObservable;
    }

    // All instances of this class will behave the same.
    @Override
    public int hashCode() {
        // A constant keeps hashCode consistent with equals treating all instances alike.
        return 37;
    }

}
