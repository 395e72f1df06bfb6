/*
 * Abstract MainCoroutineDispatcher base whose public constructor accepts a
 * DefaultConstructorMarker and ignores it.
 */
package app.dispatch;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlinx.coroutines.MainCoroutineDispatcher;

public abstract class AbstractDispatcher extends MainCoroutineDispatcher {
    private AbstractDispatcher() {
    }

    public AbstractDispatcher(DefaultConstructorMarker defaultMarker) {
        this();
    }
}
