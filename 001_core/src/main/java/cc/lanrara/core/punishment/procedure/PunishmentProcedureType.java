/*
 * Names the two kinds of punishment procedure: adding and pardoning.
 */
package cc.lanrara.core.punishment.procedure;

public enum PunishmentProcedureType {
    ADD, PARDON;
}
