/*
 * Base callback that records failure: onError sets a flag, then logs the preset message at severe
 * level if it is non-empty, followed by the given message; throwException later throws the preset
 * message only if onError has run.
 */
package cc.lanrara.core.shared.api.callback;

import java.util.logging.Logger;

public abstract class AbstractCallback implements Callback, ErrorCallback {

    @Override
    public void onError(String message) {
        errorCalled = true;
        if (!errorMessage.isEmpty()) {
            Logger.getGlobal().severe(errorMessage);
        }
        Logger.getGlobal().severe(message);
    }

    public void throwException() throws Exception {
        if (errorCalled) {
            throw new Exception(errorMessage);
        }
    }

    private final String errorMessage;
    private boolean errorCalled = false;

    public AbstractCallback(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public boolean isErrorCalled() {
        return this.errorCalled;
    }
}
