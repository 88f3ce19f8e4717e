/*
 * Maps characters one code point at a time through a table built once when the class loads. The
 * table comes from the zh2Hans.properties resource next to ZHConverter, keeping only entries whose
 * trimmed key and value are each a single code point, and then twenty fixed pairs are added on
 * top. doNormalize returns the mapped string, and doNormalizeArr returns one string per code
 * point. Code points without an entry pass through unchanged.
 */
package com.galrotra.fbitext.match.util;

import com.spreada.utils.chinese.ZHConverter;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class ChineseNormalizer {
    /**
     * Filled only during class initialisation and read-only afterwards.
     */
    private static final HashMap<Integer, Integer> codePointMap = new HashMap<>();

    static {
        // Any load failure is rethrown unchecked, so the class fails to initialise and is not used
        // with a partial table.
        try {
            doInit();
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    private static void put(char from, char to) {
        codePointMap.put((int) from, (int) to);
    }

    private static void doInit() throws Exception {

        final Properties rawMap = new Properties();
        // The resource is opened relative to the ZHConverter class, so it must sit in that class's
        // package.
        try (final InputStream strm = ZHConverter.class.getResourceAsStream("zh2Hans.properties")) {
            rawMap.load(strm);
        }

        for (Map.Entry<Object, Object> rawEnt : rawMap.entrySet()) {
            String tradStr = (String) rawEnt.getKey();
            String simpStr = (String) rawEnt.getValue();

            tradStr = tradStr.trim();
            simpStr = simpStr.trim();

            if (tradStr.isEmpty() || simpStr.isEmpty()) {
                continue;
            }

            // only single code point entries are used
            if (tradStr.offsetByCodePoints(0, 1) != tradStr.length() || simpStr.offsetByCodePoints(0, 1) != simpStr.length()) {
                continue;
            }

            int tradCodePoint = tradStr.codePointAt(0);
            int simpCodePoint = simpStr.codePointAt(0);

            codePointMap.put(tradCodePoint, simpCodePoint);
        }

        // These puts run after the file has loaded, so they replace any file mapping with the same
        // source character.
        put('\u63f9', '\u80cc');
        put('\u98da', '\u98d9');
        put('\u6031', '\u5306');
        put('\u83d3', '\u679c');
        put('\u772c', '\u80e7');
        put('\u7955', '\u79d8');
        put('\u59b3', '\u4f60');
        put('\u60a8', '\u4f60');
        put('\u9ecf', '\u7c98');
        put('\u73ee', '\u4f69');
        put('\u4edf', '\u5343');
        put('\u84a8', '\u5029');
        put('\u9397', '\u67aa');
        put('\u55da', '\u545c');
        put('\u6369', '\u6298');
        put('\u8a3c', '\u8bc1');
        put('\u7957', '\u53ea');
        put('\u8331', '\u6731');
        put('\u8457', '\u7740');
        put('\u5497', '\u5de6');
    }

    @SuppressWarnings({"ForLoopReplaceableByForEach", "StringBufferMayBeStringBuilder"})
    public static String doNormalize(String rawStr) {
        StringBuilder buf = new StringBuilder();
        int len = rawStr.length();
        // The loop steps by code point, not by char, so surrogate pairs are looked up and copied
        // as one unit.
        for (int i = 0; i < len; i = rawStr.offsetByCodePoints(i, 1)) {
            int rawCodePoint = rawStr.codePointAt(i);
            Integer mappedCodePoint = codePointMap.get(rawCodePoint);
            int normCodePoint = mappedCodePoint != null ? mappedCodePoint : rawCodePoint;
            buf.appendCodePoint(normCodePoint);
        }
        return buf.toString();
    }

    /**
     * @param rawStr 原始字符串
     * @return 繁体字转换后的单字数组
     */
    @SuppressWarnings({"ForLoopReplaceableByForEach", "StringBufferMayBeStringBuilder"})
    public static String[] doNormalizeArr(String rawStr) {
        if (rawStr == null) return null;
        // The array is sized by code point count, so it has one slot per character even when some
        // take two chars. An empty input gives an empty array.
        String[] arrStr = new String[rawStr.codePointCount(0, rawStr.length())];
        int len = rawStr.length();
        int t_index = 0;
        for (int i = 0; i < len; i = rawStr.offsetByCodePoints(i, 1)) {
            int rawCodePoint = rawStr.codePointAt(i);
            Integer mappedCodePoint = codePointMap.get(rawCodePoint);
            int normCodePoint = mappedCodePoint != null ? mappedCodePoint : rawCodePoint;
            // An element can be two chars long when the mapped code point lies outside the basic
            // plane.
            arrStr[t_index++] = new String(Character.toChars(normCodePoint));
        }
        return arrStr;
    }
}
