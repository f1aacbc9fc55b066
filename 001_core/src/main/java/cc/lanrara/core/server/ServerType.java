/*
 * Server kinds; menus pick servers from Redis data by matching this type.
 */
package cc.lanrara.core.server;

public enum ServerType {
    HUB,
    HCF,
    KITMAP,
    UHC_GAMES,
    UHC_MEETUP,
    UHC_HOST,
    UHC_MEETUP_GAME,
    FIGHTCLUB,
    ARENAPVP,
    BEDWARS,
    SKYWARS,
    DEV,
    OTHER;
}
