/*
 * Immutable record of one anticheat violation: player id, check name and type, debug text, an
 * experimental flag, a violation count and a creation time. Getters come from Lombok.
 */
package cc.lanrara.core.staffmode;

import java.util.UUID;

import lombok.Getter;

@Getter
public final class SparkyLog {

    private final UUID uniqueId;
    private final String checkName, checkType, debug;
    private final boolean experimental;

    /**
     * SparkyHook persists this under the document field "violation", singular.
     */
    private final int violations;
    private final long createdAt;

    public SparkyLog(UUID uniqueId, String checkName, String checkType, String debug, boolean experimental, int violations, long createdAt) {
        this.uniqueId = uniqueId;
        this.checkName = checkName;
        this.checkType = checkType;
        this.debug = debug;
        this.experimental = experimental;

        this.violations = violations;
        this.createdAt = createdAt;
    }
}
