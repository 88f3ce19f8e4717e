/*
 * Matches a title item against a work-name item when both are numbers with equal text. It returns
 * one Raw result spanning the whole number, or an empty list otherwise.
 */
package com.galrotra.fbitext.match.analyzer;

import com.galrotra.fbitext.match.MatcherOption;
import com.galrotra.fbitext.match.model.CharCompareEnum;
import com.galrotra.fbitext.match.model.CharCompareResult;
import com.galrotra.fbitext.match.model.WorkAnalyzerItem;
import com.galrotra.fbitext.match.model.WorkAnalyzerItemEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: NumberWordMatcher
 * @inteface: 数字词匹配
 */
public class NumberWordMatcher implements IWordMatcher {
    @Override
    public List<CharCompareResult> match(WorkAnalyzerItem titleItem, WorkAnalyzerItem workNameItem, MatcherOption matcherOption) {
        List<CharCompareResult> list = new ArrayList<>();
        //数字(标题和书名对应的数字相同)
        if (titleItem.getItemType() == WorkAnalyzerItemEnum.number && workNameItem.getItemType() == WorkAnalyzerItemEnum.number && titleItem.getContext().equals(workNameItem.getContext())) {
            CharCompareResult cItem = new CharCompareResult();
            cItem.setCompareResultEnum(CharCompareEnum.Raw);
            cItem.setRawTitleValue(titleItem.getContext());
            // For an exact match, the matched values are the raw texts themselves.
            cItem.setMatcherTitleValue(cItem.getRawTitleValue());
            cItem.setRawWorkNameValue(workNameItem.getContext());
            cItem.setMatcherWorkNameValue(cItem.getRawWorkNameValue());
            // The indices are the items' starting positions, since the result covers each whole
            // item.
            cItem.setTitleEffectiveIndex(titleItem.getEffectiveIndex());
            cItem.setWorkNameEffectiveIndex(workNameItem.getEffectiveIndex());
            cItem.setWordBlock(titleItem);
            cItem.setWorkRealIndex(workNameItem.getRealIndex());
            cItem.setTitleRealIndex(titleItem.getRealIndex());
            list.add(cItem);
        }
        return list;
    }
}
