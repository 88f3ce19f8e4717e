/*
 * Adds keyword detection on top of the best work-name match. It calls TextMatcherManager.match,
 * wraps the result in an SnsTextMatchResult, and records every keyword that
 * StringUtil.KMP_WildCard finds in the title, together with its index range. Keywords come either
 * from a stored list filled by loadAllSnsKeyWord or from a set passed to each call.
 */
package com.galrotra.fbitext.match;

import com.galrotra.fbitext.match.model.SnsTextMatchResult;
import com.galrotra.fbitext.match.model.TextMatchResult;
import com.galrotra.fbitext.match.util.KMPMatcherResult;
import com.galrotra.fbitext.match.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SnsTextMatcherManager extends TextMatcherManager {
    /**
     * Keyword list used by match(String).
     */
    private final List<String> snsKeyWordList = new ArrayList<>();

    public void loadAllSnsKeyWord(Set<String> keyWords) {
        // Loading replaces the list rather than appending to it, and a null set simply leaves it
        // empty.
        snsKeyWordList.clear();
        if (keyWords != null) {
            this.snsKeyWordList.addAll(keyWords);
        }
    }


    public static SnsTextMatcherManager getInstance() {
        // Each call builds a new manager with empty caches.
        return new SnsTextMatcherManager();
    }


    public SnsTextMatchResult match(String title, Set<String> snsKeyWords) {
        TextMatchResult match = super.match(title);
        // When the base match finds no cached name scoring above zero, it returns null. A
        // placeholder with an empty work name and score 0 is used instead, so this method always
        // returns a result.
        if (match == null) {
            match = new TextMatchResult(title, "", title, "");
            match.setFbiScore(0.0d);
        }
        // Only the texts, the compare list and the fbi score carry over into the keyword result.
        SnsTextMatchResult snsTextMatchResult = new SnsTextMatchResult(match.getTitle(), match.getWorkName(), match.getFilterTitle(), match.getFilterWorkName());
        snsTextMatchResult.setCharCompareResultList(match.getCharCompareResultList());
        snsTextMatchResult.setFbiScore(match.getFbiScore());

        // The given set is used instead of the stored list, and null means no keyword check. Each
        // hit adds the matched text and the indices from its start to its end.
        if (snsKeyWords != null) {
            for (String snsKeyWord : snsKeyWords) {
                KMPMatcherResult kmp_WildCard = StringUtil.KMP_WildCard(title, snsKeyWord);
                if (kmp_WildCard != null) {
                    snsTextMatchResult.getMatcherSnsKeyWordList().add(kmp_WildCard.getContext());
                    snsTextMatchResult.getSnsPositionIndexList().addAll(StringUtil.generateIndex(kmp_WildCard.getStartIndex(), kmp_WildCard.getEndIndex()));
                }
            }
        }
        return snsTextMatchResult;
    }

    @Override
    public SnsTextMatchResult match(String title) {
        // Same flow as the overload above, using the list stored by loadAllSnsKeyWord.
        TextMatchResult match = super.match(title);
        if (match == null) {
            match = new TextMatchResult(title, "", title, "");
            match.setFbiScore(0.0d);
        }
        SnsTextMatchResult snsTextMatchResult = new SnsTextMatchResult(match.getTitle(), match.getWorkName(), match.getFilterTitle(), match.getFilterWorkName());
        snsTextMatchResult.setCharCompareResultList(match.getCharCompareResultList());
        snsTextMatchResult.setFbiScore(match.getFbiScore());
        for (String snsKeyWord : snsKeyWordList) {
            KMPMatcherResult kmp_WildCard = StringUtil.KMP_WildCard(title, snsKeyWord);
            if (kmp_WildCard != null) {
                snsTextMatchResult.getMatcherSnsKeyWordList().add(kmp_WildCard.getContext());
                snsTextMatchResult.getSnsPositionIndexList().addAll(StringUtil.generateIndex(kmp_WildCard.getStartIndex(), kmp_WildCard.getEndIndex()));
            }

        }
        return snsTextMatchResult;
    }
}
