/*
 * Lists the game modes a tip can belong to, each carrying a display identifier returned by
 * getIdentifier.
 */
package cc.lanrara.core.tip;

public enum TipModality {
    GENERAL("General"),
    HCF("HCF"),
    UHC("UHC"),
    ARENAPVP("ArenaPvP"),
    MEETUP("Meetup");

    private final String identifier;

    TipModality(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

}
