/*
 * Merges neighbouring analyzer items in place by folding each item into the one after it. Items
 * typed en or cn absorb a following english or chinese item, letter or Chinese items absorb a
 * following number, and any two items of equal type join. The text is prepended to the next item,
 * which takes the first item's realIndex, and the consumed slot is set to null. The array keeps
 * its length and the caller's items are mutated. Because the grown item is examined on the next
 * step, whole runs collapse into their last slot.
 */
package com.galrotra.fbitext.match.recognition.arrimpl;

import com.galrotra.fbitext.match.model.WorkAnalyzerItem;
import com.galrotra.fbitext.match.model.WorkAnalyzerItemEnum;
import com.galrotra.fbitext.match.recognition.WorkAnalyzerItemArrRecognition;

public class MegerNumberWordRecognition implements WorkAnalyzerItemArrRecognition {
    @Override
    public WorkAnalyzerItem[] recognition(WorkAnalyzerItem[] workAnalyzerItemArr) {
        int len = workAnalyzerItemArr.length;
        WorkAnalyzerItem workAnalyzerItem;
        int index = 0;
        // Example: [english "ab", number "12", english "cd"] becomes [null, null, en "ab12cd"].
        // First "ab" joins "12" as en, then en "ab12" absorbs "cd".
        while (index < len) {
            workAnalyzerItem = workAnalyzerItemArr[index];
            if (workAnalyzerItem == null) {
                index++;
                continue;
            } // ignore

            WorkAnalyzerItem nextWorkAnalyzerItem = null;
            if (index + 1 < len) nextWorkAnalyzerItem = workAnalyzerItemArr[index + 1];

            // A null or missing next item stops merging at this position, so items separated by a
            // null never join.
            if (nextWorkAnalyzerItem == null) {
                index++;
                continue;
            }// ignore

            // 含数字的中文/字母 + 后续的中文/字母
            if (workAnalyzerItem.getItemType() == WorkAnalyzerItemEnum.cn && nextWorkAnalyzerItem.getItemType() == WorkAnalyzerItemEnum.chinese
                    || workAnalyzerItem.getItemType() == WorkAnalyzerItemEnum.en && nextWorkAnalyzerItem.getItemType() == WorkAnalyzerItemEnum.english) {

                // Because && binds tighter than ||, this branch needs cn followed by chinese, or
                // en followed by english; the merged item takes the cn or en type.
                String context = workAnalyzerItem.getContext();
                String realContext = workAnalyzerItem.getRealContext();
                nextWorkAnalyzerItem.setContext(context + nextWorkAnalyzerItem.getContext());
                nextWorkAnalyzerItem.setRealContext(realContext + nextWorkAnalyzerItem.getRealContext());
                nextWorkAnalyzerItem.setRealIndex(workAnalyzerItem.getRealIndex());
                nextWorkAnalyzerItem.setItemType(workAnalyzerItem.getItemType());

                workAnalyzerItemArr[index] = null;

            } else if ((workAnalyzerItem.getItemType() == WorkAnalyzerItemEnum.english || workAnalyzerItem.getItemType() == WorkAnalyzerItemEnum.chinese
                    || workAnalyzerItem.getItemType() == WorkAnalyzerItemEnum.en || workAnalyzerItem.getItemType() == WorkAnalyzerItemEnum.cn)
                    && nextWorkAnalyzerItem.getItemType() == WorkAnalyzerItemEnum.number) {

                // 如果当前项是 字母 或 汉字, 且下一项是数字
                String context = workAnalyzerItem.getContext();
                String realContext = workAnalyzerItem.getRealContext();
                nextWorkAnalyzerItem.setContext(context + nextWorkAnalyzerItem.getContext());
                nextWorkAnalyzerItem.setRealContext(realContext + nextWorkAnalyzerItem.getRealContext());
                nextWorkAnalyzerItem.setRealIndex(workAnalyzerItem.getRealIndex());
                // A plain english or chinese item becomes en or cn once a number is attached, so
                // it can then absorb following letters or Chinese through the first branch.
                if (workAnalyzerItem.getItemType() == WorkAnalyzerItemEnum.en || workAnalyzerItem.getItemType() == WorkAnalyzerItemEnum.cn) {
                    nextWorkAnalyzerItem.setItemType(workAnalyzerItem.getItemType());
                } else {
                    nextWorkAnalyzerItem.setItemType((workAnalyzerItem.getItemType() == WorkAnalyzerItemEnum.english) ? WorkAnalyzerItemEnum.en : WorkAnalyzerItemEnum.cn);
                }
                workAnalyzerItemArr[index] = null;

            } else {
                // Any other pair merges only when both types are equal. A number followed by
                // english therefore never absorbs the letters after it.
                if (nextWorkAnalyzerItem.getItemType() == workAnalyzerItem.getItemType()) {
                    String context = workAnalyzerItem.getContext();
                    String realContext = workAnalyzerItem.getRealContext();
                    nextWorkAnalyzerItem.setContext(context + nextWorkAnalyzerItem.getContext());
                    nextWorkAnalyzerItem.setRealContext(realContext + nextWorkAnalyzerItem.getRealContext());
                    nextWorkAnalyzerItem.setRealIndex(workAnalyzerItem.getRealIndex());
                    workAnalyzerItemArr[index] = null;
                }
            }
            index++;
        }
        return workAnalyzerItemArr;
    }
}
