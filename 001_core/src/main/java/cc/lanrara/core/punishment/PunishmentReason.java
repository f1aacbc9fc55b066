/*
 * A named punishment reason with a type and an ordered list of values, each of which carries a
 * type, a duration and an id.
 */
package cc.lanrara.core.punishment;

import java.util.List;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class PunishmentReason {
    @Getter private final String name;
    @Getter private final String type;
    private final List<PunishmentReasonValue> values;

    public PunishmentReasonValue fetchValue(int valueId) {
        try {
            // Indices past the end fall back to value 0, so with three values an id of 5 gives
            // entry 0. A negative id or an empty list throws, and that returns null.
            return values.get(valueId >= values.size() ? 0 : valueId);
        } catch (Exception e) {
            return null;
        }
    }

    @Getter
    @RequiredArgsConstructor
    public static class PunishmentReasonValue {
        private final String type;
        private final long duration;
        private final int id;
    }
}
