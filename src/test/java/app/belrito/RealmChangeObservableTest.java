/*
 * Checks that RealmChangeObservable turns a managed Coupon into ObjectChange values: first the
 * object with a null change set, then one value for each committed change, and nothing after
 * dispose. The main looper is idled after subscribing and after disposing so Realm's listener is
 * in place before the first transaction and removed before the last.
 */
package app.belrito;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belnono.app.models.Coupon;

import io.reactivex.observers.TestObserver;
import io.realm.ObjectChangeSet;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RealmChangeObservableTest {

    @Test
    public void emitsObjectThenEachChangeUntilDisposed() {
        RealmConfiguration config = new RealmConfiguration.Builder().name("rx-test.realm").build();
        // Deleting the file first gives every run an empty Realm.
        Realm.deleteRealm(config);
        Realm realm = Realm.getInstance(config);
        Coupon unmanaged = new Coupon();
        unmanaged.setId(5);
        realm.beginTransaction();
        Coupon coupon = realm.copyToRealm(unmanaged);
        realm.commitTransaction();

        TestObserver<ObjectChange<Coupon>> observer =
                new RealmChangeObservable(true).observeObject(realm, coupon).test();
        shadowOf(Looper.getMainLooper()).idle();
        realm.executeTransaction(r -> coupon.setWorth(7.5));
        observer.dispose();
        shadowOf(Looper.getMainLooper()).idle();
        // Committed after dispose; assertValues lists exactly two values, so this change must not
        // arrive.
        realm.executeTransaction(r -> coupon.setCode("LATE"));

        observer.assertValues(new ObjectChange<>(coupon, null),
                new ObjectChange<>(coupon, new ObjectChangeSet(false, "worth")));
        realm.close();
    }
}
