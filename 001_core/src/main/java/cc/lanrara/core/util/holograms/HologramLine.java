/*
 * Holds one hologram line's mutable text and two random integer ids that are fixed when the line
 * is created.
 */
package cc.lanrara.core.util.holograms;

import java.util.concurrent.ThreadLocalRandom;

public class HologramLine {
    /**
     * nextInt(Integer.MAX_VALUE) returns 0 to MAX_VALUE - 1, so callers adding 1 to this id never
     * overflow.
     */
    private final int entityId = ThreadLocalRandom.current().nextInt(Integer.MAX_VALUE);
    private final int skullId = ThreadLocalRandom.current().nextInt(Integer.MAX_VALUE);
    private String text;

    public HologramLine(String text) {
        this.text = text;
    }

    public int getEntityId() {
        return entityId;
    }

    public int getSkullId() {
        return skullId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
