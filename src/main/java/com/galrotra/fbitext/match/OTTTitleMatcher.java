/*
 * Scores a title against a work name using ANSJ word segmentation followed by an edit-distance
 * calculation. Both strings are segmented, and every title term that equals, contains or is
 * contained in a work-name term is appended to a buffer. That buffer is then compared with the
 * work name. The class inherits MatcherOption, but the matching here reads none of its settings.
 */
package com.galrotra.fbitext.match;

import com.galrotra.fbitext.match.algorithm.OptimizeEditDistanceAlgorithm;
import com.galrotra.fbitext.match.model.TextMatchResult;

import java.util.List;

import org.ansj.domain.Result;
import org.ansj.domain.Term;
import org.ansj.splitWord.analysis.ToAnalysis;

/*
 * 基于ANSJ分词 实现文本匹配
 * */
public class OTTTitleMatcher extends MatcherOption implements ITextMatcher {
    /**
     * 待匹配的标题
     */
    private String title;
    /**
     * 待匹配的字符串
     */
    private String workName;


    /**
     * 实例化
     *
     * @param title
     * @param workName
     */
    public OTTTitleMatcher(String title, String workName) {
        this.title = title;
        this.workName = workName;
    }


    @Override
    public TextMatchResult matcher() {
        Result parseTitle = ToAnalysis.parse(title);
        Result parseWorkName = ToAnalysis.parse(workName);
        List<Term> termsTitle = parseTitle.getTerms();
        List<Term> termsWorkName = parseWorkName.getTerms();
        StringBuilder sb_title = new StringBuilder();
        // Every pair of work-name term and title term is checked, and the three branches exclude
        // each other. So a title term is appended at most once per pair, but it can be appended
        // again for each other work-name term it relates to. The output follows the order of the
        // work-name terms.
        for (Term term : termsWorkName) {
            for (Term termTitle : termsTitle) {
                if (term.getName().equals(termTitle.getName())) {
                    sb_title.append(termTitle.getName());
                } else if (term.getName().contains(termTitle.getName())) {
                    sb_title.append(termTitle.getName());
                } else if (termTitle.getName().contains(term.getName())) {
                    sb_title.append(termTitle.getName());
                }
            }
        }
        //计算以workName为标准的匹配度
        OptimizeEditDistanceAlgorithm editDistance = new OptimizeEditDistanceAlgorithm();
        // If no terms relate, the second argument is an empty string.
        double calculate = editDistance.calculate(workName, sb_title.toString());
        // The filter-title slot holds the collected terms, not a filtered form of the title.
        TextMatchResult matchResult = new TextMatchResult(title, workName, sb_title.toString(), workName);
        matchResult.setFbiScore(calculate);
        return matchResult;
    }

    /**
     * Demo that prints the score for one fixed pair of strings.
     */
    public static void main(String[] args) {
        OTTTitleMatcher ottTitle = new OTTTitleMatcher("（财经）2017年前三季度中国二手车交易增长迅猛","“爱岳之城”岳云鹏相声专场-乌鲁木齐站2017");
        TextMatchResult matcher = ottTitle.matcher();
        System.out.println(matcher.getFbiScore());
    }
}
