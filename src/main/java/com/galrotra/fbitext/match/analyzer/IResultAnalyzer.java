/*
 * Produces a list of chosen compare results from an analysis.
 */
package com.galrotra.fbitext.match.analyzer;

import com.galrotra.fbitext.match.model.CharCompareResult;

import java.util.List;

/**
 * 解析结果
 */
public interface IResultAnalyzer {
	List<CharCompareResult> analyzer();
}
