/*
 * Turns Realm object change listeners into RxJava streams, for both typed and dynamic objects. The
 * Observable form carries each change with its changeset, and the Flowable form carries only the
 * object. Each factory method reads the calling thread's Looper when it is called, so it must be
 * called on a Looper thread, and both subscription and disposal run on that Looper's scheduler. On
 * subscribe, a second Realm instance is opened from the same configuration and a listener is
 * registered on the object; disposal removes the listener and then closes that instance. A frozen
 * Realm short-circuits to a single emission with no listener.
 */
package app.belrito;

import android.os.Looper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposables;
import io.realm.DynamicRealmObject;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.DynamicRealm;
import io.realm.RealmResults;
import io.realm.Realm;
import io.realm.ObjectChangeSet;
import io.realm.RealmChangeListener;
import io.realm.RealmObject;
import io.realm.RealmObjectChangeListener;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Class containing the logic for observing changes to Realm objects. Only supports access by Looper
 * Threads.
 */
@SuppressWarnings({"unchecked", "Convert2Lambda", "Anonymous2MethodRef"})
public class RealmChangeObservable implements ChangeObservable {

    // ThreadLocal gives each thread its own IdentityCounter, created by initialValue the first
    // time that thread calls get().
    private ThreadLocal<IdentityCounter<RealmResults>> dynamicMaps =
            new ThreadLocal<IdentityCounter<RealmResults>>() {
                @Override
                protected IdentityCounter<RealmResults> initialValue() {
                    return new IdentityCounter<>();
                }
            };
    private ThreadLocal<IdentityCounter<RealmList>> listMaps =
            new ThreadLocal<IdentityCounter<RealmList>>() {
                @Override
                protected IdentityCounter<RealmList> initialValue() {
                    return new IdentityCounter<>();
                }
            };
    private ThreadLocal<IdentityCounter<RealmModel>> objectMaps =
            new ThreadLocal<IdentityCounter<RealmModel>>() {
                @Override
                protected IdentityCounter<RealmModel> initialValue() {
                    return new IdentityCounter<>();
                }
            };

    // When true, each subscription emits the object once right after its listener is attached. In
    // the Observable forms that value carries a null changeset.
    private final boolean emitInitialState;
    // LATEST keeps only the newest undelivered value when a Flowable subscriber falls behind, so
    // intermediate object states can be skipped.
    private final static BackpressureStrategy backpressureStrategy = BackpressureStrategy.LATEST;

    public RealmChangeObservable(boolean emitInitialState) {
        this.emitInitialState = emitInitialState;
    }

