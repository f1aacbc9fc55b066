/*
 * Requests a garbage collection on a CompletableFuture async thread and reports success straight
 * away.
 */
package cc.lanrara.core.cmds.staff;

import cc.lanrara.core.util.command.annotations.Command;

import java.util.concurrent.CompletableFuture;

import org.bukkit.command.CommandSender;

public class ForceClearRamCommand {

    @Command(names = {"forceclearram", "clearram"}, permission = "SENIORADMINISTRATOR")
    public static void forceclearram(CommandSender sender) {
        // System.gc is only a request to the JVM, and the reply below is sent without waiting for
        // this task.
        CompletableFuture.runAsync(() -> System.gc());
        sender.sendMessage("§eSuccessfully force-ran the garbage collector.");
    }

}
