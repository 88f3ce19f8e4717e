/*
 * Extends TextMatcherManager so that it returns every cached work name that scores above zero
 * against a title, not just the best one. It uses the inherited cache and read-write lock and
 * holds the read lock for the whole scan.
 */
package com.galrotra.fbitext.match;

import com.galrotra.fbitext.match.model.MultiTextMatchResult;
import com.galrotra.fbitext.match.model.TextMatchResult;
import com.galrotra.fbitext.match.model.WordAnalyzerInfo;

import java.util.Iterator;

public class MultilResultTextMatcherManager extends TextMatcherManager {
    public static MultilResultTextMatcherManager getInstance() {
        // Each call builds a new manager with its own empty cache.
        return new MultilResultTextMatcherManager();
    }

    public MultiTextMatchResult matchMultiResult(String title) {
        MultiTextMatchResult result = new MultiTextMatchResult();
        try {
            this.readWriteLock.readLock().lock();
            // The title is parsed with the manager's own digit-filter flag, whereas the base match
            // method always passes false.
            WordAnalyzerInfo titleParse = wordAnalyzer.parse(title, this,this.isFillterNumberChar);
            TextMatchResult matchResult = null;
            Iterator<WordAnalyzerInfo> iterator = workCacheList.values().iterator();
            while (iterator.hasNext()) {
                WordAnalyzerInfo workNameItem = iterator.next();
                OnlyTitleMatcher onlyTitleMatcher = new OnlyTitleMatcher(titleParse, workNameItem, this);
                TextMatchResult matcher = onlyTitleMatcher.matcher();
                // Only the plain fbi score decides inclusion.
                if (matcher.getFbiScore() > 0) {
                    // A fresh result is built from the matcher's compare list, scores and
                    // positions. The filtered texts come from the parsed contexts. Results follow
                    // cache order, longest work name first.
                    matchResult = new TextMatchResult(title, workNameItem.getRawContext(), titleParse.getContext(), workNameItem.getContext());
                    matchResult.setCharCompareResultList(matcher.getCharCompareResultList());
                    matchResult.setFbiScore(matcher.getFbiScore());
                    matchResult.setTitleScore(matcher.getTitleScore());
                    matchResult.setMatchPostionList(matcher.getMatchPostionList());
                    result.getAllMatchResultList().add(matchResult);
                }
            }
            // When no entry scores above zero, the returned result has an empty list, not null.
            return result;
        } finally {
            this.readWriteLock.readLock().unlock();
        }
    }
}
