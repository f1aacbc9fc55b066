/*
 * Names three kinds of group power: assign, punish and prefix.
 */
package cc.lanrara.core.group;

public enum GroupPower {
    ASSIGN,
    PUNISH,
    PREFIX
}
