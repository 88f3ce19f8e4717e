/*
 * Splits analyzer items around configured filter keywords. Each item's text is searched with
 * StringUtil.KMP_WildCard for the keywords in list order. The first keyword found cuts the item
 * into an optional head, a keyword piece typed filterKeyWord, and an optional tail. Items with no
 * keyword pass through unchanged and null entries are dropped, so the returned array is new and
 * can be longer than the input. Piece offsets are derived from the original item's realIndex, so
 * they still point into the original text.
 */
package com.galrotra.fbitext.match.recognition.arrimpl;

import com.galrotra.fbitext.match.MatcherOption;
import com.galrotra.fbitext.match.model.WorkAnalyzerItem;
import com.galrotra.fbitext.match.model.WorkAnalyzerItemEnum;
import com.galrotra.fbitext.match.recognition.WorkAnalyzerItemArrRecognition;
import com.galrotra.fbitext.match.util.KMPMatcherResult;
import com.galrotra.fbitext.match.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 过滤关键字识别器
 * @BelongsProject: fbitext
 * @BelongsPackage: com.galrotra.fbitext.match.recognition.arrimpl
 * @Description: 在过滤关键字列表中的字符串,实际上是分词的过程,过滤关键字识别好的字符串需要划分为一个新的结构
 */
public class FilterKeyWordRecognition implements WorkAnalyzerItemArrRecognition {
    /**
     * Supplies the filter keyword list, which is read afresh on every recognition call.
     */
    private MatcherOption matcherOption;

    public FilterKeyWordRecognition(MatcherOption matcherOption){
        this.matcherOption = matcherOption;
    }



    @Override
    public WorkAnalyzerItem[] recognition(WorkAnalyzerItem[] workAnalyzerItemArr) {
        List<WorkAnalyzerItem> itemList = new ArrayList<>();
        List<String> filterKeyWordList = this.matcherOption.getFilterKeyWordList();
        // With no keywords, the input array itself is returned as is, null entries included,
        // rather than a filtered copy.
        if(filterKeyWordList==null || filterKeyWordList.size() == 0) return workAnalyzerItemArr;

        WorkAnalyzerItem workAnalyzerItem;
        for(int i=0;i<workAnalyzerItemArr.length;i++){
            workAnalyzerItem = workAnalyzerItemArr[i];
            if(workAnalyzerItem == null) continue;

            boolean isFilter = false;
            // Only the first keyword that matches is applied, and only the single match
            // KMP_WildCard returns is split. The head and tail are not searched again, so a second
            // keyword occurrence stays inside its head or tail piece.
            for(String matchKey: filterKeyWordList){
                // 是否遇到了过滤关键字
                KMPMatcherResult kmp_wildCard = StringUtil.KMP_WildCard(workAnalyzerItem.getContext(), matchKey);
                if(kmp_wildCard != null){
                    isFilter = true;
                    // 将当前对象拆分为是三段, 头部，关键字部分,尾部
                    List<WorkAnalyzerItem> splitContext = splitContext(workAnalyzerItem, kmp_wildCard.getStartIndex(), kmp_wildCard.getEndIndex());
                    itemList.addAll(splitContext);
                    break;
                }
            }

            if(!isFilter) itemList.add(workAnalyzerItem);
        }

        return itemList.toArray(new WorkAnalyzerItem[itemList.size()]);
    }

    /**
     * 将字符串拆分
     */
    private List<WorkAnalyzerItem> splitContext(WorkAnalyzerItem workAnalyzerItem,int start,int end){
        // start and end are used as substring bounds on both context and realContext, with end
        // exclusive, so realContext must be at least as long as context. Example: context
        // "abcXYdef" with realIndex 10, start 3 and end 5 gives head "abc" at 10, keyword "XY" at
        // 13 and tail "def" at 15.
        List<WorkAnalyzerItem> itemList = new ArrayList<WorkAnalyzerItem>();
        int length = workAnalyzerItem.getContext().length();
        // 分割为头部
        if(start != 0){
            // This is reached only when the keyword does not start at 0; the head keeps the
            // original realIndex and item type.
            String headContext = workAnalyzerItem.getContext().substring(0,start);
            String headRealContext = workAnalyzerItem.getRealContext().substring(0,start);

            // Only context, realContext, realIndex and item type are set on each new piece; any
            // other property keeps the default of a new WorkAnalyzerItem.
            WorkAnalyzerItem h_workAnalyzerItem = new WorkAnalyzerItem();
            h_workAnalyzerItem.setContext(headContext);
            h_workAnalyzerItem.setRealContext(headRealContext);
            h_workAnalyzerItem.setRealIndex(workAnalyzerItem.getRealIndex());
            h_workAnalyzerItem.setItemType(workAnalyzerItem.getItemType());

            itemList.add(h_workAnalyzerItem);
        }
        // 分割为关键字段
        WorkAnalyzerItem c_workAnalyzerItem = new WorkAnalyzerItem();
        String c_Context = workAnalyzerItem.getContext().substring(start,end);
        String c_RealContext = workAnalyzerItem.getRealContext().substring(start,end);
        c_workAnalyzerItem.setContext(c_Context);
        c_workAnalyzerItem.setRealContext(c_RealContext);
        c_workAnalyzerItem.setRealIndex(workAnalyzerItem.getRealIndex() + start);
        c_workAnalyzerItem.setItemType(WorkAnalyzerItemEnum.filterKeyWord); // 设置为关键字
        itemList.add(c_workAnalyzerItem);

        // 尾部
        if(end != length){
            // This is reached only when the keyword ends before the text does; the tail's offset
            // is realIndex plus end.
            String tailContext = workAnalyzerItem.getContext().substring(end,length);
            String tailRealContext = workAnalyzerItem.getRealContext().substring(end,length);

            WorkAnalyzerItem t_workAnalyzerItem = new WorkAnalyzerItem();
            t_workAnalyzerItem.setContext(tailContext);
            t_workAnalyzerItem.setRealContext(tailRealContext);
            t_workAnalyzerItem.setRealIndex(workAnalyzerItem.getRealIndex() + end);
            t_workAnalyzerItem.setItemType(workAnalyzerItem.getItemType());
            itemList.add(t_workAnalyzerItem);
        }
        return itemList;
    }
}
