// Stand-in for NMS v1_7_R4 (not the real server): a map from int keys.
package net.minecraft.server.v1_7_R4;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IntHashMap {
    private final Map<Integer, Object> map = new ConcurrentHashMap<>();

    public Object get(int key) {
        return map.get(key);
    }

    public void a(int key, Object value) {
        map.put(key, value);
    }
}
