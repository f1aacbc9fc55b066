package cc.lanrara.core.kt.nametag;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * A name tag: text before and after the player's name, shown through the team of that name.
 */
@Getter
@AllArgsConstructor
public class NametagInfo {

    private final String name;
    private final String prefix;
    private final String suffix;
}
