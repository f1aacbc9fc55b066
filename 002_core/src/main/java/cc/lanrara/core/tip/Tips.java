/*
 * Defines the tips known to the program, each with a number, the game mode it belongs to and
 * whether it is enabled; TipTranslations keys its text by these constants.
 */
package cc.lanrara.core.tip;

public enum Tips {
    GEN_TIP_1(1, TipModality.GENERAL, true),
    GEN_TIP_2(2, TipModality.GENERAL, true),
    GEN_TIP_3(3, TipModality.GENERAL, true),
    GEN_TIP_4(4, TipModality.GENERAL, true),
    GEN_TIP_5(5, TipModality.GENERAL, true),
    GEN_TIP_6(6, TipModality.GENERAL, true),
    GEN_TIP_7(7, TipModality.GENERAL, true),
    GEN_TIP_8(8, TipModality.GENERAL, true),
    GEN_TIP_9(9, TipModality.GENERAL, true),
    GEN_TIP_10(10, TipModality.GENERAL, true),
    GEN_TIP_11(11, TipModality.GENERAL, true),
    GEN_TIP_12(12, TipModality.GENERAL, true),
    GEN_TIP_13(13, TipModality.GENERAL, true),
    GEN_TIP_14(14, TipModality.GENERAL, true),
    GEN_TIP_15(15, TipModality.GENERAL, true),
    GEN_TIP_16(16, TipModality.GENERAL, true);

    /**
     * Matches the number in the constant's name, from 1 to 16, which is one above the ordinal; for
     * example GEN_TIP_3 has id 3 and ordinal 2.
     */
    private final int tipId;
    private final TipModality tipModality;
    private final boolean tipEnabled;

    Tips(int tipId, TipModality tipModality, boolean tipEnabled) {
        this.tipId = tipId;
        this.tipModality = tipModality;
        this.tipEnabled = tipEnabled;
    }

    public int getTipId() {
        return tipId;
    }

    public TipModality getTipModality() {
        return tipModality;
    }

    public boolean isTipEnabled() {
        return tipEnabled;
    }


}
