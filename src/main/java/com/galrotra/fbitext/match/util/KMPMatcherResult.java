/*
 * Value returned by the StringUtil searches: the matched text and its half-open range in the
 * searched text, so endIndex minus startIndex is the context length. It has no setters.
 */
package com.galrotra.fbitext.match.util;

/**
 * 字符串查找的结果：实际匹配到的文本以及它在被查找文本中的位置
 */
public class KMPMatcherResult {
    /**
     * 实际匹配到的文本
     */
    private String context;
    /**
     * 开始下标
     */
    private int startIndex;
    /**
     * 结束下标(不包含)
     */
    private int endIndex;

    public KMPMatcherResult(String context, int startIndex, int endIndex) {
        this.context = context;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    public String getContext() {
        return context;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public int getEndIndex() {
        return endIndex;
    }
}
