package com.galrotra.fbitext.match.analyzer;

import com.galrotra.fbitext.match.MatcherOption;
import com.galrotra.fbitext.match.model.CharCompareResult;
import com.galrotra.fbitext.match.model.WorkAnalyzerItem;

import java.util.List;

/**
 * @ClassName: IWordMatcher
 * @inteface: 词匹配接口
 */
public interface IWordMatcher {
    /**
     * @param titleItem    主标题
     * @param workNameItem 书名
     * @param matcherOption      匹配选项
     * @return 返回匹配结果
     */
    List<CharCompareResult> match(WorkAnalyzerItem titleItem, WorkAnalyzerItem workNameItem, MatcherOption matcherOption);
}
