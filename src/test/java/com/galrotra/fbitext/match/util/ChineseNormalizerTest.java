package com.galrotra.fbitext.match.util;

import org.junit.Test;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Traditional to simplified Chinese through the zh2Hans table.
 */
public class ChineseNormalizerTest {

    @Test
    public void traditionalToSimplified() {
        // Spaces and Latin letters pass through unchanged.
        assertEquals("红楼梦 西游记 abc", ChineseNormalizer.doNormalize("紅樓夢 西遊記 abc"));
        // The array form holds one slot per character, each already simplified.
        assertArrayEquals(new String[]{"红", "楼", "梦", "a"}, ChineseNormalizer.doNormalizeArr("紅樓夢a"));
        // Null input gives null, not an empty array.
        assertNull(ChineseNormalizer.doNormalizeArr(null));
        // a character outside the basic plane stays whole, in one slot
        assertArrayEquals(new String[]{"红", "\uD840\uDC00", "a"}, ChineseNormalizer.doNormalizeArr("紅\uD840\uDC00a"));
    }
}
