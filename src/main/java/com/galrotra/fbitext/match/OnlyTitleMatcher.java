/*
 * Compares one title with one work name and produces a TextMatchResult. It either receives both
 * texts already parsed into WordAnalyzerInfo, as the managers pass them from their cache, or
 * receives raw strings and parses them lazily in matcher() with an analyzer from
 * WordAnalyzerFactory. When StringUtil.KMP_NoWildCard finds a match between the raw title and work
 * name, a full score of 1.0 is returned at once. Otherwise the parsed pair flows through
 * AnalyzerWordTitleParse, then MatcherResultAnalyzer, and finally a scorer built by
 * MatcherScoreFactory. An instance holds state for a single pair.
 */
package com.galrotra.fbitext.match;

import com.galrotra.fbitext.match.analyzer.IResultAnalyzer;
import com.galrotra.fbitext.match.analyzer.IWordAnalyzer;
import com.galrotra.fbitext.match.analyzer.MatcherResultAnalyzer;
import com.galrotra.fbitext.match.analyzer.WordAnalyzerFactory;
import com.galrotra.fbitext.match.model.CharCompareResult;
import com.galrotra.fbitext.match.model.TextMatchResult;
import com.galrotra.fbitext.match.model.WordAnalyzerInfo;
import com.galrotra.fbitext.match.parse.AnalyzerWordTitleParse;
import com.galrotra.fbitext.match.parse.ITitleParse;
import com.galrotra.fbitext.match.score.IMatcherScore;
import com.galrotra.fbitext.match.score.MatcherResultContext;
import com.galrotra.fbitext.match.score.MatcherScoreFactory;
import com.galrotra.fbitext.match.util.KMPMatcherResult;
import com.galrotra.fbitext.match.util.StringUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 只基于标题的文本匹配
 */
public class OnlyTitleMatcher implements ITextMatcher {
    /**
     * 文本匹配选项
     */
    private MatcherOption matcherOption;
    /**
     * 待匹配的标题
     */
    private String title;
    /**
     * 待匹配的字符串
     */
    private String workName;
    /**
     * 标题被分词之后得到的结构
     */
    private WordAnalyzerInfo parseTitle;
    /**
     * 作品名称被分完词后得到的结果
     */
    private WordAnalyzerInfo parseWorkName;
    /**
     * 分词器
     */
    private IWordAnalyzer analyzerParse = null;

    public OnlyTitleMatcher(WordAnalyzerInfo parseTitle, WordAnalyzerInfo parseWorkName, MatcherOption matcherOption) {
        // Both parses must be non-null, because their raw texts are read here. analyzerParse stays
        // null, which works only because matcher() then never needs to parse. A null option falls
        // back to a MatcherOption built from the global defaults.
        this.parseTitle = parseTitle;
        this.title = parseTitle.getRawContext();
        this.parseWorkName = parseWorkName;
        this.workName = parseWorkName.getRawContext();
        this.matcherOption = matcherOption;
        if (this.matcherOption == null) {
            this.matcherOption = new MatcherOption();
        }
    }
    /**
     * 初始化比对器
     * @param parseTitle
     * @param parseWorkName
     */
    public OnlyTitleMatcher(WordAnalyzerInfo parseTitle, WordAnalyzerInfo parseWorkName) {
        // Same as the constructor above, but it always uses default options.
        this.parseTitle = parseTitle;
        this.title = parseTitle.getRawContext();
        this.parseWorkName = parseWorkName;
        this.workName = parseWorkName.getRawContext();
        this.matcherOption = new MatcherOption();
    }

    /**
     * 使用默认的匹配选项初始化比对文本
     *
     * @param title    被比较的标题
     * @param workName 作品名称
     */
    public OnlyTitleMatcher(String title, String workName) {
        // Stores the raw strings and creates an analyzer. Parsing is deferred until matcher().
        this.title = title;
        this.workName = workName;
        analyzerParse = WordAnalyzerFactory.create();
        this.matcherOption = new MatcherOption();
    }

    /**
     * 使用外部的匹配选项初始化比对文本
     *
     * @param title     被比较的标题
     * @param workName  作品名称
     * @param matcherOption 匹配选项
     */
    public OnlyTitleMatcher(String title, String workName, MatcherOption matcherOption) {
        this.title = title;
        this.workName = workName;
        analyzerParse = WordAnalyzerFactory.create();
        this.matcherOption = matcherOption;
        if (this.matcherOption == null) {
            this.matcherOption = new MatcherOption();
        }
    }

