/*
 * Computes the longest common subsequence of two strings by filling a dynamic-programming table,
 * then walks the table back from its bottom-right corner to recover one such subsequence. Each
 * call to matcher overwrites the length and string that the getters return, so an instance holds
 * only its last result.
 */
package com.galrotra.fbitext.match.algorithm;

/**
 * 最长公共子序列(动态规划)。The last length and subsequence are kept for the getters.
 */
public class LCSubsequenceAlgorithm implements ISimilarityMatcherAlgorithm {
    private int matcherLength;
    private String matcherString = "";

    @Override
    public int matcher(String rmStr, String pmStr) {
        // Reset before the input check so a null or empty input leaves the getters at 0 and an
        // empty string rather than the previous call's values.
        matcherLength = 0;
        matcherString = "";
        if (rmStr == null || pmStr == null || rmStr.isEmpty() || pmStr.isEmpty()) {
            return 0;
        }
        int row = rmStr.length();
        int col = pmStr.length();
        // matrix[i][j] 为 rmStr 前 i 个字符与 pmStr 前 j 个字符的最长公共子序列长度
        int[][] matrix = new int[row + 1][col + 1];
        for (int i = 1; i <= row; i++) {
            for (int j = 1; j <= col; j++) {
                if (rmStr.charAt(i - 1) == pmStr.charAt(j - 1)) {
                    matrix[i][j] = matrix[i - 1][j - 1] + 1;
                } else {
                    matrix[i][j] = Math.max(matrix[i - 1][j], matrix[i][j - 1]);
                }
            }
        }
        // 从右下角回溯得到子序列
        StringBuilder sb = new StringBuilder();
        int i = row;
        int j = col;
        while (i > 0 && j > 0) {
            if (rmStr.charAt(i - 1) == pmStr.charAt(j - 1)) {
                sb.append(rmStr.charAt(i - 1));
                i--;
                j--;
            } else if (matrix[i - 1][j] >= matrix[i][j - 1]) {
                i--;
            } else {
                j--;
            }
        }
        matcherLength = matrix[row][col];
        matcherString = sb.reverse().toString();
        return matcherLength;
    }

    @Override
    public int getMatcherLength() {
        return matcherLength;
    }

    @Override
    public String getMatcherString() {
        return matcherString;
    }
}
