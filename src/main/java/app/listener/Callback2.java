/*
 * Receives one Result that wraps a value of type T.
 */
package app.listener;

public interface Callback2<T> {
    void onResult(Result<T> result);
}
