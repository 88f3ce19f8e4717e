/*
 * Breaks items typed en or cn into runs of digits and non-digits, as judged by
 * StringUtil.isNumber. Each run becomes a new item typed number, or else english for en and
 * chinese for cn. Its realIndex is the original offset plus the run's start. Items of other types
 * pass through unchanged, null entries are dropped, and a new array is returned, which can be
 * longer than the input.
 */
package com.galrotra.fbitext.match.recognition.arrimpl;

import com.galrotra.fbitext.match.model.WorkAnalyzerItem;
import com.galrotra.fbitext.match.model.WorkAnalyzerItemEnum;
import com.galrotra.fbitext.match.recognition.WorkAnalyzerItemArrRecognition;
import com.galrotra.fbitext.match.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 字符串拆分数字识别
 * @BelongsProject: fbitext
 * @BelongsPackage: com.galrotra.fbitext.match.recognition.arrimpl
 * @Description: 所有包含数字的字符串进行再次拆解
 */
public class SplitNumberRecognition implements WorkAnalyzerItemArrRecognition {
    @Override
    public WorkAnalyzerItem[] recognition(WorkAnalyzerItem[] workAnalyzerItemArr) {
        List<WorkAnalyzerItem> itemList = new ArrayList<>();
        for(WorkAnalyzerItem workAnalyzerItem:workAnalyzerItemArr){
            if(workAnalyzerItem==null) continue;

            // 只做字母或汉字的拆解
            if(workAnalyzerItem.getItemType() == WorkAnalyzerItemEnum.en || workAnalyzerItem.getItemType() == WorkAnalyzerItemEnum.cn){
                // An en or cn item with empty text yields an empty list and so disappears from the
                // output.
                List<WorkAnalyzerItem> splitNumber = splitNumber(workAnalyzerItem);
                itemList.addAll(splitNumber);
            }else{
                itemList.add(workAnalyzerItem);
            }
        }
        return itemList.toArray(new WorkAnalyzerItem[itemList.size()]);
    }

    /**
     * 对于字母和汉字元素，对数字进行拆解
     */
    private List<WorkAnalyzerItem> splitNumber(WorkAnalyzerItem workAnalyzerItem){
        // Example: an en item "ab12c" at realIndex 5 yields english "ab" at 5, number "12" at 7
        // and english "c" at 9.
        List<WorkAnalyzerItem> list = new ArrayList<>();
        String context = workAnalyzerItem.getContext();
        // realContext is cut with the same indices as context, so it must be at least as long.
        char[] charArray = context.toCharArray();
        int begin = 0; // 开始的位置
        // 以首字符的类型作为初始状态, 使开头的数字也能被拆分出来
        boolean lastIsNumber = charArray.length > 0 && StringUtil.isNumber(charArray[0]);
        StringBuilder sb = new StringBuilder();
        // begin marks where the current run starts and sb holds its characters. A run is emitted
        // when the digit state changes, and the last run is emitted at the final character.
        for(int i=0;i<charArray.length;i++){
            char ch = charArray[i];
            // No boundary is seen at index 0, and sb is never empty when a boundary is reached,
            // because a character is appended on every iteration.
            if(lastIsNumber != StringUtil.isNumber(ch)){
                if(sb.length() > 0){
                    // 生成新的item
                    WorkAnalyzerItem t_item = new WorkAnalyzerItem();
                    t_item.setContext(sb.toString());
                    // The run ends just before i, so its real text spans begin up to but excluding
                    // i.
                    t_item.setRealContext(workAnalyzerItem.getRealContext().substring(begin, i));
                    t_item.setRealIndex(workAnalyzerItem.getRealIndex() + begin);
                    if(lastIsNumber){
                        t_item.setItemType(WorkAnalyzerItemEnum.number); // 设置为数字型
                    }else{
                        if(workAnalyzerItem.getItemType() == WorkAnalyzerItemEnum.cn){
                            t_item.setItemType(WorkAnalyzerItemEnum.chinese);
                        }else if(workAnalyzerItem.getItemType() == WorkAnalyzerItemEnum.en){
                            t_item.setItemType(WorkAnalyzerItemEnum.english);
                        }
                    }
                    list.add(t_item);
                    sb.delete(0, sb.length()); // 清空内容
                    // The state flips instead of being recomputed; a boundary always means the new
                    // character has the opposite state.
                    lastIsNumber = !lastIsNumber;
                    begin = i;
                }
            }

            sb.append(ch);

            // 到达数据尾
            if(i == (charArray.length-1)){
                if(sb.length() > 0){
                    // 生成新的item
                    WorkAnalyzerItem t_item = new WorkAnalyzerItem();
                    t_item.setContext(sb.toString());
                    // The final run includes the last character, hence i+1 as the end bound; it is
                    // emitted even when it is a single character.
                    t_item.setRealContext(workAnalyzerItem.getRealContext().substring(begin,i+1));
                    t_item.setRealIndex(workAnalyzerItem.getRealIndex() + begin);
                    if(lastIsNumber){
                        t_item.setItemType(WorkAnalyzerItemEnum.number); // 设置为数字型
                    }else{
                        if(workAnalyzerItem.getItemType() == WorkAnalyzerItemEnum.cn){
                            t_item.setItemType(WorkAnalyzerItemEnum.chinese);
                        }else if(workAnalyzerItem.getItemType() == WorkAnalyzerItemEnum.en){
                            t_item.setItemType(WorkAnalyzerItemEnum.english);
                        }
                    }
                    list.add(t_item);
                }
            }
        }
        return list;
    }
}
