/*
 * Lists three modalities; loadReasons maps each reason's reasonModality onto them by name.
 */
package cc.lanrara.core.punishments;

public enum PunishmentModality {

    GENERAL,
    UHC,
    HCF;
}
