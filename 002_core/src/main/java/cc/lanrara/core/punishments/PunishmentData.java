/*
 * Declares an empty class with no fields or methods.
 */
package cc.lanrara.core.punishments;

public class PunishmentData {
}
