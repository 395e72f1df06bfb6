package app.belrito;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.realm.DynamicRealmObject;
import io.realm.d0_2;
import io.realm.h_2;
import io.realm.x_2;

/**
 * Observable variants pair each object with a changeset; Flowable variants emit the object alone.
 */
public interface ChangeObservable {


    /**
     * Observes changes of a {@link d0_2} object.
     *
     * @param realm Realm the object belongs to.
     * @param object Object to listen for.
     * @return Observable emitting the object together with its changeset.
     */
    <E extends d0_2> Observable<ObjectChange<E>> observeObject(
            x_2 realm, E object);

    /**
     * Observes changes of a {@link DynamicRealmObject}.
     */
    Observable<ObjectChange<DynamicRealmObject>> observeDynamic(
            h_2 realm, DynamicRealmObject object);

    /**
     * Emits the {@link d0_2} object as a Flowable.
     */
    <E extends d0_2> Flowable<E> flowableObject(
            x_2 realm, E object);

    /**
     * Emits the {@link DynamicRealmObject} as a Flowable.
     */
    Flowable<DynamicRealmObject> flowableDynamic(
            h_2 realm, DynamicRealmObject object);

}
