/*
 * Contract for one pass that turns an analyzer item array into another array.
 */
package com.galrotra.fbitext.match.recognition;

import com.galrotra.fbitext.match.model.WorkAnalyzerItem;

public interface WorkAnalyzerItemArrRecognition {
    WorkAnalyzerItem[] recognition(WorkAnalyzerItem[] workAnalyzerItems);
}
