/*
 * Pairs each general tip with a language and its text lines. Each of the four general tips gets
 * one constant per language: English, German, French and Spanish. Every constant holds a
 * three-element string array. The HCF and UHC tips have no entries here. Lombok generates the
 * constructor, taking tip, language and lines in that order, plus the getters.
 */
package cc.lanrara.core.tip;

import cc.lanrara.core.profile.Lang;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Tip translations.
 */
@AllArgsConstructor
public enum TipTranslations {
    //First tip translation
    TIP1A(Tips.GEN_TIP_1, Lang.ENGLISH,new String[]{"","",""}),
    TIP1B(Tips.GEN_TIP_1, Lang.GERMAN, new String[]{"","",""}),
    TIP1C(Tips.GEN_TIP_1, Lang.FRENCH, new String[]{"","",""}),
    TIP1D(Tips.GEN_TIP_1, Lang.SPANISH, new String[]{"","",""}),


    //Second tip translation
    TIP2A(Tips.GEN_TIP_2, Lang.ENGLISH,new String[]{"","",""}),
    TIP2B(Tips.GEN_TIP_2, Lang.GERMAN, new String[]{"","",""}),
    TIP2C(Tips.GEN_TIP_2, Lang.FRENCH, new String[]{"","",""}),
    TIP2D(Tips.GEN_TIP_2, Lang.SPANISH, new String[]{"","",""}),
    //3
    TIP3A(Tips.GEN_TIP_3, Lang.ENGLISH,new String[]{"","",""}),
    TIP3B(Tips.GEN_TIP_3, Lang.GERMAN, new String[]{"","",""}),
    TIP3C(Tips.GEN_TIP_3, Lang.FRENCH, new String[]{"","",""}),
    TIP3D(Tips.GEN_TIP_3, Lang.SPANISH, new String[]{"","",""}),
    //4
    TIP4A(Tips.GEN_TIP_4, Lang.ENGLISH,new String[]{"","",""}),
    TIP4B(Tips.GEN_TIP_4, Lang.GERMAN, new String[]{"","",""}),
    TIP4C(Tips.GEN_TIP_4, Lang.FRENCH, new String[]{"","",""}),
    TIP4D(Tips.GEN_TIP_4, Lang.SPANISH, new String[]{"","",""});

    /**
     * Holds the Tips constant this translation belongs to, not the tip's number.
     */
    @Getter private final Tips tipId;
    @Getter private final Lang lang;
    /**
     * Lines of the tip text, indexed from zero; every constant here supplies three.
     */
    @Getter private final String[] tip;
}
