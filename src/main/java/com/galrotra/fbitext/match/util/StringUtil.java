/*
 * Static string helpers used in matching: two searches that return a KMPMatcherResult, plain KMP
 * and a start-by-start scan where '?' stands for any one char; char-class tests for Chinese, Latin
 * letters, digits and symbols that accept full-width forms; and small builders for index lists,
 * per-char arrays and repeated strings. The whole-string forms of the class tests are false for
 * null or empty input.
 */
package com.galrotra.fbitext.match.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtil {
    /**
     * 符号字符，与 AnalyzerParseByFilter 的分隔字符相同
     */
    private static final Pattern symbolPattern = Pattern.compile("[\\pP+~$`^=|<>～｀＄＾＋＝｜＜＞￥×\\s\\u0020\\u3000]");

    /**
     * KMP 查找 pattern 在 text 中第一次出现的位置
     *
     * @return 匹配结果；找不到或任一参数为空时返回 null
     */
    public static KMPMatcherResult KMP_NoWildCard(String text, String pattern) {
        if (text == null || pattern == null || text.isEmpty() || pattern.isEmpty()) {
            return null;
        }
        // next[i] 为 pattern 前 i+1 个字符的最长相同前后缀长度
        int[] next = new int[pattern.length()];
        // Builds the failure table: k is the current border length and on a mismatch falls back
        // through next[k-1] until the char extends it or k is 0; for abab the table is [0, 0, 1,
        // 2].
        for (int i = 1, k = 0; i < pattern.length(); i++) {
            while (k > 0 && pattern.charAt(i) != pattern.charAt(k)) {
                k = next[k - 1];
            }
            if (pattern.charAt(i) == pattern.charAt(k)) {
                k++;
            }
            next[i] = k;
        }
        for (int i = 0, j = 0; i < text.length(); i++) {
            // j counts pattern chars matched so far; a mismatch reuses the table, so i never moves
            // back and the scan is linear in the text.
            while (j > 0 && text.charAt(i) != pattern.charAt(j)) {
                j = next[j - 1];
            }
            if (text.charAt(i) == pattern.charAt(j)) {
                j++;
            }
            if (j == pattern.length()) {
                // The match ends at i, so it began j-1 chars earlier; ab in xxab gives start 2 and
                // end 4, and the context is the pattern since it has no wildcards.
                int start = i - j + 1;
                return new KMPMatcherResult(pattern, start, i + 1);
            }
        }
        return null;
    }

    /**
     * 查找 pattern 在 text 中第一次出现的位置，pattern 中的 '?' 匹配任意一个字符。
     * A wildcard breaks the prefix table of KMP, so each start position is compared in turn.
     *
     * @return 匹配结果，context 为实际匹配到的文本；找不到或任一参数为空时返回 null
     */
    public static KMPMatcherResult KMP_WildCard(String text, String pattern) {
        if (text == null || pattern == null || text.isEmpty() || pattern.isEmpty()) {
            return null;
        }
        // Only starts that leave room for the whole pattern are tried, so a pattern longer than
        // the text gives null; the cost is up to text length times pattern length.
        for (int start = 0; start + pattern.length() <= text.length(); start++) {
            int j = 0;
            while (j < pattern.length() && (pattern.charAt(j) == '?' || pattern.charAt(j) == text.charAt(start + j))) {
                j++;
            }
            if (j == pattern.length()) {
                // The context is cut from the text so wildcard positions show the real chars: 第?季
                // in 猜第三季 gives 第三季, 1, 4.
                return new KMPMatcherResult(text.substring(start, start + j), start, start + j);
            }
        }
        return null;
    }

    /**
     * @return start 到 end-1 的下标列表
     */
    public static List<Integer> generateIndex(int start, int end) {
        List<Integer> list = new ArrayList<Integer>();
        // Empty when end is not above start; generateIndex(3, 6) gives [3, 4, 5].
        for (int i = start; i < end; i++) {
            list.add(i);
        }
        return list;
    }

    /**
     * 作品名称中的数字是否可以过滤：名称只有数字时(如 1942)过滤后就没有可匹配的内容
     *
     * @return 名称为空或全为数字时 false，否则 true
     */
    public static boolean isFilterNumber(String workName) {
        // Full-width digits count too, so １９４２ is also false, while a name mixing digits and other
        // chars, such as 速度与激情8, is true.
        return workName != null && !workName.isEmpty() && !isAllNumber(workName);
    }

    /**
     * @return 每个字符一个字符串
     */
    public static String[] strToStringArr(String str) {
        String[] arr = new String[str.length()];
        for (int i = 0; i < str.length(); i++) {
            arr[i] = String.valueOf(str.charAt(i));
        }
        return arr;
    }

    /**
     * @return str 重复 count 次
     */
    public static String fillStr(String str, int count) {
        StringBuilder sb = new StringBuilder();
        // A count of 0 or below gives an empty string; fillStr("$", 3) gives $$$.
        for (int i = 0; i < count; i++) {
            sb.append(str);
        }
        return sb.toString();
    }

    /**
     * 是否为中文(CJK 统一汉字)
     */
    public static boolean isChinese(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        // Only the basic block and Extension A count, so CJK punctuation such as 《 or the
        // ideographic space is false.
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A;
    }

    /**
     * 是否为英文字母，包括全角字母
     */
    public static boolean isEnglish(char c) {
        // The full-width ranges FF21–FF3A and FF41–FF5A are included, so no conversion is needed
        // before this test.
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= 'ａ' && c <= 'ｚ') || (c >= 'Ａ' && c <= 'Ｚ');
    }

    /**
     * 是否为数字，包括全角数字
     */
    public static boolean isNumber(char c) {
        return (c >= '0' && c <= '9') || (c >= '０' && c <= '９');
    }

    /**
     * 是否为符号或空白字符
     */
    public static boolean isSymbol(char c) {
        // The pattern is compiled once; each call only wraps the char in a new String and matcher.
        return symbolPattern.matcher(String.valueOf(c)).matches();
    }

    /**
     * 非空且全部为中文
     */
    public static boolean isChinese(String str) {
        if (str == null || str.isEmpty()) return false;
        for (int i = 0; i < str.length(); i++) {
            if (!isChinese(str.charAt(i))) return false;
        }
        return true;
    }

    /**
     * 非空且全部为英文字母
     */
    public static boolean isAllEnglish(String str) {
        if (str == null || str.isEmpty()) return false;
        for (int i = 0; i < str.length(); i++) {
            if (!isEnglish(str.charAt(i))) return false;
        }
        return true;
    }

    /**
     * 非空且全部为数字
     */
    public static boolean isAllNumber(String str) {
        if (str == null || str.isEmpty()) return false;
        for (int i = 0; i < str.length(); i++) {
            if (!isNumber(str.charAt(i))) return false;
        }
        return true;
    }

    /**
     * 全角字符(U+FF01-U+FF5E)转换为对应的半角字符，全角空格转换为空格，其他字符不变
     */
    public static char convertNormalFullSymbol(char c) {
        if (c == '\u3000') {
            return ' ';
        }
        if (c >= '\uff01' && c <= '\uff5e') {
            // The block FF01–FF5E lies a fixed 0xFEE0 above ASCII 21–7E, so Ａ (FF21) becomes A
            // (0041) and ２ (FF12) becomes 2.
            return (char) (c - 0xfee0);
        }
        return c;
    }
}
