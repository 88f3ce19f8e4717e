/*
 * Picks the best chain of character matches between a title and a work name. analyzer takes every
 * candidate match from the ITitleParse and sorts them by title position, then work position. It
 * starts a chain at each candidate, and getMatcherList grows it into every ordered,
 * non-overlapping chain, collecting them all in one shared list. calcMatcherWeight scores each
 * chain and drops entries that sit too far from the one before them. The highest-scoring chain
 * wins if it is at least as long as the best so far. MatcherHelper.calcRealDistance is run on each
 * scored chain and again on the winner.
 */
package com.galrotra.fbitext.match.analyzer;

import com.galrotra.fbitext.match.model.CharCompareEnum;
import com.galrotra.fbitext.match.model.CharCompareResult;
import com.galrotra.fbitext.match.model.TitlePreResult;
import com.galrotra.fbitext.match.parse.ITitleParse;
import com.galrotra.fbitext.match.util.MatcherHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * @ClassName: MatchResultParseAnalyzer
 * @description: 比较结果分析
 */
public class MatchResultParseAnalyzer implements IResultAnalyzer {

	/**
	 * Supplies the candidate matches; when it is null, analyzer returns null rather than a list.
	 */
	ITitleParse preMatcherTitle = null;
	public MatchResultParseAnalyzer(ITitleParse preMatcherTitle){
		this.preMatcherTitle = preMatcherTitle;
	}

	@Override
	public List<CharCompareResult> analyzer() {
		if (preMatcherTitle == null) {
			return null;
		}
		TitlePreResult parse = preMatcherTitle.parse();
		List<CharCompareResult> compareResultAllList = parse.getCompareResultList();
		// Sorting by title real index, then work real index, puts candidates in order, so
		// getMatcherList only has to look forward from position i+1.
		compareResultAllList.sort(new Comparator<CharCompareResult>() {
			@Override
			public int compare(CharCompareResult o1, CharCompareResult o2) {
				int result =  o1.getTitleRealIndex() - o2.getTitleRealIndex();
				if(result ==0 ){
					result = o1.getWorkRealIndex() - o2.getWorkRealIndex();
				}
				return result;
			}
		});
		double maxWeight = 0;
		int maxCount = 0;
		List<CharCompareResult> optmalCompareResult = new ArrayList<>();
		List<List<CharCompareResult>> allResultList = new ArrayList<>();
		// Every candidate opens its own one-element chain, so the collected chains cover each
		// possible first match.
		for (int i = 0; i < compareResultAllList.size(); i++) {
			List<CharCompareResult> t_optmalCompareResult = new ArrayList<>();
			CharCompareResult lastCompareResult = compareResultAllList.get(i);
			t_optmalCompareResult.add(lastCompareResult);
			getMatcherList(compareResultAllList,lastCompareResult, i+1,t_optmalCompareResult,allResultList);
		}

		// Chains shorter than the current winner are skipped without scoring. Because maxWeight
		// starts at 0, a chain must score above zero to win; if none does, the result stays the
		// empty list.
		for (List<CharCompareResult> list : allResultList) {
			if(list.size()<maxCount){
				continue;
			}
			double calcMatcherWeight = calcMatcherWeight(list);
			if(calcMatcherWeight >maxWeight){
				optmalCompareResult = list;
				maxWeight = calcMatcherWeight;
				maxCount = list.size();
			}
		}
		// A winner made of a single Pinyin or PinyinShouZiMu match is emptied, so a lone pinyin
		// hit is returned as no match.
		if (optmalCompareResult.size() == 1 && (optmalCompareResult.get(0).getCompareResultEnum()==CharCompareEnum.Pinyin || optmalCompareResult.get(0).getCompareResultEnum() == CharCompareEnum.PinyinShouZiMu)) {
			optmalCompareResult.clear();
		}
		MatcherHelper.calcRealDistance(optmalCompareResult);
		return optmalCompareResult;
	}

