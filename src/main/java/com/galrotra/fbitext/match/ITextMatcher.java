/*
 * Contract for the title matchers: a single call that produces a TextMatchResult.
 */
package com.galrotra.fbitext.match;

import com.galrotra.fbitext.match.model.TextMatchResult;

public interface ITextMatcher {
    /**
     * 得到比较的结果
     *
     * @return TextMatchResult
     */
    public TextMatchResult matcher();
}
