/*
 * Splits a title into typed terms with TitleGraph, refines them through three recognition passes,
 * then builds two strings and an array of valid items. The filter string receives every non-null
 * term, with filtered keywords masked. The context string holds only the terms that are kept.
 * effectiveIndex gives each kept term its offset, counting skipped numbers and masked keywords but
 * not skipped symbols.
 */
package com.galrotra.fbitext.match.analyzer;

import com.galrotra.fbitext.match.MatcherOption;
import com.galrotra.fbitext.match.model.ChineseWorkAnalyzerItem;
import com.galrotra.fbitext.match.model.WordAnalyzerInfo;
import com.galrotra.fbitext.match.model.WorkAnalyzerItem;
import com.galrotra.fbitext.match.model.WorkAnalyzerItemEnum;
import com.galrotra.fbitext.match.recognition.arrimpl.FilterKeyWordRecognition;
import com.galrotra.fbitext.match.recognition.arrimpl.MegerNumberWordRecognition;
import com.galrotra.fbitext.match.recognition.arrimpl.SplitNumberRecognition;
import com.galrotra.fbitext.match.util.StringUtil;
import com.galrotra.fbitext.match.util.TitleGraph;

import java.util.ArrayList;
import java.util.List;

/**
 * 基于 TitleGraph 的分词器
 */
public class AnalysisTitle implements IWordAnalyzer {

    @Override
    public WordAnalyzerInfo parse(String context, MatcherOption matcherOption, boolean isFilterNumber) {

        // Null or empty input yields empty strings and an empty item array rather than null.
        if (context == null || context.isEmpty() == true) {
            return new WordAnalyzerInfo("", "", "", new WorkAnalyzerItem[0]);
        }

        TitleGraph tg = new TitleGraph(context);
        tg.fullContext();

        // Each pass takes tg.terms and replaces it, in this order: number merging, keyword
        // filtering driven by matcherOption, then number splitting.
        tg.terms = new MegerNumberWordRecognition().recognition(tg.terms);
        tg.terms = new FilterKeyWordRecognition(matcherOption).recognition(tg.terms);
        tg.terms = new SplitNumberRecognition().recognition(tg.terms);

        // 最终返回结果
        List<WorkAnalyzerItem> result = new ArrayList<>();

        StringBuilder sb_context = new StringBuilder();
        StringBuilder sb_filter = new StringBuilder();

        // Offset of the next term, advanced by kept terms, skipped numbers and masked keywords.
        int effectiveIndex = 0;
        for (WorkAnalyzerItem workAnalyzerItem : tg.terms) {
            if (workAnalyzerItem == null) {
                continue;
            }
            String t_context = workAnalyzerItem.getContext();

            // Skipped numbers stay in the filter string and still advance effectiveIndex, so later
            // offsets leave a gap for them.
            if (isFilterNumber == true && workAnalyzerItem.getItemType() == WorkAnalyzerItemEnum.number) {
                sb_filter.append(t_context);

                effectiveIndex += t_context.length();
                continue;
            }

            // Skipped symbols are appended to the filter string but do not advance effectiveIndex.
            if (matcherOption.isFilterSymbolChar() == true && workAnalyzerItem.getItemType() == WorkAnalyzerItemEnum.symbol) {
                sb_filter.append(t_context);
                continue;
            }

            if (workAnalyzerItem.getItemType() == WorkAnalyzerItemEnum.filterKeyWord) {
                // Keywords are masked by a '$' fill from StringUtil.fillStr at the keyword's
                // length, rather than copied as text.
                sb_filter.append(StringUtil.fillStr("$", t_context.length()));

                effectiveIndex += t_context.length();
                continue;
            }

            workAnalyzerItem.setEffectiveIndex(effectiveIndex);
            if (workAnalyzerItem.getItemType() == WorkAnalyzerItemEnum.chinese) {
                // A Chinese term is replaced by the item ChineseWordCacheFactory returns for its
                // text, and the term's real context, indexes, validity and type are copied onto
                // that item.
                ChineseWorkAnalyzerItem wordItem = ChineseWordCacheFactory.getWordItem(workAnalyzerItem.getContext());
                wordItem.setRealContext(workAnalyzerItem.getRealContext());
                wordItem.setEffectiveIndex(workAnalyzerItem.getEffectiveIndex());
                wordItem.setRealIndex(workAnalyzerItem.getRealIndex());
                wordItem.setValid(true);
                wordItem.setItemType(workAnalyzerItem.getItemType());

                result.add(wordItem);
            } else {
                workAnalyzerItem.setValid(true);
                result.add(workAnalyzerItem);
            }

            effectiveIndex += t_context.length();
            sb_context.append(t_context);
            sb_filter.append(t_context);
        }

        return new WordAnalyzerInfo(context, sb_filter.toString(), sb_context.toString(),
                result.toArray(new WorkAnalyzerItem[result.size()]));

    }

    public static void main(String[] args) {
        
    }
}
