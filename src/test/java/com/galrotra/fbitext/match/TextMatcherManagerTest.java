/*
 * Tests the catalogue managers: TextMatcherManager for the single best match,
 * MultilResultTextMatcherManager for every scoring work name, SnsTextMatcherManager for posts with
 * keywords, and the demo main. Each test takes an instance from getInstance and loads names into
 * it, and one test expects an unloaded instance from getInstance after another was loaded, so no
 * test relies on names loaded elsewhere.
 */
package com.galrotra.fbitext.match;

import com.galrotra.fbitext.match.model.MultiTextMatchResult;
import com.galrotra.fbitext.match.model.SnsTextMatchResult;
import com.galrotra.fbitext.match.model.TextMatchResult;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The catalogue managers: best match, every match, posts with keywords and the demo.
 */
public class TextMatcherManagerTest {

    private static Set<String> names(String... names) {
        return new HashSet<>(Arrays.asList(names));
    }

    private static TextMatcherManager catalogue() {
        TextMatcherManager manager = TextMatcherManager.getInstance();
        // 1942 is all digits, so its digits are not filtered and it stays matchable.
        manager.loadAllWorkName(names("西游记", "红楼梦", "三国演义", "1942"));
        return manager;
    }

    @Test
    public void bestMatchInCatalogue() {
        // The title marks and the episode tail are filtered away and the whole name matches;
        // positions 1 to 3 are the title indices of 西游记 after the leading 《.
        TextMatchResult match = catalogue().match("《西游记》第1集高清");
        assertEquals("西游记", match.getWorkName());
        assertEquals(1.0, match.getFbiScore(), 1e-9);
        assertEquals(new TreeSet<>(Arrays.asList(1, 2, 3)), match.getMatchPostionList());
        assertEquals(1, match.getCharCompareResultList().size());
    }

    @Test
    public void catalogueMatchesThroughEveryComparison() {
        TextMatcherManager manager = catalogue();
        // One title per route: traditional chars, pinyin initials, and an all-digit name.
        assertEquals("西游记", manager.match("西遊記 全集").getWorkName());
        assertEquals("西游记", manager.match("xyj下载").getWorkName());
        assertEquals("1942", manager.match("1942 电影").getWorkName());
    }

    @Test
    public void nothingScoringGivesNull() {
        // A title with nothing in common, an empty title, and a manager with no names loaded all
        // give null rather than a zero-score result.
        assertNull(catalogue().match("全明星直播"));
        assertNull(catalogue().match(""));
        assertNull(TextMatcherManager.getInstance().match("西游记"));
    }

    @Test
    public void longerNamesAreTriedFirst() {
        TextMatcherManager manager = TextMatcherManager.getInstance();
        // Both 西游 and 西游记 occur in the title; the longer name is expected to win.
        manager.loadAllWorkName(names("西游", "西游记"));
        assertEquals("西游记", manager.match("西游记全集").getWorkName());
    }

    @Test
    public void catalogueEditsAndTheirEmptyInputs() {
        TextMatcherManager manager = TextMatcherManager.getInstance();
        // Null and empty names are passed to load, add and remove without error, removing an
        // unknown name changes nothing, and loading null is expected to empty the catalogue.
        manager.loadAllWorkName(names("西游记", "", null));
        manager.add(null);
        manager.add("");
        manager.add("红楼梦");
        manager.addRange(names("三国演义"));
        assertEquals("红楼梦", manager.match("红楼梦全集").getWorkName());
        assertEquals("三国演义", manager.match("三国演义全集").getWorkName());
        manager.remove("不存在");
        manager.remove(null);
        manager.remove("西游记");
        assertNull(manager.match("西游记全集"));
        manager.loadAllWorkName(null);
        assertNull(manager.match("红楼梦全集"));
    }

