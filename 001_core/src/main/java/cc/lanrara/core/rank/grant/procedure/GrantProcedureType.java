/*
 * Says whether a grant procedure adds a grant or removes one.
 */
package cc.lanrara.core.rank.grant.procedure;

public enum GrantProcedureType {

    GRANT,
    REMOVE

}
