/*
 * Lists the comparison levels, each with a size and a weight. The constructor takes size first and
 * weight second, so Raw has size 4 and weight 9.
 */
package com.galrotra.fbitext.match.model;

public enum CharCompareEnum {
    Raw(4, 9), SimpleZH(4, 8), Pinyin(2, 7), PinyinShouZiMu(1, 6);
    private Integer weight;
    private Integer size;

    CharCompareEnum(Integer size, Integer weight) {
        this.weight = weight;
        this.size = size;
    }

    public Integer getSize() {
        return size;
    }

    public Integer getWeight() {
        return weight;
    }
}
