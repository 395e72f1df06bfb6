package app.belrito;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.realm.DynamicRealmObject;
import io.realm.RealmModel;
import io.realm.DynamicRealm;
import io.realm.Realm;

/**
 * Observable variants pair each object with a changeset; Flowable variants emit the object alone.
 */
public interface ChangeObservable {


    /**
     * Observes changes of a {@link RealmModel} object.
     *
     * @param realm Realm the object belongs to.
     * @param object Object to listen for.
     * @return Observable emitting the object together with its changeset.
     */
    <E extends RealmModel> Observable<ObjectChange<E>> observeObject(
            Realm realm, E object);

    /**
     * Observes changes of a {@link DynamicRealmObject}.
     */
    Observable<ObjectChange<DynamicRealmObject>> observeDynamic(
            DynamicRealm realm, DynamicRealmObject object);

    /**
     * Emits the {@link RealmModel} object as a Flowable.
     */
    <E extends RealmModel> Flowable<E> flowableObject(
            Realm realm, E object);

    /**
     * Emits the {@link DynamicRealmObject} as a Flowable.
     */
    Flowable<DynamicRealmObject> flowableDynamic(
            DynamicRealm realm, DynamicRealmObject object);

}
