/*
 * Tests the segmenting analyzers, the analyzers that turn char comparisons into a match chain, the
 * two scorers, and the Chinese word cache. Tests that change static TextMatcherConfiguration
 * state, the filter keywords and the cache switch, restore it in finally blocks, as do tests that
 * capture System.out. Helpers render each block as context:type with ! for an invalid block,
 * render a chain as title char then work char per pair, and build a title parse from
 * default-option analyses of a title and a work name.
 */
package com.galrotra.fbitext.match.analyzer;

import com.galrotra.fbitext.match.MatcherOption;
import com.galrotra.fbitext.match.TextMatcherConfiguration;
import com.galrotra.fbitext.match.model.CharCompareResult;
import com.galrotra.fbitext.match.model.ChineseWorkAnalyzerItem;
import com.galrotra.fbitext.match.model.WordAnalyzerInfo;
import com.galrotra.fbitext.match.model.WorkAnalyzerItem;
import com.galrotra.fbitext.match.model.WorkAnalyzerItemEnum;
import com.galrotra.fbitext.match.parse.AnalyzerWordTitleParse;
import com.galrotra.fbitext.match.parse.ITitleParse;
import com.galrotra.fbitext.match.score.MatcherResultContext;
import com.galrotra.fbitext.match.score.impl.BaseWorkMatcherResultScore;
import com.galrotra.fbitext.match.score.impl.ToWeightMatcherResultScore;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CyclicBarrier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Segmenters, result analyzers and scorers, and the Chinese word cache.
 */
public class AnalyzerTest {

	private static String blocks(WordAnalyzerInfo info) {
		StringBuilder sb = new StringBuilder();
		for (WorkAnalyzerItem item : info.getSplitWords()) {
			sb.append(item.getContext()).append(':').append(item.getItemType()).append(item.isValid() ? "" : "!").append(' ');
		}
		return sb.toString().trim();
	}

	private static String chain(List<CharCompareResult> list) {
		StringBuilder sb = new StringBuilder();
		for (CharCompareResult result : list) {
			sb.append(result.getRawTitleValue()).append(result.getRawWorkNameValue()).append(' ');
		}
		return sb.toString().trim();
	}

	private static ITitleParse titleParse(String title, String workName) {
		MatcherOption option = new MatcherOption();
		IWordAnalyzer analyzer = WordAnalyzerFactory.create();
		return new AnalyzerWordTitleParse(analyzer.parse(title, option, false), analyzer.parse(workName, option, false), option);
	}

	@Test
	public void analysisTitleSegments() {
		MatcherOption option = new MatcherOption();
		// Keywords come from the option here; '?' matches the 1, so 第1集 is masked as $$$ in the
		// filter context while the plain context drops the marks, the keyword and the space.
		option.getFilterKeyWordList().add("第?集");
		WordAnalyzerInfo info = WordAnalyzerFactory.create().parse("《西游记》第1集 Hello2", option, false);
		assertEquals("西游记Hello2", info.getContext());
		assertEquals("《西游记》$$$ Hello2", info.getFilterContext());
		// The context is split into one block per char class, Chinese, Latin letters and digits.
		assertEquals("西游记:chinese Hello:english 2:number", blocks(info));
	}

	@Test
	public void analysisTitleFiltersPerOption() {
		IWordAnalyzer analyzer = WordAnalyzerFactory.create();
		// Full-width letters come out half-width and, in these calls, the digit is dropped; with
		// symbol filtering off the marks and space stay.
		assertEquals("西游记Hello", analyzer.parse("《西游记》 Ｈｅｌｌｏ２", new MatcherOption(), true).getContext());
		assertEquals("《西游记》 Hello", analyzer.parse("《西游记》 Hello2", new MatcherOption().setFilterSymbolChar(false), true).getContext());
		assertEquals("", analyzer.parse("", new MatcherOption(), true).getContext());
	}

