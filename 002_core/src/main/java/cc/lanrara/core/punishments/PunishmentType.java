/*
 * Lists the punishment kinds stored by name in documents; getType matches a name ignoring case and
 * returns UNKNOWN otherwise, null included.
 */
package cc.lanrara.core.punishments;

public enum PunishmentType {

    KICK,
    BAN,
    MUTE,
    WARN,
    BLACKLIST,
    IPBAN,
    UNKNOWN;

    PunishmentType getType(String string) {
        for (PunishmentType punishmentType : values()) {
            if (punishmentType.name().equalsIgnoreCase(string)) {
                return punishmentType;
            }
        }

        return UNKNOWN;
    }
}
