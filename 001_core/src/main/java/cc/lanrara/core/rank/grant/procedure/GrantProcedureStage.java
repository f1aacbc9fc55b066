/*
 * Lists the steps a grant procedure can wait on, from click to confirmation.
 */
package cc.lanrara.core.rank.grant.procedure;

public enum GrantProcedureStage {

    REQUIRE_CLICK,
    REQUIRE_TEXT,
    REQUIRE_TIME,
    REQUIRE_CONFIRMATION

}
