/*
 * Holds a processed title and work name together with a list of char comparison results, which
 * callers fill through the list that getCompareResultList hands out.
 */
package com.galrotra.fbitext.match.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 标题与作品名预匹配的结果：所有逐块比较得到的匹配项
 */
public class TitlePreResult {
    /**
     * 标题(处理后的文本)
     */
    private String title;
    /**
     * 作品名称(处理后的文本)
     */
    private String workName;
    /**
     * 所有的匹配项，初始为空，可修改
     */
    private List<CharCompareResult> compareResultList = new ArrayList<CharCompareResult>();

    public TitlePreResult(String title, String workName) {
        this.title = title;
        this.workName = workName;
    }

    public String getWorkName() {
        return workName;
    }

    /**
     * Returns the field itself, not a copy, so items the caller adds land in this result.
     */
    public List<CharCompareResult> getCompareResultList() {
        return compareResultList;
    }
}
