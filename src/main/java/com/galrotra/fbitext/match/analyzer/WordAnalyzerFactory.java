/*
 * Supplies the word analyzer; each call returns a new AnalysisTitle.
 */
package com.galrotra.fbitext.match.analyzer;

public class WordAnalyzerFactory {


    /**
     * 返回标题分析器
     */
    public static IWordAnalyzer create() {
        return new AnalysisTitle();
    }
}
