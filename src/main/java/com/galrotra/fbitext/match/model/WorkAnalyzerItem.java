/*
 * Describes one word block of an analyzed text: its context and real context, the character
 * indexes it covers, a real and an effective index, a validity flag and a kind from
 * WorkAnalyzerItemEnum. ChineseWorkAnalyzerItem derives its cached character arrays from the
 * context.
 */
package com.galrotra.fbitext.match.model;

import java.util.ArrayList;
import java.util.List;

public class WorkAnalyzerItem {

    private String context;
    private String realContext;
    /**
     * 该分词块字符所在索引
     */
    private List<Integer> indexPosition = new ArrayList<Integer>();
    /**
     * The boxed Integer indexes stay null until set, so any code that unboxes them into int must
     * set them first.
     */
    private Integer effectiveIndex;//有效索引
    private Integer realIndex;//分词块真实索引
    /**
     * Defaults to false until setValid is called.
     */
    private boolean isValid;
    private WorkAnalyzerItemEnum itemType;

    public Integer getEffectiveIndex() {
        return effectiveIndex;
    }

    public void setEffectiveIndex(Integer effectiveIndex) {
        this.effectiveIndex = effectiveIndex;
    }

    public WorkAnalyzerItemEnum getItemType() {
        return itemType;
    }

    public void setItemType(WorkAnalyzerItemEnum itemType) {
        this.itemType = itemType;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public boolean isValid() {
        return isValid;
    }

    public void setValid(boolean isValid) {
        this.isValid = isValid;
    }

    public List<Integer> getIndexPosition() {
        return indexPosition;
    }

    public void setIndexPosition(List<Integer> indexPosition) {
        this.indexPosition = indexPosition;
    }

    public String getRealContext() {
        return realContext;
    }

    public void setRealContext(String realContext) {
        this.realContext = realContext;
    }

    public Integer getRealIndex() {
        return realIndex;
    }

    public void setRealIndex(Integer realIndex) {
        this.realIndex = realIndex;
    }
}
