/*
 * Computes the Levenshtein edit distance with a full dynamic-programming matrix and turns it into
 * a similarity score, keeping the raw distance in editCount for callers such as
 * OptimizeEditDistanceAlgorithm.
 */
package com.galrotra.fbitext.match.algorithm;

public class SimpleEditDistanceAlgorithm implements ISimilarityDegreeAlgorithm {
    /**
     * Distance from the most recent calculate call, or -1 when either input was null or empty.
     */
    private int editCount;

    @Override
    public double calculate(String rmStr, String pmStr) {

        int editDistance = editDistance(rmStr, pmStr);
        editCount = editDistance;
        // The -1 sentinel is checked before the lengths are read, so null input never reaches
        // length().
        if (editDistance < 0) {
            return 0.0;
        }

        // Example: "kitten" against "sitting" has distance 3, giving 1 - 3/7 ≈ 0.571.
        return 1 - editCount / (double) Math.max(rmStr.length(), pmStr.length());
    }

    public int getEditCount() {
        return editCount;
    }

    private int editDistance(String rmStr, String pmStr) {
        if (rmStr == null || rmStr.isEmpty()) {
            return -1;
        }

        if (pmStr == null || pmStr.isEmpty()) {
            return -1;
        }

        // 行数
        int row = rmStr.length();
        // 列数
        int col = pmStr.length();
        // 矩阵
        int[][] matrix = new int[row + 1][col + 1];
        // Row 0 and column 0 hold the cost of building a prefix from nothing, which is one edit
        // per character.
        for (int i = 0; i <= row; i++) {
            matrix[i][0] = i;
        }
        for (int i = 0; i <= col; i++) {
            matrix[0][i] = i;
        }

        for (int i = 1; i <= row; i++) {
            for (int j = 1; j <= col; j++) {
                int cost = 0;
                if (rmStr.charAt(i - 1) != pmStr.charAt(j - 1)) {
                    cost = 1;
                }

                int edDel = matrix[i][j - 1] + 1;

                int edIns = matrix[i - 1][j] + 1;

                int edRep = matrix[i - 1][j - 1] + cost;

                // 取删除、插入、替换三者的最小值
                matrix[i][j] = Math.min(Math.min(edDel, edIns), edRep);
            }
        }
        return matrix[row][col];
    }

}
