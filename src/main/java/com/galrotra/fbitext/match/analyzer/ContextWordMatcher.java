/*
 * Chooses a matcher by the work-name item's type (chinese, english or number), with any other type
 * falling back to OtherWordMatcher. It returns that matcher's results for the title item
 * unchanged.
 */
package com.galrotra.fbitext.match.analyzer;

import com.galrotra.fbitext.match.MatcherOption;
import com.galrotra.fbitext.match.model.CharCompareResult;
import com.galrotra.fbitext.match.model.WorkAnalyzerItem;
import com.galrotra.fbitext.match.model.WorkAnalyzerItemEnum;

import java.util.List;

/**
 * 内容匹配器
 */
public class ContextWordMatcher implements IWordMatcher {

	@Override
	public List<CharCompareResult> match(WorkAnalyzerItem titleItem, WorkAnalyzerItem workNameItem,
			MatcherOption matcherOption) {
		// A new matcher is built per call; the Chinese and English matchers hold no fields.
		IWordMatcher wordMatcher = null;
		if (workNameItem.getItemType() == WorkAnalyzerItemEnum.chinese) {
			wordMatcher = new ChineseWordMatcher();
		} else if (workNameItem.getItemType() == WorkAnalyzerItemEnum.english) {
			wordMatcher = new EnglishWordMatcher();
		} else if (workNameItem.getItemType() == WorkAnalyzerItemEnum.number) {
			wordMatcher = new NumberWordMatcher();
		} else {
			wordMatcher = new OtherWordMatcher();
		}
		return wordMatcher.match(titleItem, workNameItem, matcherOption);
	}

}
