// Stand-in for NMS v1_8_R3 (not the real server): an entity's watched values by index.
package net.minecraft.server.v1_8_R3;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DataWatcher {
    private final Map<Integer, Object> values = new ConcurrentHashMap<>();

    public DataWatcher(Entity entity) {
    }

    public void a(int index, Object value) {
        values.put(index, value);
    }

    public void watch(int index, Object value) {
        values.put(index, value);
    }
}
