/*
 * Holds the AltsCommand class, which declares no members.
 */
package cc.lanrara.core.cmds.staff;

public class AltsCommand {
}
