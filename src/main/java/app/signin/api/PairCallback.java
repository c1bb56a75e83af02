/*
 * Callback consuming two untyped values in a single accept call.
 */
package app.signin.api;

public interface PairCallback {
    void accept(Object first, Object second);
}
