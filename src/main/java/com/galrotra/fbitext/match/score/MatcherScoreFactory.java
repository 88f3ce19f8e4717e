/*
 * Chooses the scorer for a context; each call returns a new base scorer holding that context.
 */
package com.galrotra.fbitext.match.score;

import com.galrotra.fbitext.match.score.impl.BaseWorkMatcherResultScore;

public class MatcherScoreFactory {
    public static IMatcherScore build(MatcherResultContext context) {
        return new BaseWorkMatcherResultScore(context);
    }
}
