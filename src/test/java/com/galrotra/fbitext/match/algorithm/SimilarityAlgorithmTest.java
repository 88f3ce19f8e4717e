/*
 * Checks the similarity algorithms on small strings with known answers, and their results for
 * empty or null input.
 */
package com.galrotra.fbitext.match.algorithm;

import com.galrotra.fbitext.match.util.SimilarityHelper;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * String similarity: edit distance, its optimised form through the longest common subsequence, and
 * the LCS span helper.
 */
public class SimilarityAlgorithmTest {

    @Test
    public void stringSimilarity() {
        SimpleEditDistanceAlgorithm simple = new SimpleEditDistanceAlgorithm();
        // kitten to sitting takes 3 edits over the longer length 7, so the similarity is 1 − 3/7.
        assertEquals(1 - 3 / 7.0, simple.calculate("kitten", "sitting"), 1e-9);
        assertEquals(3, simple.getEditCount());
        // abcd and abxd share abd, length 3, which is divided by their mean length 4.5.
        assertEquals(3 / 4.5, new OptimizeEditDistanceAlgorithm().calculate("abcd", "abxd"), 1e-9);
        LCSubsequenceAlgorithm lcs = new LCSubsequenceAlgorithm();
        assertEquals(3, lcs.matcher("abcde", "xaycze"));
        assertEquals("ace", lcs.getMatcherString());
        // The span returned runs from the a to the last c in the text, abcyyc, rather than the
        // subsequence ac itself.
        assertEquals("abcyyc", SimilarityHelper.getLcsMaxStr("xxabcyyczz", "ac"));
    }

    @Test
    public void emptyOrNullInputs() {
        SimpleEditDistanceAlgorithm simple = new SimpleEditDistanceAlgorithm();
        assertEquals(0.0, simple.calculate("", "abc"), 0);
        // An empty input gives similarity 0 and an edit count of -1.
        assertEquals(-1, simple.getEditCount());
        assertEquals(0.0, new OptimizeEditDistanceAlgorithm().calculate(null, "abc"), 0);
        LCSubsequenceAlgorithm lcs = new LCSubsequenceAlgorithm();
        // This call leaves length 3 behind, so the zeros read after matching with an empty string
        // show the getters were reset.
        lcs.matcher("abc", "abc");
        assertEquals(0, lcs.matcher("abc", ""));
        assertEquals(0, lcs.getMatcherLength());
        assertEquals("", lcs.getMatcherString());
    }

    @Test
    public void lcsSpanFallsBackToTheSubsequence() {
        // A one-char subsequence, or one whose chars are not in the text, comes back as given.
        assertEquals("a", SimilarityHelper.getLcsMaxStr("xxabc", "a"));
        assertEquals("qz", SimilarityHelper.getLcsMaxStr("xxabc", "qz"));
    }
}
