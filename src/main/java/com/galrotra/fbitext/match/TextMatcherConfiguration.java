/*
 * Process-wide defaults that MatcherOption copies into each new instance, so a change affects only
 * options created after it. The flags are plain static booleans. The keyword list is a
 * CopyOnWriteArrayList, so it can be iterated while another thread modifies it.
 */
package com.galrotra.fbitext.match;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TextMatcherConfiguration {
    /**
     * 设置是否过滤数字字符
     */
    public static boolean isFillterNumberChar = true;
    /**
     * 设置是否过滤符号字符
     */
    public static boolean isFilterSymbolChar = true;
    /**
     * 设置是否过滤空格字符
     */
    public static boolean isFilterSpaceChar = true;
    /**
     * 设置是否转换繁体字符
     */
    public static boolean isMatcherTraditionalChinese = true;
    /**
     * 是否匹配拼音手字母
     */
    public static boolean isMatcherPinYinShouZiMu = true;
    /**
     * 是否全拼匹配
     */
    public static boolean isMatcherQuanPin = true;
    /**
     * 是否把分完词的结果集缓存起来
     */
    public static boolean isSplitWordCache = false;
    /**
     * 匹配的过滤关键字替换模板
     */
    public final static List<String> filterKeyWordList = new CopyOnWriteArrayList<String>();
}
