/*
 * Produces a Raw match for every pair of equal characters between a title item and a work-name
 * item. It compares each work-name character with each title character, so an item of length m
 * against one of length n takes m×n comparisons. Each result records one character from each side,
 * with its indices offset from the item's start.
 */
package com.galrotra.fbitext.match.analyzer;

import com.galrotra.fbitext.match.MatcherOption;
import com.galrotra.fbitext.match.model.CharCompareEnum;
import com.galrotra.fbitext.match.model.CharCompareResult;
import com.galrotra.fbitext.match.model.WorkAnalyzerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: OtherWordMatcher
 * @inteface: 其他词匹配
 */
public class OtherWordMatcher implements IWordMatcher {
    @Override
    public List<CharCompareResult> match(WorkAnalyzerItem titleItem, WorkAnalyzerItem workNameItem, MatcherOption matcherOption) {
        List<CharCompareResult> list = new ArrayList<>();
        String titleContext = titleItem.getContext();
        String workNameContext = workNameItem.getContext();
        for (int i = 0; i < workNameContext.length(); i++) {
            for (int j = 0; j < titleContext.length(); j++) {
                // The comparison is exact on UTF-16 chars, so a repeated character matches at
                // every position. For example, work-name "a" against title "aba" gives two
                // results, at title offsets 0 and 2.
                if (workNameContext.charAt(i) == titleContext.charAt(j)) {
                    CharCompareResult cItem = new CharCompareResult();
                    cItem.setCompareResultEnum(CharCompareEnum.Raw);
                    cItem.setRawTitleValue(String.valueOf(titleContext.charAt(j)));
                    cItem.setMatcherTitleValue(cItem.getRawTitleValue());
                    cItem.setRawWorkNameValue(String.valueOf(workNameContext.charAt(i)));
                    cItem.setMatcherWorkNameValue(cItem.getRawWorkNameValue());
                    // The effective and real indices add the character's offset within the item to
                    // the item's starting index.
                    cItem.setTitleEffectiveIndex(titleItem.getEffectiveIndex() + j);
                    cItem.setWorkNameEffectiveIndex(workNameItem.getEffectiveIndex() + i);
                    cItem.setWordBlock(titleItem);
                    cItem.setWorkRealIndex(workNameItem.getRealIndex() + i);
                    cItem.setTitleRealIndex(titleItem.getRealIndex() + j);
                    list.add(cItem);
                }
            }
        }
        return list;
    }
}
