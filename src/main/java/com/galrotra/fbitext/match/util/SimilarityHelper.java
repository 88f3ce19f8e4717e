/*
 * Widens an LCS result back to the span it covers in the source string, from the first occurrence
 * of its first char to the last occurrence of its last char.
 */
package com.galrotra.fbitext.match.util;

public class SimilarityHelper {
    /**
     * 取str1中从lcsStr首字符首次出现到lcsStr尾字符最后出现的子串
     *
     * @param str1   需要进行匹配的字符串
     * @param lcsStr LCS之后得到的结果
     * @return 截取得到的子串；找不到首尾字符时返回lcsStr
     */
    public static String getLcsMaxStr(String str1, String lcsStr) {
        // A one-character LCS is returned as it is, without searching str1.
        if(lcsStr.length()==1) return lcsStr;
        int lcsLength = lcsStr.length();
        char first = lcsStr.charAt(0);
        char last = lcsStr.charAt(lcsLength - 1);

        int first_index = str1.indexOf(first);
        int last_index = str1.lastIndexOf(last);

        if (first_index >= 0 && last_index >= 0){ //能找到首尾字符的情况下，截取原字符串
            return str1.substring(first_index,last_index + 1);
        }
        return lcsStr;
    }
}
