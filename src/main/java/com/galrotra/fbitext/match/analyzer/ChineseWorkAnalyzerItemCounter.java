/*
 * Pairs a cached analyzer item with how often it was handed out; construction counts the first
 * request, each getWordItem call adds one.
 */
package com.galrotra.fbitext.match.analyzer;

import com.galrotra.fbitext.match.model.ChineseWorkAnalyzerItem;

/**
 * 中文分词计数器，保存 ChineseWorkAnalyzerItem 以及使用频率
 */
class ChineseWorkAnalyzerItemCounter {

	private ChineseWorkAnalyzerItem wordItem;
	private Integer count = 0;

	public ChineseWorkAnalyzerItemCounter(ChineseWorkAnalyzerItem wordItem) {
		this.wordItem = wordItem;
		count = 1;
	}

	public synchronized ChineseWorkAnalyzerItem getWordItem() {
		count++;
		return wordItem;
	}

	public Integer getCount() {
		return count;
	}

}
