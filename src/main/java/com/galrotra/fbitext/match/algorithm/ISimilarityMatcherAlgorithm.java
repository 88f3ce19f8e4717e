package com.galrotra.fbitext.match.algorithm;

/**
 * Matcher contract whose implementations keep the last match, so the getters reflect only the most
 * recent matcher call.
 */
public interface ISimilarityMatcherAlgorithm {
    /**
     * 匹配方法，根据匹配串长度匹配，如果最大匹配长度为0，则匹配失败
     * 
     * @param rmStr
     * @param pmStr
     * @return 最大匹配长度
     */
    public int matcher(String rmStr, String pmStr);

    /**
     * 获取最后一次匹配的结果长度
     * 
     * @return 获取最后一次匹配的结果长度
     */
    public int getMatcherLength();

    /**
     * 获取最后一次匹配的结果
     * 
     * @return 获取最后一次匹配的结果
     */
    public String getMatcherString();

}
