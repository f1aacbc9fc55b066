/*
 * Identity parameter type: the raw argument string comes back unchanged, with no checks or
 * messages.
 */
package cc.lanrara.core.util.command.parameter;

import cc.lanrara.core.util.command.param.ParameterType;

import org.bukkit.command.CommandSender;

public class StringParameterType
        implements ParameterType<String> {
    public String transform(CommandSender sender, String value) {
        return value;
    }
}
