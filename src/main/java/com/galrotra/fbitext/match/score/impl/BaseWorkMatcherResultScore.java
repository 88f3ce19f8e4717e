/*
 * Turns the per-block comparison results of a title against a work name into one similarity score.
 * getScore walks the blocks once, counting exact or simplified-Chinese matches, initial-letter
 * pinyin matches on Chinese blocks and number blocks, and summing the index gaps between
 * neighbouring blocks. It then scores the joined work-name values against the parsed work name
 * with the edit-distance algorithm and applies a fixed chain of early returns, most of them only
 * for work names of four characters or fewer. getMatchResult pairs that score with the raw and
 * filtered texts from the context.
 */
package com.galrotra.fbitext.match.score.impl;

import com.galrotra.fbitext.match.algorithm.OptimizeEditDistanceAlgorithm;
import com.galrotra.fbitext.match.model.CharCompareEnum;
import com.galrotra.fbitext.match.model.CharCompareResult;
import com.galrotra.fbitext.match.model.TextMatchResult;
import com.galrotra.fbitext.match.model.WorkAnalyzerItemEnum;
import com.galrotra.fbitext.match.score.IMatcherScore;
import com.galrotra.fbitext.match.score.MatcherResultContext;

public class BaseWorkMatcherResultScore implements IMatcherScore {

    private MatcherResultContext context;

    /**
     * Used for both edit-distance calls in getScore.
     */
    public OptimizeEditDistanceAlgorithm optionEditDistance = new OptimizeEditDistanceAlgorithm();

