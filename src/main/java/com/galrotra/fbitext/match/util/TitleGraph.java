/*
 * Splits a string into one analyser item per UTF-16 char, classifying each char and recording its
 * position. The constructor only sizes the arrays, so terms stays full of nulls until fullContext
 * runs. Each item keeps the original char as its real context and a possibly converted form as its
 * matching context.
 */
package com.galrotra.fbitext.match.util;

import com.galrotra.fbitext.match.model.WorkAnalyzerItem;
import com.galrotra.fbitext.match.model.WorkAnalyzerItemEnum;

public class TitleGraph {

    public char[] chars = null;
    public WorkAnalyzerItem[] terms = null;

    public TitleGraph(String str) {
        chars = str.toCharArray();
        terms = new WorkAnalyzerItem[chars.length];
    }

    public void fullContext() {

        WorkAnalyzerItem workItem = null;
        for (int i = 0; i < chars.length; i++) {

            char c = chars[i];
            String cStr = String.valueOf(c);

            // The checks run in a fixed order and the first match wins, so a char that counts as a
            // symbol is never typed as Chinese, English or number. A char that matches none of the
            // checks stays other.
            WorkAnalyzerItemEnum itemType = WorkAnalyzerItemEnum.other;

            if (StringUtil.isSymbol(c)) {
                itemType = WorkAnalyzerItemEnum.symbol;
            } else if (StringUtil.isChinese(c)) {
                itemType = WorkAnalyzerItemEnum.chinese;
            } else if (StringUtil.isEnglish(c)) {
                itemType = WorkAnalyzerItemEnum.english;
            } else if (StringUtil.isNumber(c)) {
                itemType = WorkAnalyzerItemEnum.number;
            }

            workItem = new WorkAnalyzerItem();
            workItem.setContext(cStr); //实际参与匹配的字符
            workItem.setRealContext(cStr);
            // Only number and English chars get a converted matching form. All other types match
            // on the raw char.
            if (itemType == WorkAnalyzerItemEnum.number || itemType == WorkAnalyzerItemEnum.english) {
                workItem.setContext(String.valueOf(StringUtil.convertNormalFullSymbol(c)));
            }

            // The real index is the char position in the input string, so a surrogate pair takes
            // two items at consecutive indexes.
            workItem.setRealIndex(i);
            workItem.setItemType(itemType);

            terms[i] = workItem;

        }

    }


}
