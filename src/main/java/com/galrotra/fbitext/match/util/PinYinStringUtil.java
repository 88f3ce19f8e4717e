/*
 * Turns each char of a string into pinyin with pinyin4j, using one output format set up once in
 * the static block: lowercase, no tone marks, ü written as v. toPinyinShouZiMuArr builds on
 * toQuanPinArr and keeps only the first letter of each entry, so both arrays have exactly one
 * entry per char of the input.
 */
package com.galrotra.fbitext.match.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 拼音工具类(基于 pinyin4j)
 */
public class PinYinStringUtil {
    /**
     * 小写、无声调、ü 写作 v
     */
    private static final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    static {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * 每个字符一个全拼：多音字取第一个读音，没有拼音的字符保留原字符
     */
    public static String[] toQuanPinArr(String str) {
        String[] arr = new String[str.length()];
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            String[] pinyins = null;
            try {
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // The format never changes after the static block, so the checked exception is
                // wrapped as unchecked and callers need not declare it.
                throw new IllegalStateException(e);
            }
            // pinyin4j gives null for a char with no reading, such as a digit or Latin letter, so
            // that char is kept as itself; 西a gives [xi, a].
            arr[i] = (pinyins != null && pinyins.length > 0) ? pinyins[0] : String.valueOf(c);
        }
        return arr;
    }

    /**
     * 每个字符的拼音首字母
     */
    public static String[] toPinyinShouZiMuArr(String str) {
        String[] arr = toQuanPinArr(str);
        for (int i = 0; i < arr.length; i++) {
            // Every entry holds at least one char, either a pinyin or the original char, so
            // charAt(0) does not throw; 西游 gives [x, y].
            arr[i] = String.valueOf(arr[i].charAt(0));
        }
        return arr;
    }
}
