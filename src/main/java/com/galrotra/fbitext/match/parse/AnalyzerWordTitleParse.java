/*
 * Measures how well a title matches a work name by comparing their pre-split word items. Each
 * usable word of the work name is matched against each usable word of the title with a
 * ContextWordMatcher. All resulting CharCompareResult entries are gathered into one TitlePreResult
 * built from the two full contexts. The nested MatcherContext and MatcherState types provide a
 * holder for per-position matching state and a handler hook that works on it.
 */
package com.galrotra.fbitext.match.parse;

import com.galrotra.fbitext.match.MatcherOption;
import com.galrotra.fbitext.match.analyzer.ContextWordMatcher;
import com.galrotra.fbitext.match.model.CharCompareResult;
import com.galrotra.fbitext.match.model.TitlePreResult;
import com.galrotra.fbitext.match.model.WordAnalyzerInfo;
import com.galrotra.fbitext.match.model.WorkAnalyzerItem;

import java.util.List;

/**
 * 基于WorkAnalyzerItem解析标题与作品名的匹配度对比
 * @BelongsProject: fbitext
 * @BelongsPackage: com.galrotra.fbitext.match.parse
 * @Description: 解析器
 */
public class AnalyzerWordTitleParse implements ITitleParse{

    private String title;
    private String workName;
    private WordAnalyzerInfo parseTitle;
    private WordAnalyzerInfo parseWorkName;
    private MatcherOption matcherOption;

    /**
     * Both analyzer infos must be non-null, since parse reads their contexts and split-word arrays
     * without checks.
     */
    public AnalyzerWordTitleParse(WordAnalyzerInfo titleAnalyzerInfo,
                                  WordAnalyzerInfo workNameAnalyzerInfo, MatcherOption matcherOption){
        this.parseTitle = titleAnalyzerInfo;
        this.parseWorkName = workNameAnalyzerInfo;
        this.matcherOption = matcherOption;
    }

    @Override
    public TitlePreResult parse() {
        TitlePreResult titlePreResult = new TitlePreResult(this.parseTitle.getContext(), this.parseWorkName.getContext());
        WorkAnalyzerItem[] splitTitleWords = parseTitle.getSplitWords();
        WorkAnalyzerItem[] splitWorkNameWords = parseWorkName.getSplitWords();
        ContextWordMatcher wMatcher = new ContextWordMatcher();

        WorkAnalyzerItem workAnalyzerItem = null;
        // Work-name words drive the outer loop, so results are grouped by work-name word and then
        // by title word in title order. With 3 usable work-name words and 4 usable title words,
        // match runs 12 times.
        for (int i =0; i<splitWorkNameWords.length;i++){
            workAnalyzerItem = splitWorkNameWords[i];
            // Items that are invalid or have null or empty text are skipped. The array entries
            // themselves must be non-null, because isValid is called on each one first.
            if(!workAnalyzerItem.isValid() || workAnalyzerItem.getContext() == null || workAnalyzerItem.getContext().isEmpty()){
                continue;
            }
            for(int j=0;j<splitTitleWords.length;j++){
                if(!splitTitleWords[j].isValid() ||
                        splitTitleWords[j].getContext() == null || splitTitleWords[j].getContext().isEmpty()){
                    continue;
                }
                // Each returned match is appended straight into the result's own list, so that
                // list must accept additions; an empty match list adds nothing.
                List<CharCompareResult> matchList = wMatcher.match(splitTitleWords[j],workAnalyzerItem, matcherOption);
                titlePreResult.getCompareResultList().addAll(matchList);
            }
        }
        return titlePreResult;
    }

    /**
     * This is an inner, non-static class, so each instance belongs to an enclosing parser. It
     * bundles the current position, the title word array, the current title and work-name infos,
     * and a partial result for MatcherState handlers.
     */
    class MatcherContext{

        private Integer currenIndex; // 当前位置

        private WorkAnalyzerItem[] splitTitleWords;

        private WordAnalyzerInfo currenTitleChar;
        private WordAnalyzerInfo currenWorkNameChar;
        private TitlePreResult preResult;

        public WorkAnalyzerItem[] getSplitTitleWords() {
            return splitTitleWords;
        }

        public void setSplitTitleWords(WorkAnalyzerItem[] splitTitleWords) {
            this.splitTitleWords = splitTitleWords;
        }

        public WordAnalyzerInfo getCurrenWorkNameChar() {
            return currenWorkNameChar;
        }

        public void setCurrenWorkNameChar(WordAnalyzerInfo currenWorkNameChar) {
            this.currenWorkNameChar = currenWorkNameChar;
        }

        public TitlePreResult getPreResult() {
            return preResult;
        }

        public void setPreResult(TitlePreResult preResult) {
            this.preResult = preResult;
        }
    }

    /**
     * Each subclass handles one matching step, reading and updating the shared MatcherContext.
     */
    abstract class MatcherState{
        public abstract void Handle(MatcherContext context);
    }

    class ChineseMatcher extends MatcherState{

        @Override
        public void Handle(MatcherContext context) {
        }
    }


}
