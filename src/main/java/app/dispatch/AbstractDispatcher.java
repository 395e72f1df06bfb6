package app.dispatch;

import kc.g_2;

import tc.k1_2;

public abstract class AbstractDispatcher extends k1_2 {
    private AbstractDispatcher() {
    }

    /**
     * The argument is ignored and the private no-argument constructor runs.
     */
    public AbstractDispatcher(g_2 defaultMarker) {
        this();
    }
}