    public BaseWorkMatcherResultScore(MatcherResultContext context) {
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

        // The first block is counted outside the loop because each loop step measures its gap
        // against the block before it.
        CharCompareResult lastCompareResult = matcherResult[0];

        int pinyinShouCount = 0;

        int numbercount = 0;

        sb_title.append(lastCompareResult.getRawWorkNameValue());

        if (lastCompareResult.getWordBlock().getItemType() == WorkAnalyzerItemEnum.chinese && lastCompareResult.getCompareResultEnum() == CharCompareEnum.PinyinShouZiMu) {
            pinyinShouCount++;
        }


        if (lastCompareResult.getCompareResultEnum() == CharCompareEnum.Raw || lastCompareResult.getCompareResultEnum() == CharCompareEnum.SimpleZH) {
            rawMatcherCount++;
        }

        if (lastCompareResult.getWordBlock().getItemType() == WorkAnalyzerItemEnum.number) {
            numbercount = numbercount + 1;
        }

        for (int i = 1; i < matcherLen; i++) {

            CharCompareResult charCompareResult = matcherResult[i];

            if (charCompareResult.getCompareResultEnum() == CharCompareEnum.Raw || charCompareResult.getCompareResultEnum() == CharCompareEnum.SimpleZH) {
                rawMatcherCount++;
            }

            sb_title.append(charCompareResult.getRawWorkNameValue());
            // Gap in work-name effective indexes: adjacent blocks differ by 1 and add 0, while
            // indexes 2 then 5 add 2.
            distanceCount = distanceCount +
                    Math.abs(charCompareResult.getWordEffectiveIndex() - lastCompareResult.getWordEffectiveIndex() - 1);

            // Gap in the title between the end of the previous block and the start of this one. A
            // previous block at 3 with a raw title value of length 2 ends at 5, so a next block at
            // 5 adds 0 and one at 7 adds 2.
            realDistanceCount = realDistanceCount +
                    Math.abs(charCompareResult.getTitleRealIndex() - (lastCompareResult.getTitleRealIndex() + lastCompareResult.getRawTitleValue().length()));

            lastCompareResult = charCompareResult;

            if (charCompareResult.getWordBlock().getItemType() == WorkAnalyzerItemEnum.chinese && charCompareResult.getCompareResultEnum() == CharCompareEnum.PinyinShouZiMu) {
                pinyinShouCount++;
            }
            if (charCompareResult.getWordBlock().getItemType() == WorkAnalyzerItemEnum.number) {
                numbercount = numbercount + 1;
            }
        }


        //将整个匹配中的所有块都认定是一个连续的，去优化编辑距离算法。
        double matcherScore = optionEditDistance.calculate(sb_title.toString(), context.getParseWorkName().getContext());

        // The rules below run in order and the first that applies wins. A perfect joined match
        // over more than four blocks returns 1 at once.
        if (matcherScore == 1 && matcherLen > 4) return 1;

        // Without any exact or simplified-Chinese match, only a perfect joined score can continue.
        if (matcherScore < 1 && 0 == rawMatcherCount)
            return 0;

        // A match made only of number blocks scores 0 unless its block count equals the work
        // name's length.
        int workName_len = context.getParseWorkName().getContext().length();

        //如果都是数字匹配，而且匹配长度不等于作品名长度
        if (numbercount == matcherLen && matcherLen != workName_len) {
            return 0;
        }

        // This is the score for matching one character, for example 0.25 for a four-character
        // name. At or below it, and under 0.5, the fixed 0.111 is returned.
        double onlyOneMatcherScore = 1.0 / workName_len;

        if (matcherScore <= onlyOneMatcherScore && matcherScore < 0.5) return 0.111;

        // A single exact block is rescored by comparing its whole lower-cased content with the
        // lower-cased work name.
        if (matcherLen == 1 && rawMatcherCount == 1)
            return optionEditDistance.calculate(lastCompareResult.getWordBlock().getContext().toLowerCase(), context.getParseWorkName().getContext().toLowerCase());

        if (workName_len <= 4) {

            // For short names, adjacent blocks that all match exactly give 1. Pinyin
            // initial-letter matches on every character give 0.
            if (distanceCount == 0 && rawMatcherCount == workName_len) return 1;

            if (pinyinShouCount == workName_len) return 0;

            // Adjacent, full-length matches with no exact block get a fixed score by name length:
            // 0.333 up to 2, 0.44 at 3 and 0.8 at 4.
            if (distanceCount == 0 && workName_len == matcherLen && rawMatcherCount == 0) {

                if (workName_len <= 2) {
                    return 0.333;
                } else if (workName_len <= 3) {
                    return 0.44;
                } else {
                    return 0.8;
                }


            }

            if (workName_len <= 2 && distanceCount > 0 && rawMatcherCount == 0) {
                return 0;
            }

            if (rawMatcherCount == 0 && realDistanceCount > workName_len){
                return 0 ;
            }

            //如果只有一个原始匹配项,而且作品名长度比匹配长度至少多2，则为0
            if (rawMatcherCount == 1 && (workName_len - matcherLen) >= 2 && matcherScore < 1) return 0;

            // One exact match is scaled by its spread in the title: 2 blocks, a real gap of 1 and
            // a name of length 3 give 2/4 = 0.5. Two exact matches with a work-name gap over 2 use
            // that gap instead.
            if (rawMatcherCount == 1) {
                return (double) matcherLen / (realDistanceCount + workName_len);
            } else if (rawMatcherCount == 2 && distanceCount > 2){
                return (double) matcherLen / (distanceCount + workName_len);
            }
        }

        // Names longer than four characters, and short names that no rule caught, keep the joined
        // edit-distance score.
        return matcherScore;
    }


    /**
     * The score comes from getScore, so all of its early returns apply here.
     */
    @Override
    public TextMatchResult getMatchResult() {

        TextMatchResult textMatchResult = new TextMatchResult(
                context.getParseTitle().getRawContext(),
                context.getParseWorkName().getRawContext(),
                context.getParseTitle().getFilterContext(),
                context.getParseWorkName().getFilterContext());

        double score = getScore();
        textMatchResult.setFbiScore(score);
        return textMatchResult;
    }
}
