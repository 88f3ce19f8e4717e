/*
 * Kinds of word block, stored in WorkAnalyzerItem's itemType and read back through its getter.
 */
package com.galrotra.fbitext.match.model;

public enum WorkAnalyzerItemEnum {

    /**
     * 英文
     */
    english,
    /**
     * 中文
     */
    chinese,
    /**
     * 其他字符
     */
    other,
    number,
    symbol,
    /**
     * 剔除的关键词
     */
    filterKeyWord,
    /**
     * 团队名(cn)
     */
    cn,
    /**
     * 团队名(en)
     */
    en;

}
