/*
 * Five constants naming social platforms, used as the values in ValueChanger's map.
 */
package cc.lanrara.core.profile.value;

public enum ValueType {
    DISCORD,
    YOUTUBE,
    TWITCH,
    TWITTER,
    INSTAGRAM
}
