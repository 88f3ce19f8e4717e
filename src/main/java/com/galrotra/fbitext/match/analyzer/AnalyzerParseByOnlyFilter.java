/*
 * Splits text into WorkAnalyzerItem tokens by dropping characters that match the filterStr class
 * and by breaking wherever the character category switches among Chinese, English and other, with
 * a digit following the category before it. Each token keeps its text twice, as context and
 * realContext, plus its offset in the joined kept text and its positions in the scanned string.
 * filterKeyWord afterwards strips configured keywords from context only, so realContext still
 * shows the token as scanned. Null input gives a null item array.
 */
package com.galrotra.fbitext.match.analyzer;

import com.galrotra.fbitext.match.MatcherOption;
import com.galrotra.fbitext.match.TextMatcherConfiguration;
import com.galrotra.fbitext.match.model.WordAnalyzerInfo;
import com.galrotra.fbitext.match.model.WorkAnalyzerItem;
import com.galrotra.fbitext.match.model.WorkAnalyzerItemEnum;
import com.galrotra.fbitext.match.util.KMPMatcherResult;
import com.galrotra.fbitext.match.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 只按照过滤的规则生成分词结果。
 * <p>
 * 按照配置的过滤规则过滤掉不想要的符号，生成新的字符串
 */
public class AnalyzerParseByOnlyFilter implements IWordAnalyzer {

    /**
     * 分隔字符串
     */
    private String filterStr = "[\\pP+~$`^=|<>～｀＄＾＋＝｜＜＞￥×\\s\\u0020\\u3000]";

    /**
     * Rebuilt from filterStr on every parse call; a separator is any single character the whole
     * pattern matches.
     */
    Pattern patternReg;

    /**
     * splitReg becomes the separator pattern in place of the default punctuation, symbol and
     * whitespace class.
     */
    public AnalyzerParseByOnlyFilter(String splitReg) {
        this.filterStr = splitReg;
    }

    public String getFilterStr() {
        return filterStr;
    }

    public void setFilterStr(String filterStr) {
        this.filterStr = filterStr;
    }

    public AnalyzerParseByOnlyFilter() {
    }

    /**
     * Consecutive integers in [start, end), used as a token's positions.
     */
    private List<Integer> generateIndex(int start, int end) {
        List<Integer> list = new ArrayList<Integer>();
        for (int i = start; i < end; i++) {
            list.add(i);
        }
        return list;
    }

    @Override
    public WordAnalyzerInfo parse(String sourceContext, MatcherOption option, boolean isFilterNumber) {
        String context = sourceContext;
        if (context == null) {
            return new WordAnalyzerInfo(sourceContext, "", context, null);
        }

        if (context.isEmpty() == true) {
            return new WordAnalyzerInfo(sourceContext, "", context, new WorkAnalyzerItem[0]);
        }

        // Digit removal happens before the scan, so recorded positions index the stripped text
        // rather than sourceContext.
        if (option.isFillterNumberChar() == true) {
            // 过滤数字
            context = context.replaceAll("[0-9]*", "");
        }

        patternReg = Pattern.compile(filterStr);
        char[] charArray = context.toCharArray();

        List<WorkAnalyzerItem> workItemList = new ArrayList<>();

        WorkAnalyzerItemEnum lastWork = null;
        int effectiveIndex = 0;// 用于记录文字在有效文本串中的索引，不包括删除的删除字符
        int startIndex = 0;// 用于记录文字在包括删除字符的原串的索引，直接是字符在原串中的位置
        StringBuilder sb = new StringBuilder();
        StringBuilder sb_context = new StringBuilder();

        // Example: "a,b中" with ',' as a separator gives "a" at offset 0 with [0], "b" at offset 1
        // with [2], and "中" at offset 2 with [3]; sb_context becomes "ab中".
        for (int i = 0; i < charArray.length; i++) {
            char c = charArray[i];
            String cStr = String.valueOf(c);

            Matcher matcher = patternReg.matcher(cStr);
            boolean isFilter = matcher.matches();

            if (isFilter == true) {
                // 字符是删除字符
                if (sb.length() == 0) {
                    // A separator with nothing buffered, at the start or after another separator,
                    // only moves startIndex past it.
                    startIndex = i + 1;
                    continue;
                }

                WorkAnalyzerItem workAnalyzerItem = new WorkAnalyzerItem();
                workAnalyzerItem.setContext(sb.toString());
                if (lastWork == WorkAnalyzerItemEnum.chinese) {
                    workAnalyzerItem = ChineseWordCacheFactory.getWordItem(sb.toString());
                }

                // realContext is taken from the buffer before keyword filtering, and filterKeyWord
                // never changes it.
                workAnalyzerItem.setRealContext(sb.toString());
                // effectiveIndex and startIndex sit one past the token's end here, so subtracting
                // the token length yields its start.
                workAnalyzerItem.setEffectiveIndex(effectiveIndex - sb.toString().length());
                workAnalyzerItem.setIndexPosition(generateIndex(startIndex - sb.length(), startIndex));
                workAnalyzerItem.setValid(true);
                workAnalyzerItem.setItemType(lastWork);
                workItemList.add(workAnalyzerItem);

                lastWork = null;
                sb.delete(0, sb.length());

                startIndex = i + 1;
                continue;
            }

            WorkAnalyzerItemEnum nowWorkEnum = null;
            if (StringUtil.isChinese(cStr) == true) {
                nowWorkEnum = WorkAnalyzerItemEnum.chinese;
            } else if (StringUtil.isAllEnglish(cStr) == true) {
                nowWorkEnum = WorkAnalyzerItemEnum.english;
            } else if (StringUtil.isAllNumber(cStr) == true) {
                // Digits inherit the open token's category, so "ab12" stays one English token; a
                // leading digit is treated as English.
                if (lastWork != null) {
                    nowWorkEnum = lastWork;
                } else {
                    nowWorkEnum = WorkAnalyzerItemEnum.english;
                }
            } else {
                nowWorkEnum = WorkAnalyzerItemEnum.other;
            }

            // 测试中文和英文是否相连，阿拉伯数字类型是自动调整，也就是如果上一个数据是中文，则数字的类型设置为中文，上一个是英文则设置为英文
            if (lastWork == null) {
                lastWork = nowWorkEnum;
            }
            // Switching category closes the buffered token; the current character then opens the
            // next one.
            if (lastWork != nowWorkEnum) {
                // 要结束当前合并的词

                WorkAnalyzerItem workAnalyzerItem = new WorkAnalyzerItem();
                workAnalyzerItem.setContext(sb.toString());
                if (lastWork == WorkAnalyzerItemEnum.chinese) {
                    workAnalyzerItem = ChineseWordCacheFactory.getWordItem(sb.toString());
                }
                workAnalyzerItem.setRealContext(sb.toString());
                workAnalyzerItem.setEffectiveIndex(effectiveIndex - sb.toString().length());
                workAnalyzerItem.setIndexPosition(generateIndex(startIndex - sb.length(), startIndex));
                workAnalyzerItem.setValid(true);
                workAnalyzerItem.setItemType(lastWork);
                workItemList.add(workAnalyzerItem);

                lastWork = nowWorkEnum;
                sb.delete(0, sb.length());

                startIndex = i;

            }
            // The last character never reaches the shared append below, so it is added here and
            // its token emitted; the + 1 counts it in the offset.
            if (i == charArray.length - 1) {

                // 最后一个字符，特殊处理
                sb.append(cStr);
                sb_context.append(cStr);

                startIndex++;
                WorkAnalyzerItem workAnalyzerItem = new WorkAnalyzerItem();
                workAnalyzerItem.setContext(sb.toString());
                if (lastWork == WorkAnalyzerItemEnum.chinese) {
                    workAnalyzerItem = ChineseWordCacheFactory.getWordItem(sb.toString());
                }

                workAnalyzerItem.setRealContext(sb.toString());
                workAnalyzerItem.setIndexPosition(generateIndex(startIndex - sb.length(), startIndex));
                workAnalyzerItem.setEffectiveIndex(effectiveIndex + 1 - sb.toString().length());
                workAnalyzerItem.setValid(true);
                workAnalyzerItem.setItemType(lastWork);
                workItemList.add(workAnalyzerItem);
                startIndex = i;
                break;
            }
            sb.append(cStr);
            sb_context.append(cStr);

            effectiveIndex++;
            startIndex++;
        }

        // This runs once sb_context is complete, so the returned strings still contain the keyword
        // text that tokens lose.
        filterKeyWord(workItemList);

        return new WordAnalyzerInfo(sourceContext, sb_context.toString(), sb_context.toString(),
                workItemList.toArray(new WorkAnalyzerItem[workItemList.size()]));
    }

