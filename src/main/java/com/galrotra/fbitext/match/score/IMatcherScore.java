/*
 * Contract for scoring a title match and wrapping the score in a result record.
 */
package com.galrotra.fbitext.match.score;

import com.galrotra.fbitext.match.model.TextMatchResult;

public interface IMatcherScore {
    double getScore();

    TextMatchResult getMatchResult();
}
