/*
 * Holds the outcome of comparing one title with one work name: the raw and filtered texts, two
 * scores, two timing values and the ordered list of CharCompareResult matches. Match positions in
 * the filtered title are derived from that list the first time they are read. They are then kept
 * in a sorted set.
 */
package com.galrotra.fbitext.match.model;

import com.galrotra.fbitext.match.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class TextMatchResult {
    /**
     * 最大相似度评分
     */
    private double titleScore;
    /**
     * 最小相似度评分
     */
    private double fbiScore;
    /**
     * 参考作品名称
     */
    private String workName;
    /**
     * 待查文本
     */
    private String title;
    /**
     * 待查文本过滤后的文本
     */
    private String filterTitle;
    /**
     * 参考作品名称应用词典过滤后的文本
     */
    private String filterWorkName;


    /**
     * 匹配的所有词的结果 有序
     */
    private List<CharCompareResult> charCompareResultList = new ArrayList<CharCompareResult>();

    /**
     * The TreeSet keeps positions unique and in ascending order.
     */
    private Set<Integer> matchPostionList = new TreeSet<Integer>();
    /**
     * 匹配时间
     */
    private float compartTime;

    /**
     * 库中查询时间
     */
    private float insertTime;

    /**
     * Scores and times stay 0 until their setters are called.
     */
    public TextMatchResult(String title, String workName, String filterTitle, String filterWorkName) {
        this.title = title;
        this.workName = workName;
        this.filterTitle = filterTitle;
        this.filterWorkName = filterWorkName;
    }

    public double getTitleScore() {
        return titleScore;
    }

    public void setTitleScore(double titleScore) {
        this.titleScore = titleScore;
    }

    public double getFbiScore() {
        return fbiScore;
    }

    public void setFbiScore(double fbiScore) {
        this.fbiScore = fbiScore;
    }

    public List<CharCompareResult> getCharCompareResultList() {
        return charCompareResultList;
    }


    public void setCharCompareResultList(List<CharCompareResult> charCompareResultList) {
        this.charCompareResultList = charCompareResultList;
    }

    public void setMatchPostionList(Set<Integer> matchPostionList) {
        this.matchPostionList = matchPostionList;
    }

    public String getWorkName() {
        return workName;
    }

    public String getTitle() {
        return title;
    }


    /**
     * Computes positions only while the set is empty, so results added after the first non-empty
     * read are not reflected, and an empty outcome is recomputed on every call.
     */
    public Set<Integer> getMatchPostionList() {
        if (matchPostionList.size() == 0) {
            String titleToMatch = filterTitle;

            for (CharCompareResult charCompareResult : charCompareResultList
                    ) {
                int offset = 0;
                // The loop ends only through the break, when indexOf finds no further occurrence.
                while (offset >= 0) {
                    int pos = titleToMatch.indexOf(charCompareResult.getRawTitleValue(), offset);
                    if (pos == -1) {
                        break;
                    } else {
                        // Searching resumes after the text just found, so matches never overlap:
                        // in filterTitle "abcab" with raw value "ab", the ranges (0,2) and (3,5)
                        // are passed to StringUtil.generateIndex, and then indexOf returns -1.
                        offset = pos + charCompareResult.getRawTitleValue().length();
                    }
                    matchPostionList.addAll(StringUtil.generateIndex(pos, offset));

                }
            }
        }
        return matchPostionList;
    }

    public String getFilterTitle() {
        return filterTitle;
    }

    public String getFilterWorkName() {
        return filterWorkName;
    }


    public float getCompartTime() {
        return compartTime;
    }

    public void setCompartTime(float compartTime) {
        this.compartTime = compartTime;
    }

    public float getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(float insertTime) {
        this.insertTime = insertTime;
    }
}
