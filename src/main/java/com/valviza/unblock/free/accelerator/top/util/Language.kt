/*
 * Lists the languages the app offers, each pairing a numeric value, a language code, a country
 * code that is empty for most entries, and a string resource for the language's display name.
 */
package com.valviza.unblock.free.accelerator.top.util

import com.valviza.unblock.free.accelerator.top.R

/**
 * The declaration order, which values() and ordinal follow, is not the numeric order of intVal. EN
 * is 4 and AR jumps to 9, so 5 and 6 are unused, and only AR, BN and AM carry a country.
 */
enum class Language(val intVal: Int, val short: String, val country: String, val strId: Int) {
    EN(4, "en", "", R.string.language_en),
    AR(9, "ar", "AR", R.string.language_ar),
    BE(10, "be", "", R.string.language_be),
    CA(11, "ca", "", R.string.language_ca),
    HR(17, "hr", "", R.string.language_hr),
    CS(12, "cs", "", R.string.language_cs),
    NL(24, "nl", "", R.string.language_nl),
    FI(15, "fi", "", R.string.language_fi),
    FR(16, "fr", "", R.string.language_fr),
    DE(13, "de", "", R.string.language_de),
    HU(18, "hu", "", R.string.language_hu),
    /**
     * ID keeps the legacy code "in" instead of "id", and its string resource name follows that
     * code.
     */
    ID(19, "in", "", R.string.language_in),
    IT(20, "it", "", R.string.language_it),
    KO(21, "ko", "", R.string.language_ko),
    MS(22, "ms", "", R.string.language_ms),
    NB(23, "nb", "", R.string.language_nb),
    PL(25, "pl", "", R.string.language_pl),
    PT(26, "pt", "", R.string.language_pt),
    SR(28, "sr", "", R.string.language_sr),
    SK(27, "sk", "", R.string.language_sk),
    ES(14, "es", "", R.string.language_es),
    SV(29, "sv", "", R.string.language_sv),
    TR(30, "tr", "", R.string.language_tr),
    UK(31, "uk", "", R.string.language_uk),
    UZ(32, "uz", "", R.string.language_uz),
    BN(7, "bn", "BN", R.string.language_bn),
    AM(8, "am", "AM", R.string.language_am);
}