	@Test
	public void filterSegmenters() {
		MatcherOption option = new MatcherOption();
		// Under default options the filter segmenter drops the digit and the punctuation and
		// splits where the char class changes.
		WordAnalyzerInfo info = new AnalyzerParseByFilter().parse("西游记2, Hello世界", option, false);
		assertEquals("西游记Hello世界", info.getContext());
		assertEquals("西游记:chinese Hello:english 世界:chinese", blocks(info));
		// With number filtering off the only-filter segmenter keeps 2 inside the Chinese block,
		// and getRealContext reports it.
		WordAnalyzerInfo kept = new AnalyzerParseByOnlyFilter().parse("西游记2, Hello世界", option.setFillterNumberChar(false), false);
		assertEquals("西游记2Hello世界", kept.getContext());
		assertEquals("西游记2", kept.getSplitWords()[0].getRealContext());
		// A global keyword 世? masks 世界, leaving an empty Chinese block that is marked invalid.
		TextMatcherConfiguration.filterKeyWordList.add("世?");
		try {
			assertEquals("西游记:chinese Hello:english :chinese!",
					blocks(new AnalyzerParseByFilter().parse("西游记, Hello世界", option, false)));
			// two keywords in one word: the item keeps the positions of what remains, and its start
			TextMatcherConfiguration.filterKeyWordList.addAll(Arrays.asList("高清", "全集"));
			// Both segmenters must agree: in Hello, 高清西游记全集 the Chinese block is 西游记 at indices 9
			// to 11, and its effective index 5 counts only the kept chars before it, the five
			// letters of Hello.
			for (IWordAnalyzer filter : new IWordAnalyzer[]{new AnalyzerParseByFilter(), new AnalyzerParseByOnlyFilter()}) {
				WorkAnalyzerItem item = filter.parse("Hello, 高清西游记全集", option, false).getSplitWords()[1];
				assertEquals("西游记", item.getContext());
				assertEquals(Arrays.asList(9, 10, 11), item.getIndexPosition());
				assertEquals(5, (int) item.getEffectiveIndex());
			}
		} finally {
			// Cleared in finally so the global keywords do not leak into other tests.
			TextMatcherConfiguration.filterKeyWordList.clear();
		}
	}

	@Test
	public void resultAnalyzersAndScorers() throws Exception {
		// The space in the title is filtered, so each of the three analyzers pairs every title
		// char with its work char.
		List<CharCompareResult> chain = new MatcherResultAnalyzer(titleParse("西游 记", "西游记")).analyzer();
		assertEquals("西西 游游 记记", chain(chain));
		assertEquals("西西 游游 记记", chain(new MatchResultParseAnalyzer(titleParse("西游 记", "西游记")).analyzer()));
		assertEquals("西西 游游 记记", chain(new MatcherResultAnalyzerOp(titleParse("西游 记", "西游记")).analyzer()));

		IWordAnalyzer analyzer = WordAnalyzerFactory.create();
		MatcherResultContext context = new MatcherResultContext(analyzer.parse("西游 记", new MatcherOption(), false),
				analyzer.parse("西游记", new MatcherOption(), false), chain.toArray(new CharCompareResult[0]));
		// For the same full chain the base scorer gives 1 while the weighted scorer gives 2/3.
		assertEquals(1.0, new BaseWorkMatcherResultScore(context).getScore(), 1e-9);
		assertEquals(2.0 / 3, new ToWeightMatcherResultScore(context).getScore(), 1e-9);

		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		try {
			System.setOut(new PrintStream(buf, true, "UTF-8"));
			// GraphParseAnalyzer returns null here and prints the chain's chars, which the
			// whitespace split below checks.
			assertNull(new GraphParseAnalyzer(titleParse("西游 记", "西游记")).analyzer());
		} finally {
			System.setOut(out);
		}
		assertEquals(Arrays.asList("西", "游", "记"), Arrays.asList(buf.toString("UTF-8").trim().split("\\s+")));
	}

	/**
	 * The timeout bounds the long-name case, which must finish in time.
	 */
	@Test(timeout = 60000)
	public void matcherResultAnalyzerChainRules() throws Exception {
		// a lone pinyin match is dropped, the Op variant keeps it
		assertEquals("", chain(new MatcherResultAnalyzer(titleParse("有", "西游记")).analyzer()));
		assertEquals("有游", chain(new MatcherResultAnalyzerOp(titleParse("有", "西游记")).analyzer()));
		// the chain follows the order of the work name
		assertEquals("记记", chain(new MatcherResultAnalyzer(titleParse("记游西", "西游记")).analyzer()));
		// many candidates take the fast path, which drops a match too far from the one before it
		assertEquals("西西 记记", chain(new MatcherResultAnalyzer(titleParse("西西西西西西西西西西游记", "西游记")).analyzer()));
		// a long name inside the title, under the fast path's limits, is searched in time
		String name = "春眠不觉晓处闻啼鸟夜来风雨声花落知多少白日依山尽黄河入海流欲穷千里目更上";
		// The name is 36 chars, so matching it with itself gives one compare result per char.
		assertEquals(36, new MatcherResultAnalyzer(titleParse(name, name)).analyzer().size());
		assertEquals(36, new MatchResultParseAnalyzer(titleParse(name, name)).analyzer().size());
		PrintStream out = System.out;
		try {
			// Output goes to a throwaway buffer; only the null return is checked.
			System.setOut(new PrintStream(new ByteArrayOutputStream(), true, "UTF-8"));
			assertNull(new GraphParseAnalyzer(titleParse(name, name)).analyzer());
		} finally {
			System.setOut(out);
		}
	}

