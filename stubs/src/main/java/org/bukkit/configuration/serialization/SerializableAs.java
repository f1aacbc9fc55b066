// Stand-in for the Bukkit API (not the real server): the alias a serializable class is written under.
package org.bukkit.configuration.serialization;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SerializableAs {
    String value();
}
