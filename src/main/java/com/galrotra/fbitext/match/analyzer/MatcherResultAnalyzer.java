/*
 * Chooses the best chain of character matches between a title and a work name, counting gaps after
 * a pinyin match in a special way. analyzer takes the candidates from the ITitleParse. When there
 * are too many, it hands them to fastAnalyzer, which keeps one candidate per work-name position.
 * Otherwise it sorts them by title position, and getMatcherList builds every ordered,
 * non-overlapping chain. Each chain uses clones whose word effective index starts at the title
 * effective index. calcMatcherWeight scores each chain and prunes distant entries. The
 * best-scoring chain is returned, unless it is a lone pinyin match.
 */
package com.galrotra.fbitext.match.analyzer;

import com.galrotra.fbitext.match.model.CharCompareEnum;
import com.galrotra.fbitext.match.model.CharCompareResult;
import com.galrotra.fbitext.match.model.TitlePreResult;
import com.galrotra.fbitext.match.parse.ITitleParse;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * @ClassName: MatcherResultAnalyzer
 * @description: 比较结果分析
 */
public class MatcherResultAnalyzer implements IResultAnalyzer {

	/**
	 * Supplies the candidate matches; when it is null, analyzer returns null.
	 */
	ITitleParse preMatcherTitle = null;

	public MatcherResultAnalyzer(ITitleParse preMatcherTitle) {
		this.preMatcherTitle = preMatcherTitle;
	}

	/**
	 * Fast path: takes the first candidate at each work-name position, in ascending order, with no
	 * search over chains.
	 */
	private List<CharCompareResult> fastAnalyzer(TitlePreResult parse) {
		List<CharCompareResult> compareResultAllList = parse.getCompareResultList();
		// Sorting by work real index, then title real index, puts the candidate with the lowest
		// title position first in each work-position group.
		compareResultAllList.sort(new Comparator<CharCompareResult>() {
			@Override
			public int compare(CharCompareResult o1, CharCompareResult o2) {
				int result = o1.getWorkRealIndex() - o2.getWorkRealIndex();
				if (result == 0) {
					result = o1.getTitleRealIndex() - o2.getTitleRealIndex();
				}
				return result;
			}
		});
		// The TreeMap iterates its keys in ascending order, so the groups come out in work-name
		// order.
		Map<Integer, List<CharCompareResult>> charCompareMap = new TreeMap<>();
		for (CharCompareResult charCompareResult : compareResultAllList) {
			int workRealIndex = charCompareResult.getWorkRealIndex();
			if (charCompareMap.containsKey(workRealIndex)) {
				List<CharCompareResult> list = charCompareMap.get(workRealIndex);
				list.add(charCompareResult);
				continue;
			}
			List<CharCompareResult> list = new ArrayList<>();
			list.add(charCompareResult);
			charCompareMap.put(workRealIndex, list);
		}

		List<CharCompareResult> maxList = new ArrayList<>();
		if (charCompareMap.size() == 0) {
			return maxList;
		}
		//宽进逻辑,只取第一个数据
		for (Map.Entry<Integer, List<CharCompareResult>> item : charCompareMap.entrySet()) {
			CharCompareResult lastCompareResult = null;
			if (maxList.size() > 0) {
				lastCompareResult = maxList.get(maxList.size() - 1);
			}
			// Only the first candidate of each group is kept, and the others are ignored.
			CharCompareResult nextResult = item.getValue().get(0);
			CharCompareResult nextClone = nextResult.clone();
			// The word index is set on the clone, not on the shared candidate.
			nextClone.setWordEffectiveIndex(nextResult.getTitleEffectiveIndex());
			if (lastCompareResult != null && lastCompareResult.getCompareResultEnum() == CharCompareEnum.Pinyin) {
				// After a Pinyin match, the word index keeps the previous match's offset between
				// title and word index and counts its title span as one position. Example: the
				// last match has title 4, word 4 and raw title length 3, and the next has title 7.
				// Then 7 − (4 − 4 + 3 − 1) = 5, so calcMatcherWeight sees a distance of 5 − 4 − 1
				// = 0.
				int pinYinLen = nextClone.getTitleEffectiveIndex() - (lastCompareResult.getTitleEffectiveIndex() - lastCompareResult.getWordEffectiveIndex() + lastCompareResult.getRawTitleValue().length() - 1);
				nextClone.setWordEffectiveIndex(pinYinLen);
			}
			maxList.add(nextClone);
		}

		// The weight is discarded; the call runs for its pruning, which removes too-distant
		// entries from maxList.
		calcMatcherWeight(maxList);
		return maxList;
	}

