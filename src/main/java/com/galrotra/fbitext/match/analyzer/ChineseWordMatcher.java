/*
 * Compares one title block against one Chinese work-name block and returns a CharCompareResult for
 * each hit, carrying the matched values, effective and real indexes on both sides and the title
 * block. A Chinese title is compared character by character on raw text, then optionally on
 * simplified Chinese and full pinyin, and finally as a whole on pinyin initials. An English title
 * is searched in the work's pinyin initials and for each of the work's full pinyin syllables. Any
 * other title type yields an empty list.
 */
package com.galrotra.fbitext.match.analyzer;

import com.galrotra.fbitext.match.MatcherOption;
import com.galrotra.fbitext.match.model.CharCompareEnum;
import com.galrotra.fbitext.match.model.CharCompareResult;
import com.galrotra.fbitext.match.model.ChineseWorkAnalyzerItem;
import com.galrotra.fbitext.match.model.WorkAnalyzerItem;
import com.galrotra.fbitext.match.model.WorkAnalyzerItemEnum;
import com.galrotra.fbitext.match.util.KMPMatcherResult;
import com.galrotra.fbitext.match.util.StringUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 中文匹配器
 */
public class ChineseWordMatcher implements IWordMatcher {

	@Override
	public List<CharCompareResult> match(WorkAnalyzerItem titleItem, WorkAnalyzerItem workNameItem,
			MatcherOption matcherOption) {
		List<CharCompareResult> list = new ArrayList<CharCompareResult>();
		CharCompareResult cItem;
		// 转换为中文工作分词
		ChineseWorkAnalyzerItem cWorkNameItem = (ChineseWorkAnalyzerItem) workNameItem;
		// Holds title real indexes already matched by the per-character passes, so the initials
		// pass adds no second result at those title positions.
		Set<Integer> chosenTitleIndexSet = new HashSet<Integer>();
		if (titleItem.getItemType() == WorkAnalyzerItemEnum.chinese) {
			ChineseWorkAnalyzerItem cTitleItem = (ChineseWorkAnalyzerItem) titleItem;
			String[] titleRawItemArr = cTitleItem.getRawItemArr();
			String[] workRawItemArr = cWorkNameItem.getRawItemArr();
			// Every work character is paired with every title character, so one work character may
			// produce results against several title positions. Per pair the checks run raw,
			// simplified, pinyin; the continue after a raw or simplified hit skips the later
			// checks for that pair.
			for (int i = 0; i < workRawItemArr.length; i++) {
				String workRawStr = workRawItemArr[i];
				// Pinyin and simplified arrays are read at the raw array's index, so all three
				// must share length and order.
				String workPinYinStr = cWorkNameItem.getPinyinArr()[i];
				String workSimpleZhStr = cWorkNameItem.getSimpleZhArr()[i];
				for (int j = 0; j < titleRawItemArr.length; j++) {
					String titleRawStr = titleRawItemArr[j];
					// #1、首先判断 原文是否相等
					if (titleRawStr.equals(workRawStr)) {
						cItem = new CharCompareResult();
						// 设置枚举类型
						cItem.setCompareResultEnum(CharCompareEnum.Raw);
						// 设置原始的标题中的值
						cItem.setRawTitleValue(titleRawStr);
						// 设置工作名称中的原始值
						cItem.setRawWorkNameValue(workRawStr);
						// 设置标题匹配值
						cItem.setMatcherTitleValue(titleRawStr);
						// 设置工作匹配名称
						cItem.setMatcherWorkNameValue(workRawStr);
						// 设置标题中的真正下标-原始匹配下标
						cItem.setTitleEffectiveIndex(cTitleItem.getEffectiveIndex() + j);
						// 设置工作名称中的真正下标-匹配下标
						cItem.setWorkNameEffectiveIndex(cWorkNameItem.getEffectiveIndex() + i);
						// 设置 块
						cItem.setWordBlock(titleItem);
						// 设置标题中的位置
						cItem.setTitleRealIndex(cTitleItem.getRealIndex() + j);
						// 设置工作名称中的位置
						cItem.setWorkRealIndex(cWorkNameItem.getRealIndex() + i);

						list.add(cItem);
						chosenTitleIndexSet.add(cItem.getTitleRealIndex());
						continue;
					}
					// #2、对比 简体中文
					else if (matcherOption.isMatcherTraditionalChinese()) {
						String titleSimpleZhStr = cTitleItem.getSimpleZhArr()[j];
						if (titleSimpleZhStr.equals(workSimpleZhStr)) {
							cItem = new CharCompareResult();
							// 设置枚举类型
							cItem.setCompareResultEnum(CharCompareEnum.SimpleZH);
							// 设置原始的标题中的值
							cItem.setRawTitleValue(titleRawStr);
							// 设置工作名称中的原始值
							cItem.setRawWorkNameValue(workRawStr);
							// 设置标题匹配值
							cItem.setMatcherTitleValue(titleSimpleZhStr);
							// 设置工作匹配名称
							cItem.setMatcherWorkNameValue(workSimpleZhStr);
							// 设置标题中的真正下标-原始匹配下标
							cItem.setTitleEffectiveIndex(cTitleItem.getEffectiveIndex() + j);
							// 设置工作名称中的真正下标-匹配下标
							cItem.setWorkNameEffectiveIndex(cWorkNameItem.getEffectiveIndex() + i);
							// 设置 块
							cItem.setWordBlock(titleItem);
							// 设置标题中的位置
							cItem.setTitleRealIndex(cTitleItem.getRealIndex() + j);
							// 设置工作名称中的位置
							cItem.setWorkRealIndex(cWorkNameItem.getRealIndex() + i);

							list.add(cItem);
							chosenTitleIndexSet.add(cItem.getTitleRealIndex());
							continue;
						}

					}
					// #2、对比 全拼
					if (matcherOption.isMatcherQuanPin()) {
						String titlePinYinStr = cTitleItem.getPinyinArr()[j];
						// 拼音一般忽略 大小写
						if (titlePinYinStr.toLowerCase().equals(workPinYinStr.toLowerCase())) {
							cItem = new CharCompareResult();

							// 设置枚举类型
							cItem.setCompareResultEnum(CharCompareEnum.Pinyin);
							// 设置原始的标题中的值
							cItem.setRawTitleValue(titleRawStr);
							// 设置工作名称中的原始值
							cItem.setRawWorkNameValue(workRawStr);
							// 设置标题匹配值
							cItem.setMatcherTitleValue(titlePinYinStr);
							// 设置工作匹配名称
							cItem.setMatcherWorkNameValue(workPinYinStr);
							// 设置标题中的真正下标-原始匹配下标
							cItem.setTitleEffectiveIndex(cTitleItem.getEffectiveIndex() + j);
							// 设置工作名称中的真正下标-匹配下标
							cItem.setWorkNameEffectiveIndex(cWorkNameItem.getEffectiveIndex() + i);
							// 设置 标题中的位置
							cItem.setTitleRealIndex(cTitleItem.getRealIndex() + j);
							// 设置工作名称中的位置
							cItem.setWorkRealIndex(cWorkNameItem.getRealIndex() + i);
							// 设置 块
							cItem.setWordBlock(titleItem);

							list.add(cItem);
							chosenTitleIndexSet.add(cItem.getTitleRealIndex());
						}
					}
				}
			}
			// #3、用整体进行 拼音首字母 匹配
			if (matcherOption.isMatcherPinYinShouZiMu()) {
				String workPinyinShouZiMu = String.join("", cWorkNameItem.getPinyinShouzimu());
				String titlePinyinShouZiMu = String.join("", cTitleItem.getPinyinShouzimu());
				KMPMatcherResult kmp_NoWildCard = StringUtil.KMP_NoWildCard(workPinyinShouZiMu, titlePinyinShouZiMu);
				if (kmp_NoWildCard != null) {
					// k walks the hit span in the work initials and k minus the start index is the
					// title offset; for work initials abcd and title initials bc the span is 1 to
					// 3, giving pairs work 1 with title 0 and work 2 with title 1. Initials
					// positions are used directly as context positions, so each context character
					// must have exactly one initial.
					for (int k = kmp_NoWildCard.getStartIndex(); k < kmp_NoWildCard.getEndIndex(); k++) {
						cItem = new CharCompareResult();
						// 设置枚举类型
						cItem.setCompareResultEnum(CharCompareEnum.PinyinShouZiMu);
						// 设置原始的标题中的值
						cItem.setRawTitleValue(
								String.valueOf(titleItem.getContext().charAt(k - kmp_NoWildCard.getStartIndex())));
						// 设置标题匹配值
						cItem.setMatcherTitleValue(
								String.valueOf(titlePinyinShouZiMu.charAt(k - kmp_NoWildCard.getStartIndex())));
						cItem.setRawWorkNameValue(String.valueOf(cWorkNameItem.getContext().charAt(k)));
						cItem.setMatcherWorkNameValue(String.valueOf(workPinyinShouZiMu.charAt(k)));
						// 设置标题中的真正下标-原始匹配下标
						cItem.setTitleEffectiveIndex(
								cTitleItem.getEffectiveIndex() + (k - kmp_NoWildCard.getStartIndex()));
						// 设置工作名称中的真正下标-匹配下标
						cItem.setWorkNameEffectiveIndex(cWorkNameItem.getEffectiveIndex() + k);
						// 设置标题中的位置
						cItem.setTitleRealIndex(cTitleItem.getRealIndex() + (k - kmp_NoWildCard.getStartIndex()));
						
						// 设置工作名称中的位置
						cItem.setWorkRealIndex(cWorkNameItem.getRealIndex() + k);
						// 设置 块
						cItem.setWordBlock(titleItem);

						// 如果 不包含相同的中文分词结果
						if (!chosenTitleIndexSet.contains(cItem.getTitleRealIndex())) {
							list.add(cItem);
						}
					}
				}
			}
		} else if (titleItem.getItemType() == WorkAnalyzerItemEnum.english) {
			// # a、全文进行匹配
			// 工作的 首字母全文的
			String workPinyinShouZiMu = String.join("", cWorkNameItem.getPinyinShouzimu());
			// indexOf is case-sensitive, so only lowercase initials can match the lowercased
			// title.
			String titleLower = titleItem.getContext().toLowerCase();
			// A non-empty title keeps substring(0, 1) in the fallback valid, and a title longer
			// than the initials could never be found.
			if (matcherOption.isMatcherPinYinShouZiMu() && titleLower.length() <= workPinyinShouZiMu.length() && titleLower.length() > 0) {
				int indexStart = 0;
				boolean isMatcherPYSZM = false;
				// Finds every occurrence, overlapping ones included, because each search restarts
				// one past the last hit; for initials abab and title ab the hits at 0 and 2 yield
				// four results, one per title letter per hit.
				while (indexStart >= 0) {
					indexStart = workPinyinShouZiMu.indexOf(titleLower, indexStart);
					if (indexStart < 0) {
						break;
					}
					for (int i = 0; i < titleLower.length(); i++) {
						// Letter i pairs with the single work character at indexStart + i.
						String cWorkItemMatcherStr = cWorkNameItem.getContext().substring(indexStart + i,
								indexStart + i + 1);
						cItem = new CharCompareResult();
						// 设置枚举类型
						cItem.setCompareResultEnum(CharCompareEnum.PinyinShouZiMu);
						// 设置工作名称中的原始值
						cItem.setRawWorkNameValue(cWorkItemMatcherStr);
						// 设置原始的标题中的值
						cItem.setRawTitleValue(String.valueOf(titleItem.getRealContext().charAt(i)));
						// 设置标题匹配值
						cItem.setMatcherTitleValue(String.valueOf(titleItem.getContext().charAt(i)));
						// 设置工作匹配名称
						cItem.setMatcherWorkNameValue(workPinyinShouZiMu.substring(indexStart + i, indexStart + i + 1));
						// 设置标题中的真正下标-原始匹配下标
						cItem.setTitleEffectiveIndex(titleItem.getEffectiveIndex() + i);
						// 设置工作名称中的真正下标-匹配下标
						cItem.setWorkNameEffectiveIndex(cWorkNameItem.getEffectiveIndex() + indexStart + i);
						// 设置标题中的位置
						cItem.setTitleRealIndex(titleItem.getRealIndex() + i);
						// 设置工作名称中的位置
						cItem.setWorkRealIndex(cWorkNameItem.getRealIndex() + indexStart + i);
						// 设置 块
						cItem.setWordBlock(titleItem);

						list.add(cItem);
					}
					isMatcherPYSZM = true;
					// 从下一个位置继续查找
					indexStart++;
				}
				// Fallback when the whole title never appears: only its first letter is looked up,
				// and only that letter's first occurrence yields a single result.
				if (!isMatcherPYSZM) {
					// 进行 首字母匹配，先判断第一个字母是否匹配
					String firstKey = titleLower.substring(0, 1);
					indexStart = workPinyinShouZiMu.indexOf(firstKey);
					if (indexStart >= 0) {
						String cWorkItemMatcherStr = cWorkNameItem.getContext().substring(indexStart, indexStart + 1);
						cItem = new CharCompareResult();
						// 设置枚举类型
						cItem.setCompareResultEnum(CharCompareEnum.PinyinShouZiMu);
						// 设置工作名称中的原始值
						cItem.setRawWorkNameValue(cWorkItemMatcherStr);
						// 设置原始的标题中的值
						cItem.setRawTitleValue(titleItem.getRealContext().substring(0, 1));
						// 设置标题匹配值
						cItem.setMatcherTitleValue(firstKey);
						// 设置工作匹配名称
						cItem.setMatcherWorkNameValue(workPinyinShouZiMu.substring(indexStart, indexStart + 1));
						// 设置标题中的真正下标-原始匹配下标
						cItem.setTitleEffectiveIndex(titleItem.getEffectiveIndex());
						// 设置工作名称中的真正下标-匹配下标
						cItem.setWorkNameEffectiveIndex(cWorkNameItem.getEffectiveIndex() + indexStart);
						// 设置 块
						cItem.setWordBlock(titleItem);
						// 设置标题中的位置
						cItem.setTitleRealIndex(titleItem.getRealIndex());
						// 设置工作名称中的位置
						cItem.setWorkRealIndex(cWorkNameItem.getRealIndex() + indexStart);

						list.add(cItem);
					}
				}
			}
			// 拼音全匹配 判断
			String[] pinyinArr = matcherOption.isMatcherQuanPin() ? cWorkNameItem.getPinyinArr() : new String[0];
			for (int i = 0; i < pinyinArr.length; i++) {
				// 将工作名称进行处理
				String workPinYinStr = cWorkNameItem.getPinyinArr()[i].toLowerCase();
				// #1、首先判断是否存在于整体文本中
				int indexStart = titleLower.indexOf(workPinYinStr);
				// 判断是否存在位置，如果不存在 不进行任何处理
				if (indexStart >= 0) {
					cItem = new CharCompareResult();
					// 设置枚举类型
					cItem.setCompareResultEnum(CharCompareEnum.Pinyin);
					// 设置工作名称中的原始值
					cItem.setRawWorkNameValue(cWorkNameItem.getRawItemArr()[i]);
					// 设置原始的标题中的值
					cItem.setRawTitleValue(
							titleItem.getRealContext().substring(indexStart, indexStart + workPinYinStr.length()));
					// 设置标题匹配值
					cItem.setMatcherTitleValue(titleLower.substring(indexStart, indexStart + workPinYinStr.length()));
					// 设置工作匹配名称
					cItem.setMatcherWorkNameValue(workPinYinStr);
					// 设置标题中的真正下标-原始匹配下标
					cItem.setTitleEffectiveIndex(titleItem.getEffectiveIndex() + indexStart);
					// 设置工作名称中的真正下标-匹配下标
					cItem.setWorkNameEffectiveIndex(cWorkNameItem.getEffectiveIndex() + i);
					// 设置 块
					cItem.setWordBlock(titleItem);
					// 设置标题中的位置
					cItem.setTitleRealIndex(titleItem.getRealIndex() + indexStart);
					// 设置工作名称中的位置
					cItem.setWorkRealIndex(cWorkNameItem.getRealIndex() + i);

					list.add(cItem);
				}
			}
		}
		return list;
	}

}
