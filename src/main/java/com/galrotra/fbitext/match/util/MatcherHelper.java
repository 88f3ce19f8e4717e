/*
 * Fills each result's work-name effective index from its title effective index, pulling later
 * blocks back by the extra title length that earlier pinyin matches used.
 */
package com.galrotra.fbitext.match.util;

import com.galrotra.fbitext.match.model.CharCompareEnum;
import com.galrotra.fbitext.match.model.CharCompareResult;

import java.util.List;

public class MatcherHelper {
    public static void calcRealDistance(List<CharCompareResult> t_optmalCompareResult) {
        int pinYinLen =0;
        for (CharCompareResult charCompareResult : t_optmalCompareResult) {
            int wordEffectiveIndex = charCompareResult.getTitleEffectiveIndex();
            if (pinYinLen >0){
                wordEffectiveIndex = wordEffectiveIndex - pinYinLen;
            }

            charCompareResult.setWordEffectiveIndex(wordEffectiveIndex);

            // The shift is added after the current block is set, so it affects only later blocks.
            // A pinyin match over a two-letter title value adds 1, so a following block at title
            // index 5 gets 4.
            if (charCompareResult.getCompareResultEnum() == CharCompareEnum.Pinyin){
                pinYinLen = pinYinLen + charCompareResult.getRawTitleValue().length() - 1;
            }
        }
    }
}
