/*
 * Callback that can also be told of a failure through a message.
 */
package cc.lanrara.core.shared.api.callback;

public interface ErrorCallback extends Callback {
    void onError(String message);
}
