/*
 * Holds the parsed title, the parsed work name and the ordered per-block comparison results that
 * the scorers read. The object is mutable, and a scorer reads whatever the fields hold at the
 * moment it is called.
 */
package com.galrotra.fbitext.match.score;

import com.galrotra.fbitext.match.model.CharCompareResult;
import com.galrotra.fbitext.match.model.WordAnalyzerInfo;

public class MatcherResultContext {
    private WordAnalyzerInfo parseTitle;
    private WordAnalyzerInfo parseWorkName;
    /**
     * Ordered blocks of the match. Both scorers start from element 0 and walk the rest in
     * sequence, and they score a null or empty array as 0.
     */
    private CharCompareResult[] matcherResult;

    public MatcherResultContext(WordAnalyzerInfo parseTitle, WordAnalyzerInfo parseWorkName, CharCompareResult[] matcherResult) {
        this.parseTitle = parseTitle;
        this.parseWorkName = parseWorkName;
        this.matcherResult = matcherResult;
    }

    public void setMatcherResult(CharCompareResult[] matcherResult) {
        this.matcherResult = matcherResult;
    }

    public WordAnalyzerInfo getParseTitle() {
        return parseTitle;
    }

    public void setParseTitle(WordAnalyzerInfo parseTitle) {
        this.parseTitle = parseTitle;
    }

    public WordAnalyzerInfo getParseWorkName() {
        return parseWorkName;
    }

    public void setParseWorkName(WordAnalyzerInfo parseWorkName) {
        this.parseWorkName = parseWorkName;
    }

    public CharCompareResult[] getMatcherResult() {
        return matcherResult;
    }
}
