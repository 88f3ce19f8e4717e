/*
 * Scores a match from the joined work-name edit-distance score minus a penalty for how far the
 * title's real spacing departs from its effective spacing between neighbouring blocks. It walks
 * the blocks once, counting exact or simplified-Chinese matches and adding each pair's penalty. A
 * single exact block, or a perfect joined match over more than four blocks, returns before the
 * penalty is subtracted.
 */
package com.galrotra.fbitext.match.score.impl;

import com.galrotra.fbitext.match.algorithm.OptimizeEditDistanceAlgorithm;
import com.galrotra.fbitext.match.model.CharCompareEnum;
import com.galrotra.fbitext.match.model.CharCompareResult;
import com.galrotra.fbitext.match.model.TextMatchResult;
import com.galrotra.fbitext.match.score.IMatcherScore;
import com.galrotra.fbitext.match.score.MatcherResultContext;

public class ToWeightMatcherResultScore implements IMatcherScore {

    private MatcherResultContext context;

    public OptimizeEditDistanceAlgorithm optionEditDistance = new OptimizeEditDistanceAlgorithm();

    public ToWeightMatcherResultScore(MatcherResultContext context) {
        this.context = context;
    }

    @Override
    public double getScore() {

        CharCompareResult[] matcherResult = context.getMatcherResult();
        if (context == null || matcherResult == null || matcherResult.length == 0) return 0;

        int matcherLen = matcherResult.length;
        int rawMatcherCount = 0;//原始匹配数
        int realDistanceCount = 0;//原始字符之间的距离和

        int distanceCount = 0; //字符之间的距离和
        StringBuilder sb_title = new StringBuilder();

        // The first block is handled before the loop because each step compares a block with the
        // one before it.
        CharCompareResult lastCompareResult = matcherResult[0];


        sb_title.append(lastCompareResult.getRawWorkNameValue());

        if (lastCompareResult.getCompareResultEnum() == CharCompareEnum.Raw || lastCompareResult.getCompareResultEnum() == CharCompareEnum.SimpleZH) {
            rawMatcherCount++;
        }
        int workName_len = context.getParseWorkName().getContext().length();

        double weight = 0;

        double simOrder = 0;

        for (int i = 1; i < matcherLen; i++) {

            CharCompareResult charCompareResult = matcherResult[i];

            if (charCompareResult.getCompareResultEnum() == CharCompareEnum.Raw || charCompareResult.getCompareResultEnum() == CharCompareEnum.SimpleZH) {
                rawMatcherCount++;
            }

            sb_title.append(charCompareResult.getRawWorkNameValue());


            // Both gaps here use title indexes and keep their sign, so a block placed before its
            // neighbour lowers the totals instead of adding to them.
            double t_distanceCount = charCompareResult.getTitleEffectiveIndex() - lastCompareResult.getTitleEffectiveIndex() - 1;
            double t_realDistanceCount = charCompareResult.getTitleRealIndex() - (lastCompareResult.getTitleRealIndex() + lastCompareResult.getRawTitleValue().length());

            distanceCount = (int) (distanceCount + t_distanceCount);
            realDistanceCount = (int) (realDistanceCount + t_realDistanceCount);

            lastCompareResult = charCompareResult;

            t_distanceCount = t_distanceCount + 1;
            t_realDistanceCount = t_realDistanceCount + 1;

            // Both gaps are shifted by one, so adjacent blocks give 1 and 1 and add nothing. An
            // effective gap of 0 with a real gap of 2 gives |(3-1)/(3+1)| = 0.5 added to the
            // penalty.
            simOrder = simOrder + Math.abs((t_realDistanceCount - t_distanceCount) / (t_realDistanceCount + t_distanceCount));

            if (lastCompareResult.getCompareResultEnum().getSize() <= charCompareResult.getCompareResultEnum().getSize()) {
                weight = weight + (double) (lastCompareResult.getCompareResultEnum().getSize() + workName_len) / (workName_len + realDistanceCount);
            } else if (lastCompareResult.getCompareResultEnum().getSize() > charCompareResult.getCompareResultEnum().getSize()) {
                weight = weight + (double) (charCompareResult.getCompareResultEnum().getSize() + workName_len) / (workName_len + realDistanceCount);
            }
        }

        weight = weight / workName_len;

        // A single exact block is compared whole with the work name, with case kept, and no
        // penalty applies.
        if (matcherLen == 1 && rawMatcherCount == 1)
            return optionEditDistance.calculate(lastCompareResult.getWordBlock().getContext(), context.getParseWorkName().getContext());

        //将整个匹配中的所有块都认定是一个连续的，去优化编辑距离算法。
        double matcherScore = optionEditDistance.calculate(sb_title.toString(), context.getParseWorkName().getContext());

        // Only a perfect joined score over more than four blocks escapes the penalty.
        if (matcherScore == 1 && matcherLen > 4) return 1;

        // The penalty has no upper bound here, so the returned score can fall below zero.
        matcherScore = matcherScore - simOrder;
        return matcherScore;
    }

    @Override
    public TextMatchResult getMatchResult() {
        return null;
    }
}
