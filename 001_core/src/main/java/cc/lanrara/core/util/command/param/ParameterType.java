/*
 * Turns one raw command argument string into a typed value.
 */
package cc.lanrara.core.util.command.param;

import org.bukkit.command.CommandSender;

public interface ParameterType<T> {
    T transform(CommandSender sender, String value);
}
