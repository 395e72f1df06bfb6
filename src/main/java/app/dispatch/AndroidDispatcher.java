/*
 * Coroutine main dispatcher that posts each block to an Android Handler. It has a paired immediate
 * variant that lets callers skip posting when already on the handler's Looper. A non-immediate
 * instance builds its immediate twin in the constructor and returns it from getImmediate, while an
 * immediate instance returns itself. Equality and hashing use only the handler's identity, so name
 * and the immediate flag don't affect them.
 */
package app.dispatch;

import android.os.Handler;
import android.os.Looper;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.internal.Intrinsics;

public final class AndroidDispatcher extends AbstractDispatcher {
    private final Handler handler;
    private final String name;
    private final boolean invokeImmediately;
    private volatile AndroidDispatcher _immediate;
    private final AndroidDispatcher immediate;

    // Runs the block on the handler's thread.
    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        this.handler.post(block);
    }

    // Dispatch is skipped only for the immediate variant when already on the handler's looper.
    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return !this.invokeImmediately || !Intrinsics.areEqual(Looper.myLooper(), this.handler.getLooper());
    }

    // Returns the variant that runs blocks directly when already on the handler's looper.
    @Override
    public AndroidDispatcher getImmediate() {
        return this.immediate;
    }

    public boolean equals(Object other) {
        return other instanceof AndroidDispatcher && ((AndroidDispatcher) other).handler == this.handler;
    }

    public int hashCode() {
        return System.identityHashCode(this.handler);
    }

    public String toString() {
        // A non-null toStringInternalImpl() result wins; otherwise name, then the handler, plus ".immediate" if set.
        String result = toStringInternalImpl();
        if (result == null) {
            result = this.name;
            if (result == null) {
                result = this.handler.toString();
            }

            if (this.invokeImmediately) {
                result = result + ".immediate";
            }
        }

        return result;
    }

    /**
     * With invokeImmediately true, _immediate becomes this and nothing more is built. With false,
     * _immediate starts null and exactly one immediate dispatcher is created, whose own
     * constructor stops at itself, so this recurses one level at most.
     */
    private AndroidDispatcher(Handler handler, String name, boolean invokeImmediately) {
        super(null);
        this.handler = handler;
        this.name = name;
        this.invokeImmediately = invokeImmediately;
        AndroidDispatcher immediateDispatcher = this._immediate;
        if (invokeImmediately) {
            immediateDispatcher = this;
        }

        this._immediate = immediateDispatcher;
        immediateDispatcher = this._immediate;
        if (immediateDispatcher == null) {
            immediateDispatcher = new AndroidDispatcher(handler, name, true);
            this._immediate = immediateDispatcher;
        }

        this.immediate = immediateDispatcher;
    }

    /**
     * When mask has the 2 bit set, the name argument is replaced by null, so toString falls back
     * to the handler's text.
     */
    public AndroidDispatcher(Handler handler, String name, int mask, kotlin.jvm.internal.DefaultConstructorMarker defaultMarker) {
        this(handler, (mask & 2) != 0 ? null : name);
    }

    public AndroidDispatcher(Handler handler, String name) {
        this(handler, name, false);
    }
}
