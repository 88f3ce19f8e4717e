/*
 * Extends a text match result with two extra sets: integer positions and the matched keyword
 * strings. Both start as empty HashSets, so they drop duplicates and keep no order, unlike the
 * parent's sorted position set. The constructor passes the title, the work name and their filtered
 * forms to the parent unchanged.
 */
package com.galrotra.fbitext.match.model;

import java.util.HashSet;
import java.util.Set;

public class SnsTextMatchResult extends TextMatchResult {

    private Set<Integer> snsPositionIndexList = new HashSet<Integer>();
    private Set<String> matcherSnsKeyWordList = new HashSet<String>();

    public SnsTextMatchResult(String title, String workName, String filterTitle, String filterWorkName) {
        super(title, workName, filterTitle, filterWorkName);
    }

    public Set<Integer> getSnsPositionIndexList() {
        return snsPositionIndexList;
    }

    public void setSnsPositionIndexList(Set<Integer> snsPositionIndexList) {
        this.snsPositionIndexList = snsPositionIndexList;
    }

    public Set<String> getMatcherSnsKeyWordList() {
        return matcherSnsKeyWordList;
    }

    public void setMatcherSnsKeyWordList(Set<String> matcherSnsKeyWordList) {
        this.matcherSnsKeyWordList = matcherSnsKeyWordList;
    }
}
