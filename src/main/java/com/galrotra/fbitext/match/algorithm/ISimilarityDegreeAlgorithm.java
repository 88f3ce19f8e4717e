/*
 * Contract for scoring how similar two strings are, as a double.
 */
package com.galrotra.fbitext.match.algorithm;

public interface ISimilarityDegreeAlgorithm {
    /**
     * 计算相似度
     */
    public double calculate(String rmStr, String pmStr);

}
