/*
 * Contract for sending a Request either synchronously, returning JSON, or asynchronously with an
 * optional Callback, plus runTask and runTaskAsynchronously for scheduling work and shouldSend as
 * a gate.
 */
package cc.lanrara.core.shared.api.processor;

import cc.lanrara.core.shared.api.callback.Callback;
import cc.lanrara.core.shared.api.request.Request;

import com.google.gson.JsonElement;

public interface RequestProcessor {
    boolean shouldSend();
    void sendRequestAsync(Request request);
    void sendRequestAsync(Request request, Callback callback);
    JsonElement sendRequest(Request request, Callback callback);
    void sendRequest(Request request, Callback callback, boolean flag);
    JsonElement sendRequest(Request request);
    void runTaskAsynchronously(Runnable runnable);
    void runTask(Runnable runnable);
}
