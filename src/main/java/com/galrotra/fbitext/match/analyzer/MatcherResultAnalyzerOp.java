/*
 * Builds a match list by taking, for each work-name position in ascending order, the candidate
 * with the lowest title position, then prunes it with calcMatcherWeight. analyzer sorts the
 * ITitleParse candidates by work position, then title position, and groups them in a TreeMap keyed
 * by work real index. getMaxList takes the head of each group. getCalcMaxWeight and hasNext offer
 * a greedy step that picks the best next match, and a test of whether a list's last entry lies
 * further on in the title.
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
 * @ClassName: MatcherResultAnalyzerOp
 * @description: 比较结果分析
 */
public class MatcherResultAnalyzerOp implements IResultAnalyzer {

    /**
     * Supplies the candidate matches; when it is null, analyzer returns null.
     */
    ITitleParse preMatcherTitle = null;

    public MatcherResultAnalyzerOp(ITitleParse preMatcherTitle) {
        this.preMatcherTitle = preMatcherTitle;
    }

    /**
     * Scans charCompareList in order and returns the entry with the highest weight, its enum
     * weight minus 0.2 per skipped word position. Weights of zero or below never win, so it
     * returns null if no entry scores above zero.
     */
    public CharCompareResult getCalcMaxWeight(CharCompareResult lastCompareResult, List<CharCompareResult> charCompareList) {
        int lastEndIndex = 0;
        lastEndIndex = lastCompareResult.getTitleEffectiveIndex() + lastCompareResult.getRawTitleValue().length();
        double maxWeight = 0;
        CharCompareResult maxResult = null;
        for (CharCompareResult charCompareResult : charCompareList) {
            double weight = 0;
            int newEndIndex = charCompareResult.getTitleEffectiveIndex() + charCompareResult.getRawTitleValue().length();
            // The scan stops at the first entry that ends in the title before the last match ends,
            // and returns the best found so far.
            if (lastEndIndex > newEndIndex) {
                return maxResult;
            }
            if (lastCompareResult.getCompareResultEnum() == CharCompareEnum.Pinyin) {
                int pinYinLen = charCompareResult.getTitleEffectiveIndex() - (lastCompareResult.getTitleEffectiveIndex() - lastCompareResult.getWordEffectiveIndex() + lastCompareResult.getRawTitleValue().length() - 1);
                // After a Pinyin match, this writes the adjusted word index onto the candidate
                // itself, not onto a copy.
                charCompareResult.setWordEffectiveIndex(pinYinLen);
            }
            //彩蛋插入个数
            int distance = charCompareResult.getWordEffectiveIndex() - lastCompareResult.getWordEffectiveIndex() - 1;
            weight = charCompareResult.getCompareResultEnum().getWeight() - 0.2 * distance;
            if (weight > maxWeight) {
                maxWeight = weight;
                maxResult = charCompareResult;
            }
        }
        return maxResult;
    }

    /**
     * True only if the last entry of next_list has a greater title real index than nowResult. An
     * empty next_list makes get(-1) throw.
     */
    public boolean hasNext(CharCompareResult nowResult, List<CharCompareResult> next_list) {
        CharCompareResult charCompareResult = next_list.get(next_list.size() - 1);
        return charCompareResult.getTitleRealIndex() - nowResult.getTitleRealIndex() > 0;
    }

    /**
     * Takes the head of each group in key order. An empty map gives an empty list.
     */
    public List<CharCompareResult> getMaxList(Map<Integer, List<CharCompareResult>> charCompareMap) {
        List<CharCompareResult> maxCharCompareResultList = new ArrayList<>();

        if (charCompareMap.size() == 0) {
            return maxCharCompareResultList;
        }
        for (Map.Entry<Integer, List<CharCompareResult>> item : charCompareMap.entrySet()) {
            // Word effective indices are left as the candidates carry them; calcMatcherWeight uses
            // them as they stand.
            maxCharCompareResultList.add(item.getValue().get(0));
        }

        return maxCharCompareResultList;
    }

    @Override
    public List<CharCompareResult> analyzer() {
        if (preMatcherTitle == null) {
            return null;
        }
        TitlePreResult parse = preMatcherTitle.parse();
        List<CharCompareResult> compareResultAllList = parse.getCompareResultList();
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
        // Groups candidates by work real index. Since the list was sorted first, each group is
        // ordered by title real index.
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
        List<CharCompareResult> maxList = getMaxList(charCompareMap);
        // The weight is discarded; the call only removes entries whose gap to the entry before
        // exceeds their enum size.
        calcMatcherWeight(maxList);
        return maxList;
    }

    /**
     * @return 计算权重
     */
    double calcMatcherWeight(List<CharCompareResult> t_optmalCompareResult) {
        // Works from the last entry back. Each gap is the word-index difference minus one, and a
        // kept entry adds its weight minus 0.1 per gap. Example: indices 1 and 4 give a gap of 2,
        // costing 0.2, unless the enum size is below 2, in which case the entry is removed.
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
