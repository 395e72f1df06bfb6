package app.listener;

/**
 * The result handed to a Callback2.
 */
public class Result<T> {
}
