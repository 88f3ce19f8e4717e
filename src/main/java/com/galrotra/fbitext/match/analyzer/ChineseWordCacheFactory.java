/*
 * Turns a Chinese word into a ChineseWorkAnalyzerItem of type chinese. When
 * TextMatcherConfiguration.isSplitWordCache is on, it keeps one shared item per distinct word in a
 * static map, together with a usage counter. getWordItem fills the cache lazily, cleanCache
 * empties it, and getCacheCount and printKeyWord report on it.
 */
package com.galrotra.fbitext.match.analyzer;

import com.galrotra.fbitext.match.TextMatcherConfiguration;
import com.galrotra.fbitext.match.model.ChineseWorkAnalyzerItem;
import com.galrotra.fbitext.match.model.WorkAnalyzerItemEnum;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 中文分词缓存列表
 */
public class ChineseWordCacheFactory {

	/**
	 * Keyed by the exact word string; with caching on, a null word throws NullPointerException
	 * from ConcurrentHashMap.get.
	 */
	private static final Map<String, ChineseWorkAnalyzerItemCounter> chineseWordCacheList = new ConcurrentHashMap<String, ChineseWorkAnalyzerItemCounter>();
	private static final Object lockObj = new Object();

	/**
	 * 获得待匹配的分词项
	 * 
	 * @param chineseWord
	 * @return
	 */
	public static ChineseWorkAnalyzerItem getWordItem(String chineseWord) {

		// Cached items are shared by every caller asking for the same word, so a change made to a
		// returned item is seen by all of them.
		ChineseWorkAnalyzerItem chineseWorkAnalyzerItem = null;
		// 判断是否需要缓存
		if (TextMatcherConfiguration.isSplitWordCache) {
			// 查询缓存
			ChineseWorkAnalyzerItemCounter chineseWorkAnalyzerItemCounter = chineseWordCacheList.get(chineseWord);
			if (chineseWorkAnalyzerItemCounter == null) {
				// 防止多线程安全
				synchronized (lockObj) {
					// Another thread may have cached the word meanwhile, so the map is read again.
					chineseWorkAnalyzerItemCounter = chineseWordCacheList.get(chineseWord);
					if (chineseWorkAnalyzerItemCounter == null) {
						// The new counter starts at 1 for this first request; each later hit goes
						// through getWordItem, which adds one.
						chineseWorkAnalyzerItem = new ChineseWorkAnalyzerItem();
						chineseWorkAnalyzerItem.setContext(chineseWord);
						chineseWorkAnalyzerItem.setItemType(WorkAnalyzerItemEnum.chinese);
						chineseWorkAnalyzerItemCounter = new ChineseWorkAnalyzerItemCounter(chineseWorkAnalyzerItem);
						chineseWordCacheList.put(chineseWord, chineseWorkAnalyzerItemCounter);
					} else {
						chineseWorkAnalyzerItem = chineseWorkAnalyzerItemCounter.getWordItem();
					}
				}
			} else {
				chineseWorkAnalyzerItem = chineseWorkAnalyzerItemCounter.getWordItem();
			}
		} else {
			// 无缓存，直接转换
			chineseWorkAnalyzerItem = new ChineseWorkAnalyzerItem();
			chineseWorkAnalyzerItem.setContext(chineseWord);
			chineseWorkAnalyzerItem.setItemType(WorkAnalyzerItemEnum.chinese);
		}
		return chineseWorkAnalyzerItem;
	}

	public static void cleanCache() {
		chineseWordCacheList.clear();
	}

	public static int getCacheCount() {
		return chineseWordCacheList.size();
	}

	public static void printKeyWord() {
		for (Map.Entry<String, ChineseWorkAnalyzerItemCounter> item : chineseWordCacheList.entrySet()) {
			// Entries print in map iteration order, which ConcurrentHashMap leaves unspecified.
			System.out.println(item.getKey() + "\t" + item.getValue().getCount());
		}
	}
}