	@Test
	public void chineseWordCache() throws Exception {
		// The cache is used only while this global flag is on, so it is set first and turned off
		// in finally.
		TextMatcherConfiguration.isSplitWordCache = true;
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		try {
			ChineseWordCacheFactory.cleanCache();
			ChineseWorkAnalyzerItem first = ChineseWordCacheFactory.getWordItem("西游记");
			// A second lookup of the same word returns the same instance, and the count then
			// covers two distinct words.
			assertSame(first, ChineseWordCacheFactory.getWordItem("西游记"));
			assertEquals(WorkAnalyzerItemEnum.chinese, first.getItemType());
			ChineseWordCacheFactory.getWordItem("红楼梦");
			assertEquals(2, ChineseWordCacheFactory.getCacheCount());
			System.setOut(new PrintStream(buf, true, "UTF-8"));
			ChineseWordCacheFactory.printKeyWord();
		} finally {
			System.setOut(out);
			TextMatcherConfiguration.isSplitWordCache = false;
		}
		// printKeyWord writes one word and its use count per line, tab-separated; 西游记 was asked
		// for twice and 红楼梦 once.
		assertEquals(new HashSet<>(Arrays.asList("西游记\t2", "红楼梦\t1")),
				new HashSet<>(Arrays.asList(buf.toString("UTF-8").trim().split("\\R"))));
		ChineseWordCacheFactory.cleanCache();
		assertEquals(0, ChineseWordCacheFactory.getCacheCount());
		// With the flag off each lookup builds a new item.
		assertFalse(ChineseWordCacheFactory.getWordItem("西游记") == ChineseWordCacheFactory.getWordItem("西游记"));

		// threads looking up the same new words at once, ten times over, share one item per word and
		// count each use
		TextMatcherConfiguration.isSplitWordCache = true;
		// Four threads each make 100000 lookups cycling over 10000 words, so each word is asked
		// for 10 times per thread and 40 times in all.
		ChineseWorkAnalyzerItem[][] items = new ChineseWorkAnalyzerItem[4][100000];
		// The barrier releases all threads together so that lookups of words not yet cached
		// overlap.
		CyclicBarrier start = new CyclicBarrier(items.length);
		Thread[] threads = new Thread[items.length];
		buf.reset();
		try {
			for (int t = 0; t < threads.length; t++) {
				ChineseWorkAnalyzerItem[] found = items[t];
				threads[t] = new Thread(() -> {
					try {
						start.await();
					} catch (Exception e) {
						return;
					}
					for (int w = 0; w < found.length; w++) {
						// w % 10000 makes indices w and w + 10000 ask for the same word.
						found[w] = ChineseWordCacheFactory.getWordItem("词" + w % 10000);
					}
				});
				threads[t].start();
			}
			for (Thread thread : threads) {
				thread.join();
			}
			System.setOut(new PrintStream(buf, true, "UTF-8"));
			ChineseWordCacheFactory.printKeyWord();
		} finally {
			System.setOut(out);
			TextMatcherConfiguration.isSplitWordCache = false;
			ChineseWordCacheFactory.cleanCache();
		}
		for (int w = 0; w < items[0].length; w++) {
			for (ChineseWorkAnalyzerItem[] found : items) {
				// Every thread must hold the same instance at each index, so concurrent misses for
				// one word must create a single item.
				assertSame(items[0][w], found[w]);
			}
		}
		String[] counts = buf.toString("UTF-8").trim().split("\\R");
		// 10000 lines, one per distinct word, each ending in a count of 40, show that no use was
		// lost.
		assertEquals(10000, counts.length);
		for (String count : counts) {
			assertTrue(count, count.endsWith("\t40"));
		}
	}
}
