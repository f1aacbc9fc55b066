/*
 * Lists tips, each with a number, the mode it belongs to and an enabled flag. Numbers restart per
 * mode, so HCF_1 and GEN_TIP_1 both carry 1.
 */
package cc.lanrara.core.tip;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Tips data.
 */
@AllArgsConstructor
public enum Tips {
    //General tips
    GEN_TIP_1(1, TipModality.GENERAL, true),
    GEN_TIP_2(2, TipModality.GENERAL, true),
    GEN_TIP_3(3, TipModality.GENERAL, true),
    GEN_TIP_4(4, TipModality.GENERAL, true),

    //HCF
    HCF_1(1, TipModality.HCF, true),

    //UHC
    UHC1(1, TipModality.UHC, true);

    @Getter
    private final int tipId;
    @Getter private final TipModality tipModality;
    @Getter private final boolean tipEnabled;
}
