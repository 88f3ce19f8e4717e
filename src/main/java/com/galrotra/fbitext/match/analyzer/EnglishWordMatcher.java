/*
 * Yields a single Raw result when an English work-name block of the same length as an English
 * title block is found in it, compared in lowercase. The result maps the match to effective and
 * real indexes on both sides; any other case gives an empty list.
 */
package com.galrotra.fbitext.match.analyzer;

import com.galrotra.fbitext.match.MatcherOption;
import com.galrotra.fbitext.match.model.CharCompareEnum;
import com.galrotra.fbitext.match.model.CharCompareResult;
import com.galrotra.fbitext.match.model.WorkAnalyzerItem;
import com.galrotra.fbitext.match.model.WorkAnalyzerItemEnum;
import com.galrotra.fbitext.match.util.KMPMatcherResult;
import com.galrotra.fbitext.match.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 英文匹配器
 */

public class EnglishWordMatcher implements IWordMatcher {
	@Override
	public List<CharCompareResult> match(WorkAnalyzerItem titleItem, WorkAnalyzerItem workNameItem,
			MatcherOption matcherOption) {
		List<CharCompareResult> list = new ArrayList<CharCompareResult>();
		// Non-English titles are never compared here, even if their text would match.
		if (titleItem.getItemType() != WorkAnalyzerItemEnum.english) {
			return list;
		}
		CharCompareResult cItem;
		String titleContentLower = titleItem.getContext().toLowerCase();
		String workContentLower = workNameItem.getContext().toLowerCase();
		// 长度相等情况下，才进行单个匹配
		if (workContentLower.length() != titleContentLower.length()) {
			return list;
		}
		// #1、判断原始标题是否存在 工作名称
		KMPMatcherResult kmp_NoWildCard = StringUtil.KMP_NoWildCard(titleContentLower, workContentLower);
		if (kmp_NoWildCard != null) {
			// 获得开始下标
			int indexOf = kmp_NoWildCard.getStartIndex();
			// The work side takes the block's own effective and real index unchanged, since the
			// whole work text is matched.
			cItem = new CharCompareResult();
			// 设置枚举类型
			cItem.setCompareResultEnum(CharCompareEnum.Raw);
			// 设置工作名称中的原始值
			cItem.setRawWorkNameValue(workNameItem.getContext());
			// 设置原始的标题中的值
			cItem.setRawTitleValue(
					titleItem.getRealContext().substring(indexOf, indexOf + workContentLower.length()));
			// 设置标题匹配值
			cItem.setMatcherTitleValue(
					titleContentLower.substring(indexOf, indexOf + workContentLower.length()));
			// 设置工作匹配名称
			cItem.setMatcherWorkNameValue(workContentLower);
			// 设置标题中的真正下标-原始匹配下标
			cItem.setTitleEffectiveIndex(titleItem.getEffectiveIndex() + indexOf);
			// 设置工作名称中的真正下标-匹配下标
			cItem.setWorkNameEffectiveIndex(workNameItem.getEffectiveIndex());
			// 设置 块
			cItem.setWordBlock(titleItem);
			// 设置工作名称中的位置
			cItem.setWorkRealIndex(workNameItem.getRealIndex());
			// 设置标题中的位置
			cItem.setTitleRealIndex(titleItem.getRealIndex() + indexOf);
			list.add(cItem);
		}
		return list;
	}

}