    public TextMatchResult titleContainaContext() {
        // Returns null when there is no match, so callers must check the result. The method reads
        // parseTitle and parseWorkName, so it requires them to be set first, as matcher() ensures.
        KMPMatcherResult kmp_NoWildCard = StringUtil.KMP_NoWildCard(title, workName);
        if (kmp_NoWildCard != null) {
            TextMatchResult matcherResult = new TextMatchResult(title, workName, parseTitle.getFilterContext(), parseWorkName.getFilterContext());
            // Both scores are set to 1.0. In TextMatcherManager.match this gives 1.0 + 0.01 × 1 =
            // 1.01, which is at least 1.0, so the scan stops at this work name.
            matcherResult.setFbiScore(1.0d);
            matcherResult.setTitleScore(1.0d);
            // A single compare entry covers the matched span. The title index is the match start
            // and the work index is 0.
            CharCompareResult charCompareResult = new CharCompareResult();
            charCompareResult.setRawTitleValue(kmp_NoWildCard.getContext());
            charCompareResult.setMatcherTitleValue(kmp_NoWildCard.getContext());
            charCompareResult.setRawWorkNameValue(kmp_NoWildCard.getContext());
            charCompareResult.setMatcherWorkNameValue(kmp_NoWildCard.getContext());
            charCompareResult.setWorkRealIndex(0);
            charCompareResult.setTitleRealIndex(kmp_NoWildCard.getStartIndex());
            charCompareResult.setTitleEffectiveIndex(kmp_NoWildCard.getStartIndex());
            charCompareResult.setWorkNameEffectiveIndex(0);
            matcherResult.getCharCompareResultList().add(charCompareResult);
            // The match positions are the indices StringUtil.generateIndex yields for the start
            // and end of the match, collected into a set.
            List<Integer> generateIndex = StringUtil.generateIndex(kmp_NoWildCard.getStartIndex(), kmp_NoWildCard.getEndIndex());
            Set<Integer> positonIndexList = new HashSet<>();
            positonIndexList.addAll(generateIndex);
            matcherResult.setMatchPostionList(positonIndexList);
            return matcherResult;
        }
        return null;
    }

    @Override
    public TextMatchResult matcher() {
        if (parseTitle == null || parseWorkName == null) {
            // Digits are filtered only when the option is on and
            // StringUtil.isFilterNumber(workName) agrees. The same flag is used for both texts so
            // they are normalised alike, which is the same rule the manager applies to cached
            // names.
            boolean t_isFillterNumberChar=this.matcherOption.isFillterNumberChar&&StringUtil.isFilterNumber(workName);
            parseTitle = analyzerParse.parse(title, this.matcherOption, t_isFillterNumberChar);
            parseWorkName = analyzerParse.parse(workName, this.matcherOption, t_isFillterNumberChar);
        }
        // If either parse came back null, the pipeline is skipped and the empty result is
        // returned.
        if (parseTitle != null && parseWorkName != null) {
            // The containment shortcut is skipped for single-character work names, so one
            // character cannot earn a full score merely by appearing in the title.
            if (this.workName.length() > 1) {
                TextMatchResult titleContainaContext = titleContainaContext();
                if (titleContainaContext != null) {
                    return titleContainaContext;
                }
            }
            // Preprocessing aligns the two parses under the options. The analyzer then yields the
            // per-segment compare results that the scorer consumes as an array.
            ITitleParse preMatcherTitle = new AnalyzerWordTitleParse(parseTitle, parseWorkName, matcherOption);
//            预处理流程
            IResultAnalyzer analyzer = new MatcherResultAnalyzer(preMatcherTitle);
            List<CharCompareResult> analyzerResult = analyzer.analyzer();
            MatcherResultContext context = new MatcherResultContext(parseTitle, parseWorkName, analyzerResult.toArray(new CharCompareResult[analyzerResult.size()]));
            IMatcherScore matcherScore = MatcherScoreFactory.build(context);
            TextMatchResult matchResult = matcherScore.getMatchResult();
            // The scorer's compare list is replaced with the analyzer's output.
            matchResult.setCharCompareResultList(analyzerResult);
            return matchResult;
        }
        // This result is non-null, with all four texts empty.
        return new TextMatchResult("", "", "", "");
    }
}
