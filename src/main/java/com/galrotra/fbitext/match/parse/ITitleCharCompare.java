/*
 * Contract for comparing a string item at a position, yielding a CharCompareResult.
 */
package com.galrotra.fbitext.match.parse;

import com.galrotra.fbitext.match.model.CharCompareResult;

public interface ITitleCharCompare {
    /**
     * 比较当前位置
     */
    CharCompareResult compare(int index, String item);
}