    // Throws IllegalStateException on a thread without a Looper. Since the factory methods call it
    // before Observable.create or Flowable.create, a bad thread fails at call time rather than at
    // subscribe time.
    private Scheduler looperScheduler() {
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("No looper found");
        }
        return AndroidSchedulers.from(looper);
    }

    @Override
    public <E extends RealmModel> Observable<ObjectChange<E>> observeObject(Realm realm,
            final E object) {
        // A frozen Realm's data does not change, so one value with a null changeset is enough.
        // This branch returns before looperScheduler runs, so frozen objects can be observed from
        // a thread without a Looper.
        if (realm.isFrozen()) {
            return Observable.just(new ObjectChange<E>(object, null));
        }

        // Only the configuration is captured here, so that subscribe can open its own Realm
        // reference on the scheduler's thread.
        final RealmConfiguration realmConfig = realm.getConfiguration();
        final Scheduler scheduler = looperScheduler();

        return Observable.create(new ObservableOnSubscribe<ObjectChange<E>>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<ObjectChange<E>> emitter)
                    throws Exception {
                // This extra instance keeps the Realm open for the whole life of the subscription;
                // the disposable below closes it.
                final Realm observableRealm = Realm.getInstance(realmConfig);
                final RealmObjectChangeListener<E> listener = new RealmObjectChangeListener<E>() {
                    @Override
                    public void onChange(E changed, ObjectChangeSet changeSet) {
                        emitter.onNext(new ObjectChange<E>(changed, changeSet));
                    }
                };
                // subscribeOn pins this registration to the captured Looper, and Realm change
                // listeners require a Looper thread.
                RealmObject.addChangeListener(object, listener);
                // The listener is removed before the Realm instance is closed, and unsubscribeOn
                // makes this run on the same Looper as the registration.
                emitter.setDisposable(Disposables.fromRunnable(new Runnable() {
                    @Override
                    public void run() {
                        RealmObject.removeChangeListener(object, listener);
                        observableRealm.close();
                    }
                }));
                // The initial value is sent after the listener is attached. Its null changeset
                // marks it as initial state rather than a reported change.
                if (emitInitialState) {
                    emitter.onNext(new ObjectChange<E>(object, null));
                }
            }
        }).subscribeOn(scheduler).unsubscribeOn(scheduler);
    }

    // Follows the same flow as observeObject, but the instance held open during the subscription
    // is a DynamicRealm opened from the captured configuration.
    @Override
    public Observable<ObjectChange<DynamicRealmObject>> observeDynamic(DynamicRealm realm,
            DynamicRealmObject object) {
        if (realm.isFrozen()) {
            return Observable.just(new ObjectChange<DynamicRealmObject>(object, null));
        }

        RealmConfiguration realmConfig = realm.getConfiguration();
        final Scheduler scheduler = looperScheduler();

        return Observable.create(new ObservableOnSubscribe<ObjectChange<DynamicRealmObject>>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<ObjectChange<DynamicRealmObject>> emitter)
                    throws Exception {
                final DynamicRealm observableRealm = DynamicRealm.getInstance(realmConfig);
                final RealmObjectChangeListener<DynamicRealmObject> listener =
                        new RealmObjectChangeListener<DynamicRealmObject>() {
                    @Override
                    public void onChange(DynamicRealmObject changed, ObjectChangeSet changeSet) {
                        emitter.onNext(new ObjectChange<DynamicRealmObject>(changed, changeSet));
                    }
                };
                RealmObject.addChangeListener(object, listener);
                emitter.setDisposable(Disposables.fromRunnable(new Runnable() {
                    @Override
                    public void run() {
                        RealmObject.removeChangeListener(object, listener);
                        observableRealm.close();
                    }
                }));
                if (emitInitialState) {
                    emitter.onNext(new ObjectChange<DynamicRealmObject>(object, null));
                }
            }

        }).subscribeOn(scheduler).unsubscribeOn(scheduler);
    }



    // Works like observeObject, but uses a RealmChangeListener, so only the object is emitted, and
    // applies LATEST backpressure. A frozen Realm yields Flowable.just(object).
    @Override
    public <E extends RealmModel> Flowable<E> flowableObject(
            Realm realm, final E object) {
        if (realm.isFrozen()) {
            return Flowable.just(object);
        }

        final RealmConfiguration realmConfig = realm.getConfiguration();
        final Scheduler scheduler = looperScheduler();

        return Flowable.create(new FlowableOnSubscribe<E>() {
            @Override
            public void subscribe(FlowableEmitter<E> emitter) throws Exception {
                final Realm observableRealm = Realm.getInstance(realmConfig);
                final RealmChangeListener<E> listener = new RealmChangeListener<E>() {
                    @Override
                    public void onChange(E changed) {
                        emitter.onNext(changed);
                    }
                };
                RealmObject.addChangeListener(object, listener);
                emitter.setDisposable(Disposables.fromRunnable(new Runnable() {
                    @Override
                    public void run() {
                        RealmObject.removeChangeListener(object, listener);
                        observableRealm.close();
                    }
                }));
                if (emitInitialState) {
                    emitter.onNext(object);
                }
            }
        }, backpressureStrategy).subscribeOn(scheduler).unsubscribeOn(scheduler);
    }

    // Dynamic counterpart of flowableObject: it holds a DynamicRealm instance open while
    // subscribed and emits the DynamicRealmObject on each change.
    @Override
    public Flowable<DynamicRealmObject> flowableDynamic(DynamicRealm realm,
            final DynamicRealmObject object) {
        if (realm.isFrozen()) {
            return Flowable.just(object);
        }

        final RealmConfiguration realmConfig = realm.getConfiguration();
        final Scheduler scheduler = looperScheduler();

        return Flowable.create(new FlowableOnSubscribe<DynamicRealmObject>() {
            @Override
            public void subscribe(FlowableEmitter<DynamicRealmObject> emitter) throws Exception {
                final DynamicRealm observableRealm = DynamicRealm.getInstance(realmConfig);
                final RealmChangeListener<DynamicRealmObject> listener =
                        new RealmChangeListener<DynamicRealmObject>() {
                    @Override
                    public void onChange(DynamicRealmObject changed) {
                        emitter.onNext(changed);
                    }
                };
                RealmObject.addChangeListener(object, listener);
                emitter.setDisposable(Disposables.fromRunnable(new Runnable() {
                    @Override
                    public void run() {
                        RealmObject.removeChangeListener(object, listener);
                        observableRealm.close();
                    }
                }));
                if (emitInitialState) {
                    emitter.onNext(object);
                }
            }
        }, backpressureStrategy).subscribeOn(scheduler).unsubscribeOn(scheduler);
    }

    /**
     * Counts entries per key, comparing keys by identity.
     */
    private static class IdentityCounter<K> {
        /**
         * IdentityHashMap compares keys with ==, so two distinct objects that are equal() still
         * get separate counts.
         */
        private final Map<K, Integer> counts = new IdentityHashMap<>();
    }

    // All instances of this class will behave the same.
    @Override
    public boolean equals(Object o) {
        // emitInitialState is not compared, so an instance built with true equals one built with
        // false.
        return o instanceof RealmChangeObservable;
    }

    // All instances of this class will behave the same.
    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals, which treats every instance of this class
        // as equal.
        return 37;
    }

}