    /**
     * 过滤配置的关键词
     * <p>
     * (记录删除关键字的索引)
     */
    private void filterKeyWord(List<WorkAnalyzerItem> workItemList) {
        // Sum of token lengths after keyword removal; only tokens that lose characters get a new
        // offset from it.
        int effectiveIndex = 0;
        int realCount = 0;
        for (WorkAnalyzerItem workAnalyzerItem : workItemList) {
            if (workAnalyzerItem.isValid() == false) {
                continue;
            }
            boolean isUpdate = false;
            String context = workAnalyzerItem.getContext();
            List<Integer> removePosList = new ArrayList<>();
            // positions of the characters still in context, in step with it
            List<Integer> t_leftPosList = new ArrayList<>(workAnalyzerItem.getIndexPosition());
            // Keywords are applied in list order, each at the single match KMP_WildCard returns,
            // and a later keyword searches the already shortened text.
            for (String keyWord : TextMatcherConfiguration.filterKeyWordList) {
                if (context.isEmpty() == true) {
                    break;
                }
                KMPMatcherResult kmp_WildCard = StringUtil.KMP_WildCard(context, keyWord);
                if (kmp_WildCard == null) {
                    // not find
                    continue;
                }

                context = context.substring(0, kmp_WildCard.getStartIndex())
                        + context.substring(kmp_WildCard.getEndIndex(), context.length());

                // 记录删除字符的位置
                List<Integer> t_removePos = t_leftPosList.subList(kmp_WildCard.getStartIndex(), kmp_WildCard.getEndIndex());
                removePosList.addAll(t_removePos);
                // Because the subList is a view, clear() removes these positions from
                // t_leftPosList too; "xyz" at [2,3,4] losing "x" keeps [3,4], so a later match on
                // "z" at index 1 maps to position 4.
                t_removePos.clear();

                isUpdate = true;
            }
            effectiveIndex += context.length();

            if (isUpdate == true) {
                workAnalyzerItem.setContext(context);
                workAnalyzerItem.setEffectiveIndex(effectiveIndex - context.length());

                // 更新索引值
                List<Integer> indexPosition = workAnalyzerItem.getIndexPosition();
                // Index positions keep the remaining characters; removePosList holds every removed one.
                indexPosition.removeAll(removePosList);

                // An item left with no text is marked invalid yet remains in the result array.
                if (context.length() == 0) {
                    workAnalyzerItem.setValid(false);
                }
            }
        }
    }

    public static void main(String[] args) {

    }

}
