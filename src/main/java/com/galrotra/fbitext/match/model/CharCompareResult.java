/*
 * Records one match between a word block and positions in a title and a work name: the level it
 * matched at, the raw and matcher values on each side, and real and effective indexes. It is a
 * mutable bean filled through setters. TextMatchResult keeps a list of these and searches its
 * filtered title for each raw title value. clone gives a shallow copy, so the copy shares the same
 * WorkAnalyzerItem.
 */
package com.galrotra.fbitext.match.model;

public class CharCompareResult implements Cloneable {

    private WorkAnalyzerItem wordBlock;//匹配的分词块
    private int titleRealIndex;//title的下标
    private int workRealIndex;//workName的下标


    /**
     * Level at which the match was made; its weight and size are defined in CharCompareEnum.
     */
    private CharCompareEnum compareResultEnum;
    /**
     * 待匹配的字符串
     */
    private String RawWorkNameValue;
    /**
     * 待匹配的字符串
     */
    private String RawTitleValue;
    private String matcherTitleValue;
    private String matcherWorkNameValue;
    private int titleEffectiveIndex;//语义索引
    private int workNameEffectiveIndex;//语义索引
    private int wordEffectiveIndex;//语义索引


    public WorkAnalyzerItem getWordBlock() {
        return wordBlock;
    }

    public void setWordBlock(WorkAnalyzerItem wordBlock) {
        this.wordBlock = wordBlock;
    }

    public int getTitleRealIndex() {
        return titleRealIndex;
    }

    public void setTitleRealIndex(int titleRealIndex) {
        this.titleRealIndex = titleRealIndex;
    }

    public int getWorkRealIndex() {
        return workRealIndex;
    }

    public void setWorkRealIndex(int workRealIndex) {
        this.workRealIndex = workRealIndex;
    }

    public CharCompareEnum getCompareResultEnum() {
        return compareResultEnum;
    }

    public void setCompareResultEnum(CharCompareEnum compareResultEnum) {
        this.compareResultEnum = compareResultEnum;
    }

    public String getRawWorkNameValue() {
        return RawWorkNameValue;
    }

    /**
     * The parameter differs from the field only in the case of its first letter, so the field is
     * assigned without this.
     */
    public void setRawWorkNameValue(String rawWorkNameValue) {
        RawWorkNameValue = rawWorkNameValue;
    }

    public String getRawTitleValue() {
        return RawTitleValue;
    }

    /**
     * TextMatchResult.getMatchPostionList searches the filtered title for this value, so it must
     * be text that occurs there for any positions to be produced.
     */
    public void setRawTitleValue(String rawTitleValue) {
        RawTitleValue = rawTitleValue;
    }

    public String getMatcherTitleValue() {
        return matcherTitleValue;
    }

    public void setMatcherTitleValue(String matcherTitleValue) {
        this.matcherTitleValue = matcherTitleValue;
    }

    public String getMatcherWorkNameValue() {
        return matcherWorkNameValue;
    }

    public void setMatcherWorkNameValue(String matcherWorkNameValue) {
        this.matcherWorkNameValue = matcherWorkNameValue;
    }

    public int getTitleEffectiveIndex() {
        return titleEffectiveIndex;
    }

    public void setTitleEffectiveIndex(int titleEffectiveIndex) {
        this.titleEffectiveIndex = titleEffectiveIndex;
    }

    public int getWorkNameEffectiveIndex() {
        return workNameEffectiveIndex;
    }

    public void setWorkNameEffectiveIndex(int workNameEffectiveIndex) {
        this.workNameEffectiveIndex = workNameEffectiveIndex;
    }

    public int getWordEffectiveIndex() {
        return wordEffectiveIndex;
    }

    public void setWordEffectiveIndex(int wordEffectiveIndex) {
        this.wordEffectiveIndex = wordEffectiveIndex;
    }

    /**
     * Object.clone copies field by field, so index and enum values are independent afterwards, but
     * wordBlock still points at the same item.
     */
    @Override
    public CharCompareResult clone() {
        try {
            return (CharCompareResult) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return this;
    }
}
