/*
 * Clan member ranks, each holding a display name string for the role.
 */
package cc.lanrara.core.clans;

public enum ClanRole {
    CO_LEADER("Co Leader"), MODERATOR("Moderator"), MEMBER("Member");

    private final String displayName;

    ClanRole(String displayName) {
        this.displayName = displayName;
    }
}
