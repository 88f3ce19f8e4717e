/*
 * Declares one operation that compares texts and returns a TextMatchResult.
 */
package com.galrotra.fbitext.match;

import com.galrotra.fbitext.match.model.TextMatchResult;

public interface IMatcher {
    /**
     * 得到比较的结果
     *
     * @return TextMatchResult
     */
    TextMatchResult matcher();
}
