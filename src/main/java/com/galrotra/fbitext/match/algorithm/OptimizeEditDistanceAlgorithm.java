/*
 * Scores two strings by combining three measures: the length LCSubsequenceAlgorithm.matcher
 * reports, the edit distance from SimpleEditDistanceAlgorithm, and the length of the strings'
 * shared prefix.
 */
package com.galrotra.fbitext.match.algorithm;

public class OptimizeEditDistanceAlgorithm implements ISimilarityDegreeAlgorithm {

    private SimpleEditDistanceAlgorithm ldAlgorithm = new SimpleEditDistanceAlgorithm();
    private LCSubsequenceAlgorithm lcsSequenceAlgorithm = new LCSubsequenceAlgorithm();

    @Override
    public double calculate(String rmStr, String pmStr) {
        if (rmStr == null || pmStr == null)
            return 0.0;

        if (rmStr.isEmpty() || pmStr.isEmpty())
            return 0.0;

        double lcs = lcsSequenceAlgorithm.matcher(rmStr, pmStr);// 最长公共子序列长度
        // calculate must run before getEditCount, because getEditCount only returns the count
        // stored by the latest call.
        ldAlgorithm.calculate(rmStr, pmStr);
        double ld = ldAlgorithm.getEditCount();// 编辑距离

        double head = getHead(rmStr, pmStr);

        // Example: for rmStr "abc" and pmStr "abd", ld is 1 and head is 2, so the last term is
        // (3-2)/3 ≈ 0.33; a longer shared prefix shrinks the denominator.
        return lcs / (ld + lcs + (rmStr.length() - head) / rmStr.length());
    }

    /**
     * Counts the leading positions where both strings agree; "abc" and "abd" give 2.
     */
    private int getHead(String rmStr, String pmStr) {
        int minLen = Math.min(rmStr.length(), pmStr.length());
        if (minLen == 0) {
            return 0;
        }

        for (int i = 0; i < minLen; ++i) {
            if (rmStr.charAt(i) != pmStr.charAt(i)) {
                return i;
            }
        }

        return minLen;
    }

}
