/*
 * Holds a public, mutable HashMap from player UUID to a ValueType, with Lombok accessors.
 */
package cc.lanrara.core.profile.value;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class ValueChanger {

    public Map<UUID, ValueType> valueChangers = new HashMap<>();

}
