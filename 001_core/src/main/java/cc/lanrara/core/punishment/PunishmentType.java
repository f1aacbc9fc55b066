package cc.lanrara.core.punishment;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * Stored by constant name. The message is shown to the punished player, with %REASON% and
 * %DURATION% filled in.
 */
@Getter
@RequiredArgsConstructor
public enum PunishmentType {
    BAN("Ban", "§c", "§cYou are permanently banned from the network.\n§cReason: §f%REASON%"),
    TEMPBAN("TempBan", "§e", "§cYou are banned from the network.\n§cReason: §f%REASON%\n§cExpires in: §f%DURATION%"),
    MUTE("Mute", "§6", "§cYou are muted for %DURATION%.\n§cReason: §f%REASON%"),
    BLACKLIST("Blacklist", "§4", "§4You are blacklisted from the network.\n§cReason: §f%REASON%"),
    SERVER_BLACKLIST("Server Blacklist", "§5", "§4You are blacklisted from this server.\n§cReason: §f%REASON%");

    private final String name;
    private final String color;
    private final String message;
}