	@Override
	public List<CharCompareResult> analyzer() {
		if (preMatcherTitle == null) {
			return null;
		}
		TitlePreResult parse = preMatcherTitle.parse();
		List<CharCompareResult> compareResultAllList = parse.getCompareResultList();
		//数组交叉度大于3或数量大于45,直接取第一个有效数据
		if (compareResultAllList.size() > parse.getWorkName().length() * 3 || compareResultAllList.size() > 45) {
			// Taken when there are more than three candidates per work-name character, or more
			// than 45 in total. For example, a 10-character work name with 31 candidates uses the
			// fast path (31 > 30).
			return fastAnalyzer(parse);
		}
		compareResultAllList.sort(new Comparator<CharCompareResult>() {
			@Override
			public int compare(CharCompareResult o1, CharCompareResult o2) {
				int result = o1.getTitleRealIndex() - o2.getTitleRealIndex();
				if (result == 0) {
					result = o1.getWorkRealIndex() - o2.getWorkRealIndex();
				}
				return result;
			}
		});
		double maxWeight = 0;
		int maxCount = 0;
		List<CharCompareResult> optmalCompareResult = new ArrayList<>();
		List<List<CharCompareResult>> allResultList = new ArrayList<>();
		for (int i = 0; i < compareResultAllList.size(); i++) {
			List<CharCompareResult> t_optmalCompareResult = new ArrayList<>();
			CharCompareResult lastCompareResult = compareResultAllList.get(i);
			CharCompareResult lastCompareResultClone = lastCompareResult.clone();
			// The chain starts with the word index equal to the title index; getMatcherList
			// derives the later indices from this one.
			lastCompareResultClone.setWordEffectiveIndex(lastCompareResult.getTitleEffectiveIndex());
			t_optmalCompareResult.add(lastCompareResultClone);
			getMatcherList(compareResultAllList, lastCompareResultClone, i + 1, t_optmalCompareResult, allResultList);
		}

		// Chains shorter than the current winner are not scored. A chain needs a weight above zero
		// to win; otherwise an empty list is returned.
		for (List<CharCompareResult> list : allResultList) {
			if (list.size() < maxCount) {
				continue;
			}
			double calcMatcherWeight = calcMatcherWeight(list);
			if (calcMatcherWeight > maxWeight) {
				optmalCompareResult = list;
				maxWeight = calcMatcherWeight;
				maxCount = list.size();
			}
		}
		// A single Pinyin or PinyinShouZiMu match alone is treated as no match and cleared.
		if (optmalCompareResult.size() == 1 && (optmalCompareResult.get(0).getCompareResultEnum() == CharCompareEnum.Pinyin || optmalCompareResult.get(0).getCompareResultEnum() == CharCompareEnum.PinyinShouZiMu)) {
			optmalCompareResult.clear();
		}
		return optmalCompareResult;
	}

