/*
 * Turns Chinese text into toneless lowercase pinyin through pinyin4j.
 */
package com.selrazo.app.pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {

    /**
     * 汉字转换成拼音：小写、不带声调，其他字符原样保留，例如 "安捷伦A" -> "anjielunA"
     */
    public static String getPingYin(String inputString) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes ü as v, so 绿 becomes "lv".
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        try {
            // The "" separator joins syllables with nothing between them, and true keeps
            // characters that have no pinyin; inputString must be non-null for trim.
            return PinyinHelper.toHanYuPinyinString(inputString.trim(), format, "", true);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            // The fallback returns the input untrimmed and unconverted.
            return inputString;
        }
    }
}
