/*
 * Carries one analyzed sentence: the raw text, the processed text, the filtered text and the array
 * of word blocks split from it. It is filled once through the constructor. Every field except the
 * filtered text can be replaced later through a setter.
 */
package com.galrotra.fbitext.match.model;

/**
 * 句子分析后的对象
 */
public class WordAnalyzerInfo {

    /**
     * 原始文本
     */
    private String rawContext;
    /**
     * 处理后的文本
     */
    private String context;


    /**
     * 过滤后的文本
     */
    private String filterContext;
    /**
     * 分词结果
     */
    private WorkAnalyzerItem[] splitWords;


    /**
     * Parameter order is raw, filter, then processed text, which differs from the field order;
     * swapping the last two arguments silently exchanges the filtered and processed texts.
     */
    public WordAnalyzerInfo(String rawContext, String filterContext, String context, WorkAnalyzerItem[] splitWords) {
        this.context = context;
        this.filterContext = filterContext;
        this.splitWords = splitWords;
        this.rawContext = rawContext;
    }

    public String getRawContext() {
        return rawContext;
    }

    public void setRawContext(String rawContext) {
        this.rawContext = rawContext;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public WorkAnalyzerItem[] getSplitWords() {
        return splitWords;
    }

    public void setSplitWords(WorkAnalyzerItem[] splitWords) {
        this.splitWords = splitWords;
    }

    public String getFilterContext() {
        return filterContext;
    }


}
