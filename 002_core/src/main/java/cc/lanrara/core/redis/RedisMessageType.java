/*
 * Lists the kinds of message on the server-messages channel; RedisManager writes a constant's name
 * as the "type" field.
 */
package cc.lanrara.core.redis;

public enum RedisMessageType {

    STAFF_JOIN,
    STAFF_LEAVE,
    STAFF_CHAT,
    ADMIN_CHAT,
    ANNOUNCE_HELPOP,
    ANNOUNCE_REPORT,
    BROADCAST_ALERT,
    BROADCAST_SERVER,
    BROADCAST_JOINME,
    PROFILE_RANK_UPDATE,
    PROFILE_CLEAR_GRANTS,
    PROFILE_CLEAR_ALTS

}
