/*
 * Collapses each run of adjacent items with equal itemType, of any type, into the run's last slot.
 * Each item's text is prepended to the next one, which takes the earlier realIndex, and the
 * earlier slot becomes null. The caller's array and items are changed in place and returned with
 * the same length.
 */
package com.galrotra.fbitext.match.recognition.arrimpl;

import com.galrotra.fbitext.match.model.WorkAnalyzerItem;
import com.galrotra.fbitext.match.recognition.WorkAnalyzerItemArrRecognition;

/**
 * 符号识别
 * @BelongsProject: fbitext
 * @BelongsPackage: com.galrotra.fbitext.match.recognition.arrimpl
 * @Description: 连续符号合并
 */
public class SymbolWordRecognition implements WorkAnalyzerItemArrRecognition{

    @Override
    public WorkAnalyzerItem[] recognition(WorkAnalyzerItem[] workAnalyzerItemArr) {
        return mergeSameType(workAnalyzerItemArr);
    }

    private WorkAnalyzerItem[ ] mergeSameType(WorkAnalyzerItem[] workAnalyzerItemArr){
        int len = workAnalyzerItemArr.length;
        WorkAnalyzerItem workAnalyzerItem;
        int index=0;
        while(index < len){
            workAnalyzerItem = workAnalyzerItemArr[index];
            if(workAnalyzerItem == null){index++;continue;} // ignore

            WorkAnalyzerItem nextWorkAnalyzerItem = null;
            if(index+1 < len) nextWorkAnalyzerItem = workAnalyzerItemArr[index+1];

            // A null slot or the end of the array stops a run, so items with a null between them
            // stay separate.
            if(nextWorkAnalyzerItem == null){index++; continue;}// ignore

            // 如果同类型的内容
            if(nextWorkAnalyzerItem.getItemType() == workAnalyzerItem.getItemType()){
                String context = workAnalyzerItem.getContext();
                String realContext = workAnalyzerItem.getRealContext();
                nextWorkAnalyzerItem.setContext(context + nextWorkAnalyzerItem.getContext());
                nextWorkAnalyzerItem.setRealContext(realContext + nextWorkAnalyzerItem.getRealContext());
                nextWorkAnalyzerItem.setRealIndex(workAnalyzerItem.getRealIndex());
                workAnalyzerItemArr[index] = null;
            }
            index++;
        }

        return workAnalyzerItemArr;
    }

}