	/**
	 * Grows the chain recursively with each later match that is clear of the last one in both
	 * strings and whose title gap is at least its work gap. Each extended chain, and each chain
	 * that can grow no further, is added to allResultList. Matches that could also follow the
	 * first accepted match are skipped, since they are reached through that match.
	 */
	public void getMatcherList(List<CharCompareResult> compareResultAllList, CharCompareResult lastCompareResult, int i, List<CharCompareResult> optmalCompareResult, List<List<CharCompareResult>> allResultList) {
		int lastEndIndex = 0;
		int lastWorkEndIndex = 0;
		lastEndIndex = lastCompareResult.getTitleEffectiveIndex() + lastCompareResult.getRawTitleValue().length();
		boolean isMatcher = false;
		lastWorkEndIndex = lastCompareResult.getWorkNameEffectiveIndex() + lastCompareResult.getRawWorkNameValue().length();
		int t_firstEndIndex = Integer.MAX_VALUE;
		int t_firstWorkEndIndex = Integer.MAX_VALUE;
		for (int j = i; j < compareResultAllList.size(); j++) {
			CharCompareResult nextResult = compareResultAllList.get(j);
			if (nextResult.getWorkNameEffectiveIndex() < lastWorkEndIndex || nextResult.getTitleEffectiveIndex() < lastEndIndex) {
				continue;
			}
			if (nextResult.getTitleEffectiveIndex() - lastEndIndex < nextResult.getWorkNameEffectiveIndex() - lastWorkEndIndex) {
				continue;
			}
			// A match that can also follow the first one taken here is reached through it, so the
			// chains that skip that first match are not built.
			if (nextResult.getWorkNameEffectiveIndex() >= t_firstWorkEndIndex && nextResult.getTitleEffectiveIndex() - t_firstEndIndex >= nextResult.getWorkNameEffectiveIndex() - t_firstWorkEndIndex) {
				continue;
			}
			if (t_firstEndIndex == Integer.MAX_VALUE) {
				t_firstEndIndex = nextResult.getTitleEffectiveIndex() + nextResult.getRawTitleValue().length();
				t_firstWorkEndIndex = nextResult.getWorkNameEffectiveIndex() + nextResult.getRawWorkNameValue().length();
			}
			List<CharCompareResult> t_compareResultList = new ArrayList<>();
			t_compareResultList.addAll(optmalCompareResult);
			CharCompareResult nextClone = nextResult.clone();
			// Each chain gets its own clone, because the same candidate can appear in many chains
			// with different word indices.
			nextClone.setWordEffectiveIndex(nextResult.getTitleEffectiveIndex());
			if (lastCompareResult.getCompareResultEnum() == CharCompareEnum.Pinyin) {
				//计算单词的插入个数
				int pinYinLen = nextClone.getTitleEffectiveIndex() - (lastCompareResult.getTitleEffectiveIndex() - lastCompareResult.getWordEffectiveIndex() + lastCompareResult.getRawTitleValue().length() - 1);
				// The same pinyin adjustment as in fastAnalyzer. With the last match at title 4,
				// word 4 and raw length 3, a next title index of 7 gives a word index of 5.
				nextClone.setWordEffectiveIndex(pinYinLen);
			}
			t_compareResultList.add(nextClone);
			isMatcher = true;
			// The recursion uses the clone, so the adjusted word index carries into the next
			// step's pinyin calculation.
			getMatcherList(compareResultAllList, nextClone, j + 1, t_compareResultList, allResultList);
			allResultList.add(t_compareResultList);
		}
		if (!isMatcher) {
			List<CharCompareResult> t_compareResultList = new ArrayList<>();
			t_compareResultList.addAll(optmalCompareResult);
			allResultList.add(t_compareResultList);
		}
	}

	/**
	 * @return 计算权重
	 */
	double calcMatcherWeight(List<CharCompareResult> t_optmalCompareResult) {
		// Scans from the last entry back to the first. An entry whose word-index gap to its
		// predecessor exceeds its enum size is removed from the list; otherwise it adds its weight
		// minus 0.1 per gap position. The first entry adds its full weight. Example: word indices
		// 3 and 4 give a gap of 0, so the full weight is added.
		double weight = 0.0;
		for (int i = t_optmalCompareResult.size() - 1; i >= 0; i--) {
			CharCompareResult nowCharCompareResult = t_optmalCompareResult.get(i);
			CharCompareResult lastCharCompareResult = null;
			if (i > 0) {
				lastCharCompareResult = t_optmalCompareResult.get(i - 1);
			}
			if (lastCharCompareResult == null) {
				weight += nowCharCompareResult.getCompareResultEnum().getWeight();
				break;
			}
			//彩蛋插入个数
			int distance = nowCharCompareResult.getWordEffectiveIndex() - lastCharCompareResult.getWordEffectiveIndex() - 1;
			if (nowCharCompareResult.getCompareResultEnum().getSize() < distance) {
				t_optmalCompareResult.remove(i);
			} else {
				weight += (nowCharCompareResult.getCompareResultEnum().getWeight() - distance * 0.1);
			}
		}
		return weight;
	}
}
