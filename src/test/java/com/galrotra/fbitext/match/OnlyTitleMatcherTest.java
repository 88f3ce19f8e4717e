/*
 * Tests single title-to-work-name scoring through OnlyTitleMatcher and OTTTitleMatcher: shared
 * substrings with their title positions, traditional against simplified chars, full pinyin and
 * initials, case, number filtering, and that each MatcherOption switch turns its own comparison
 * off. Helpers build a matcher and return its score, look for one compare kind in a result, and
 * spell out what ChineseWordMatcher pairs for the first segmented block of each string.
 */
package com.galrotra.fbitext.match;

import com.galrotra.fbitext.match.analyzer.ChineseWordMatcher;
import com.galrotra.fbitext.match.analyzer.IWordAnalyzer;
import com.galrotra.fbitext.match.analyzer.WordAnalyzerFactory;
import com.galrotra.fbitext.match.model.CharCompareEnum;
import com.galrotra.fbitext.match.model.CharCompareResult;
import com.galrotra.fbitext.match.model.TextMatchResult;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * One title against one work name, by OnlyTitleMatcher and by OTTTitleMatcher.
 */
public class OnlyTitleMatcherTest {

    private static double score(String title, String workName) {
        return new OnlyTitleMatcher(title, workName).matcher().getFbiScore();
    }

    private static double score(String title, String workName, MatcherOption option) {
        return new OnlyTitleMatcher(title, workName, option).matcher().getFbiScore();
    }

    private static String initials(String title, String workName) {
        IWordAnalyzer analyzer = WordAnalyzerFactory.create();
        StringBuilder sb = new StringBuilder();
        // Only the first split word of each side is compared, with default options, so the strings
        // passed in must have their relevant part first.
        for (CharCompareResult result : new ChineseWordMatcher().match(analyzer.parse(title, new MatcherOption(), false).getSplitWords()[0],
                analyzer.parse(workName, new MatcherOption(), false).getSplitWords()[0], new MatcherOption())) {
            // Each pair is written as raw work char, its real index in the work name, its
            // effective index, then the value it was matched by, so 游11y means 游 at index 1
            // matched by y.
            sb.append(result.getRawWorkNameValue()).append(result.getWorkRealIndex()).append(result.getWorkNameEffectiveIndex())
                    .append(result.getMatcherWorkNameValue()).append(' ');
        }
        return sb.toString().trim();
    }

    private static boolean hasCompare(TextMatchResult result, CharCompareEnum compare) {
        for (CharCompareResult charCompareResult : result.getCharCompareResultList()) {
            if (charCompareResult.getCompareResultEnum() == compare) return true;
        }
        return false;
    }

    @Test
    public void oneTitleAgainstOneWorkName() {
        TextMatchResult result = new OnlyTitleMatcher("我爱西游", "西游记").matcher();
        // The title shares 西游 with the three-char work name, giving 2/3; positions 2 and 3 are the
        // title indices of 西 and 游.
        assertEquals(2.0 / 3, result.getFbiScore(), 1e-9);
        assertEquals(new TreeSet<>(Arrays.asList(2, 3)), result.getMatchPostionList());
        assertEquals(2, result.getCharCompareResultList().size());
    }

    @Test
    public void traditionalMatchedAsSimplified() {
        TextMatchResult result = new OnlyTitleMatcher("西遊記", "西游记").matcher();
        // A full score with a SimpleZH compare shows 遊 was matched through its simplified form.
        assertEquals(1.0, result.getFbiScore(), 1e-9);
        assertTrue(hasCompare(result, CharCompareEnum.SimpleZH));
    }

    @Test
    public void pinyinInLatinLetters() {
        // The same 0.44 comes from full pinyin, from initials, and from initials followed by other
        // text, while four initials against the four-char 三国演义 give 0.8.
        assertEquals(0.44, score("xiyouji", "西游记"), 1e-9);
        assertEquals(0.44, score("xyj", "西游记"), 1e-9);
        assertEquals(0.44, score("hlm 全集", "红楼梦"), 1e-9);
        assertEquals(0.8, score("sgyy", "三国演义"), 1e-9);
        // initials of Chinese characters alone are rejected
        assertEquals(0.0, score("一家", "西游记"), 0);
        // each initial, of a Chinese or a Latin title, pairs with its own work character and positions
        assertEquals("游11y 记22j", initials("一家", "西游记"));
        // A Latin title gives the same pairs as 一家, whose initials are y and j.
        assertEquals("游11y 记22j", initials("yj", "西游记"));
    }

    @Test
    public void englishIsCaseInsensitive() {
        assertEquals(1.0, score("HELLO 全集", "hello"), 1e-9);
    }

    @Test
    public void numbersFilteredUnlessTheNameIsOnlyDigits() {
        // By default the 7 and 8 are filtered and the rest matches fully; keeping digits lowers
        // the score, and the all-digit name 2012 keeps its digits so it still matches.
        assertEquals(1.0, score("速度与激情7", "速度与激情8"), 1e-9);
        assertTrue(score("速度与激情7", "速度与激情8", new MatcherOption().setFillterNumberChar(false)) < 1.0);
        assertEquals(1.0, score("电影2012", "2012"), 1e-9);
    }

    @Test
    public void eachOptionTurnedOffTurnsItsComparisonOff() {
        // With traditional matching off, 西遊記 still matches through full pinyin since 遊 and 游 read
        // alike; turning full pinyin off as well removes that route.
        TextMatchResult noTraditional = new OnlyTitleMatcher("西遊記", "西游记",
                new MatcherOption().setMatcherTraditionalChinese(false)).matcher();
        assertFalse(hasCompare(noTraditional, CharCompareEnum.SimpleZH));
        assertTrue(hasCompare(noTraditional, CharCompareEnum.Pinyin));

        TextMatchResult noQuanPin = new OnlyTitleMatcher("西遊記", "西游记",
                new MatcherOption().setMatcherTraditionalChinese(false).setMatcherQuanPin(false)).matcher();
        assertFalse(hasCompare(noQuanPin, CharCompareEnum.Pinyin));
        // Each pinyin option covers only its own form: xiyouji needs full pinyin and xyj needs
        // initials.
        assertEquals(0.0, score("xiyouji", "西游记", new MatcherOption().setMatcherQuanPin(false)), 0);
        assertEquals(0.44, score("xiyouji", "西游记", new MatcherOption().setMatcherPinYinShouZiMu(false)), 1e-9);

        assertEquals(0.0, score("xyj", "西游记", new MatcherOption().setMatcherPinYinShouZiMu(false)), 0);
        assertEquals(0.44, score("xyj", "西游记", new MatcherOption().setMatcherQuanPin(false)), 1e-9);
    }

    @Test
    public void segmentationMatch() throws Exception {
        // A title holding the whole name scores 1 and one with no shared chars scores 0.
        assertEquals(1.0, new OTTTitleMatcher("西游记第一集", "西游记").matcher().getFbiScore(), 1e-9);
        assertEquals(0.0, new OTTTitleMatcher("今天天气很好", "西游记").matcher().getFbiScore(), 0);

        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try {
            // The demo's output is captured in UTF-8 and must parse as one number strictly between
            // 0 and 1.
            System.setOut(new PrintStream(buf, true, "UTF-8"));
            OTTTitleMatcher.main(new String[0]);
        } finally {
            // Restored in finally so a failing demo does not leave later tests writing into the
            // buffer.
            System.setOut(out);
        }
        double printed = Double.parseDouble(buf.toString("UTF-8").trim());
        assertTrue(printed > 0 && printed < 1);
    }
}
