package com.galrotra.fbitext.match.analyzer;

import com.galrotra.fbitext.match.MatcherOption;
import com.galrotra.fbitext.match.model.WordAnalyzerInfo;

/**
 * @ClassName: IWordAnalyzer
 * @description: 词解析
 */
public interface IWordAnalyzer {
    /**
     * @param input        输入字符串
     * @param isFilterNumber 是否过滤数字
     * @param matcherOption      匹配选项
     * @return 返回解析结果
     */
    WordAnalyzerInfo parse(String input, MatcherOption matcherOption, boolean isFilterNumber);
}