    @Test
    public void filterKeywordWithWildcardIsMaskedOnBothSides() {
        TextMatcherManager plain = TextMatcherManager.getInstance();
        plain.loadAllWorkName(names("蒙面唱将猜猜猜第二季"));
        // Without filtering, 第二季 against 第三季 differs by one char and scores below 1.
        assertTrue(plain.match("蒙面唱将猜猜猜第三季").getFbiScore() < 1.0);

        TextMatcherManager filtered = TextMatcherManager.getInstance();
        // The filter list is set before the names are loaded, and 第?季 masks 第二季 and 第三季 alike with
        // $$$ of the same length in both title and work name, so what remains matches fully.
        filtered.setFilterKeyWordList(Arrays.asList("第?季"));
        filtered.loadAllWorkName(names("蒙面唱将猜猜猜第二季"));
        TextMatchResult match = filtered.match("蒙面唱将猜猜猜第三季");
        assertEquals(1.0, match.getFbiScore(), 1e-9);
        assertEquals("蒙面唱将猜猜猜$$$", match.getFilterTitle());
        assertEquals("蒙面唱将猜猜猜$$$", match.getFilterWorkName());
    }

    @Test
    public void everyMatchInCatalogue() {
        MultilResultTextMatcherManager manager = MultilResultTextMatcherManager.getInstance();
        manager.loadAllWorkName(names("西游记", "西游记之大圣归来", "红楼梦"));
        // Both names that occur in the title come back with a positive score and 红楼梦 does not; a
        // title with no match gives an empty list, not null.
        MultiTextMatchResult result = manager.matchMultiResult("西游记之大圣归来 预告");
        Set<String> found = new HashSet<>();
        for (TextMatchResult match : result.getAllMatchResultList()) {
            assertTrue(match.getFbiScore() > 0);
            found.add(match.getWorkName());
        }
        assertEquals(names("西游记", "西游记之大圣归来"), found);
        assertTrue(manager.matchMultiResult("今天天气").getAllMatchResultList().isEmpty());
    }

    @Test
    public void postsWithKeywords() {
        SnsTextMatcherManager manager = SnsTextMatcherManager.getInstance();
        manager.loadAllWorkName(names("西游记"));
        // Keywords may hold '?' wildcards; 第?集 is reported as the text it met, 第5集.
        manager.loadAllSnsKeyWord(names("好看", "第?集"));
        SnsTextMatchResult result = manager.match("西游记第5集真好看");
        assertEquals("西游记", result.getWorkName());
        assertEquals(1.0, result.getFbiScore(), 1e-9);
        assertEquals(names("第5集", "好看"), result.getMatcherSnsKeyWordList());
        // Positions 3 to 5 are 第5集 and 7 to 8 are 好看 in 西游记第5集真好看.
        assertEquals(new HashSet<>(Arrays.asList(3, 4, 5, 7, 8)), result.getSnsPositionIndexList());

        // The two-argument form takes keywords per call: with no work name found the result is
        // still returned with score 0 and only the keyword present, 好看 at 3 to 4, is reported;
        // null keywords give an empty list.
        SnsTextMatchResult noWork = manager.match("今天真好看", names("好看", "难看"));
        assertNotNull(noWork);
        assertEquals(0.0, noWork.getFbiScore(), 0);
        assertEquals(names("好看"), noWork.getMatcherSnsKeyWordList());
        assertEquals(new HashSet<>(Arrays.asList(3, 4)), noWork.getSnsPositionIndexList());
        assertTrue(manager.match("今天真好看", null).getMatcherSnsKeyWordList().isEmpty());
    }

    @Test
    public void demoPrintsItsOutcome() throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try {
            System.setOut(new PrintStream(buf, true, "UTF-8"));
            TextMatcherManager.main(new String[0]);
        } finally {
            System.setOut(out);
            // The shared initials flag is set back to true in finally, since later tests rely on
            // initials matching.
            TextMatcherConfiguration.isMatcherPinYinShouZiMu = true;
        }
        // The demo is expected to find nothing and print exactly no match.
        assertEquals("no match", buf.toString("UTF-8").trim());
    }
}
