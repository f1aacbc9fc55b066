/*
 * Names the three inputs a punishment procedure stage can require.
 */
package cc.lanrara.core.punishment.procedure;

public enum PunishmentProcedureStage {
    REQUIRE_CLICK, REQUIRE_TEXT, REQUIRE_CONFIRMATION
}