	/**
	 * Recursively extends the chain with every later match that does not overlap the last one in
	 * title or work name, adding each extended chain and, at a dead end, the chain itself to
	 * allResultList.
	 */
	public void getMatcherList(List<CharCompareResult> compareResultAllList, CharCompareResult lastCompareResult, int i, List<CharCompareResult> optmalCompareResult, List<List<CharCompareResult>> allResultList) {
		int lastEndIndex =  0;
		int lastWorkEndIndex =  0;
		lastEndIndex = lastCompareResult.getTitleEffectiveIndex()+lastCompareResult.getRawTitleValue().length();
		boolean isMatcher = false;
		lastWorkEndIndex = lastCompareResult.getWorkNameEffectiveIndex()+lastCompareResult.getRawWorkNameValue().length();
		int t_firstEndIndex = Integer.MAX_VALUE;
		int t_firstWorkEndIndex = Integer.MAX_VALUE;
		for (int j = i; j < compareResultAllList.size(); j++) {
			CharCompareResult nextResult = compareResultAllList.get(j);
			// Rejects any match that starts before the end of the last match, in either the title
			// or the work name.
			if(nextResult.getWorkNameEffectiveIndex()<lastWorkEndIndex || nextResult.getTitleEffectiveIndex()<lastEndIndex){
				continue;
			}
			// The title gap must be at least the work-name gap. If the last match ends at title 3
			// and work 2, a match at title 5, work 3 passes (2 >= 1). One at title 4, work 4 is
			// skipped (1 < 2).
			if(nextResult.getTitleEffectiveIndex()-lastEndIndex < nextResult.getWorkNameEffectiveIndex()-lastWorkEndIndex){
				continue;
			}
			// A match that can also follow the first one taken here is reached through it, so the
			// chains that skip that first match are not built.
			if(nextResult.getWorkNameEffectiveIndex()>=t_firstWorkEndIndex && nextResult.getTitleEffectiveIndex()-t_firstEndIndex >= nextResult.getWorkNameEffectiveIndex()-t_firstWorkEndIndex){
				continue;
			}
			// Only the first match accepted in this call sets these ends; the test above compares
			// later candidates against them.
			if(t_firstEndIndex==Integer.MAX_VALUE){
				t_firstEndIndex = nextResult.getTitleEffectiveIndex()+nextResult.getRawTitleValue().length();
				t_firstWorkEndIndex = nextResult.getWorkNameEffectiveIndex()+nextResult.getRawWorkNameValue().length();
			}
			List<CharCompareResult> t_compareResultList = new ArrayList<>();
			t_compareResultList.addAll(optmalCompareResult);
			t_compareResultList.add(nextResult);
			isMatcher = true;
			getMatcherList(compareResultAllList,nextResult, j+1,t_compareResultList,allResultList);
			// The extended chain itself is stored once all of its own extensions have been
			// collected.
			allResultList.add(t_compareResultList);
		}
		// No later match fitted, so a copy of the chain as it stands is recorded as a finished
		// chain.
		if(!isMatcher){
			List<CharCompareResult> t_compareResultList = new ArrayList<>();
			t_compareResultList.addAll(optmalCompareResult);
			allResultList.add(t_compareResultList);
		}
	}

	/**
	 * @param t_optmalCompareResult      计算权重
	 */
	double calcMatcherWeight(List<CharCompareResult> t_optmalCompareResult){
		// Walks backwards from the last match. Each match adds its enum weight minus 0.1 per word
		// position skipped since the previous match; the first match adds its full weight. For
		// example, word indices 2 then 5 give a distance of 2, so the later match adds its weight
		// minus 0.2, as long as its enum size is at least 2.
		double weight = 0.0;
		MatcherHelper.calcRealDistance(t_optmalCompareResult);
		for (int i = t_optmalCompareResult.size() -1; i >=0; i--) {
			CharCompareResult nowCharCompareResult = t_optmalCompareResult.get(i);
			CharCompareResult lastCharCompareResult = null;
			if(i>0){
				lastCharCompareResult = t_optmalCompareResult.get(i-1);
			}
			if(lastCharCompareResult ==null){
				weight +=nowCharCompareResult.getCompareResultEnum().getWeight();
				break;
			}
			//彩蛋插入个数
			int distance = nowCharCompareResult.getWordEffectiveIndex() - lastCharCompareResult.getWordEffectiveIndex()-1;
			if(nowCharCompareResult.getCompareResultEnum().getSize()<distance){
				// A match whose gap exceeds its enum size is removed from the passed list itself,
				// so the caller's chain gets shorter. The removal at i does not shift earlier
				// entries, so the next step still compares i-1 with i-2.
				t_optmalCompareResult.remove(i);
			}else{
				weight += (nowCharCompareResult.getCompareResultEnum().getWeight() - distance*0.1);
			}
		}
		return weight;
	}

}
