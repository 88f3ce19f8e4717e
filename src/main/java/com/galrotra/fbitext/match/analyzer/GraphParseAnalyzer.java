/*
 * Sorts all compare results from a title parser by title then work position and turns them into a
 * weighted graph. Its edges link results that can follow one another without overlap, and
 * DFSTraverse prints the title values of the heaviest group found. Each result is the vertex at
 * its sorted-list position, and an edge weighs the sum of both results' CharCompareEnum weights.
 * initGraph must run before DFSTraverse, since both use the amwGraph field.
 */
package com.galrotra.fbitext.match.analyzer;

import com.galrotra.fbitext.match.model.CharCompareResult;
import com.galrotra.fbitext.match.model.TitlePreResult;
import com.galrotra.fbitext.match.parse.ITitleParse;
import com.galrotra.fbitext.match.util.AMWGraph;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 采用图形分析结果
 */
public class GraphParseAnalyzer implements IResultAnalyzer {
	// 标题预匹配解析器
	private ITitleParse preMatcherTitle = null;
	private AMWGraph<CharCompareResult> amwGraph = null;

	public GraphParseAnalyzer(ITitleParse preMatcherTitle) {
		this.preMatcherTitle = preMatcherTitle;
	}

	private void initGraph(List<CharCompareResult> compareResultAllList) {
		amwGraph = new AMWGraph<CharCompareResult>(compareResultAllList.size());
		for (CharCompareResult charCompareResult : compareResultAllList) {
			amwGraph.insertVertex(charCompareResult);
		}
		initEdge(compareResultAllList);
	}

	/**
	 * 为可以接在 lastCompareResult 之后的匹配项添加边
	 * 
	 * @param compareResultAllList
	 * @param lastCompareResult
	 * @param i
	 */
	public void getMatcherList(List<CharCompareResult> compareResultAllList, CharCompareResult lastCompareResult,
			int i) {

		// A result ends at its effective index plus its raw value length; for title index 2 with
		// raw length 1, a following result must start at title index 3 or later.
		int lastEndIndex = 0;
		int lastWorkEndIndex = 0;
		lastEndIndex = lastCompareResult.getTitleEffectiveIndex() + lastCompareResult.getRawTitleValue().length();
		boolean isMatcher = false;
		lastWorkEndIndex = lastCompareResult.getWorkNameEffectiveIndex()
				+ lastCompareResult.getRawWorkNameValue().length();
		// 遍历后面的部分，并能保证 不存在包含关系
		for (int j = i; j < compareResultAllList.size(); j++) {
			CharCompareResult nextResult = compareResultAllList.get(j);
			// 判断工作名称中的是否值大于最后结束的值
			if(nextResult.getWorkNameEffectiveIndex()>=lastWorkEndIndex&&nextResult.getTitleEffectiveIndex()>=lastEndIndex) {
				// 标题中的跨步不小于工作名称中的跨步
				if(nextResult.getTitleEffectiveIndex()-lastEndIndex >= nextResult.getWorkNameEffectiveIndex()-lastWorkEndIndex) {
					// 添加边 
					int weight = lastCompareResult.getCompareResultEnum().getWeight()+nextResult.getCompareResultEnum().getWeight();
					// i - 1 is the vertex index of lastCompareResult, because every caller passes
					// its position plus one.
					amwGraph.insertEdge(i-1, j, weight);
					// 进行递归; only into the first match, since initEdge builds the edges of every
					// other one itself
					if (!isMatcher) {
						getMatcherList(compareResultAllList, nextResult, j + 1);
					}
					isMatcher = true;
				}
			}
		}
	}

	private void initEdge(List<CharCompareResult> compareResultAllList) {
		int sizeLen = compareResultAllList.size();
		for (int i = 0; i < sizeLen; i++) {
			CharCompareResult lastCompareResult = compareResultAllList.get(i);
			getMatcherList(compareResultAllList, lastCompareResult, i + 1);
		}
	}

	private boolean[] flag;

	void DFSTraverse() {
		flag = new boolean[amwGraph.getNumOfVertex()];
		int max_weight=0;
		List<CharCompareResult> maxList=new ArrayList<CharCompareResult>();
		for (int i = 0; i < amwGraph.getNumOfVertex(); i++) {
			List<CharCompareResult> t_list=new ArrayList<CharCompareResult>();
			CharCompareResult charResult = amwGraph.getValueByIndex(i);
			t_list.add(charResult);
			int weight = charResult.getCompareResultEnum().getWeight();
			for(int j=0;j<flag.length;j++) {
				int t_weight = amwGraph.getWeight(i, j);
				// Only direct successors of vertex i are summed, not longer chains, and the strict
				// comparison below keeps the earliest vertex on ties.
				if(t_weight > 1) {
					CharCompareResult nextResult = amwGraph.getValueByIndex(j);				
					weight+=nextResult.getCompareResultEnum().getWeight();
					t_list.add(nextResult);
				}
			}
			if(weight > max_weight) {
				maxList = t_list;
				max_weight = weight;
			}
		}
		
		for(CharCompareResult charCompareResult:maxList) {
			System.out.println(charCompareResult.getMatcherTitleValue());
		}
	}

	void DFS(int i) {
		System.out.print(amwGraph.getValueByIndex(i).getMatcherTitleValue());
		for (int j = 0; j < amwGraph.getNumOfVertex(); j++) {
			// 遍历j点 如果 j 点未 被 访问 且 两点之间存在 联系
			if (i != j && !flag[j] && amwGraph.getWeight(i, j) > 1) {
				DFS(j);
			}
		}
	}

	@Override
	public List<CharCompareResult> analyzer() {
		if (preMatcherTitle == null) {
			return null;
		}
		TitlePreResult parse = preMatcherTitle.parse();
		List<CharCompareResult> compareResultAllList = parse.getCompareResultList();
		// Sorting fixes vertex order, and edges only run from a vertex to later ones, so a result
		// is only followed by results not earlier in title order.
		compareResultAllList.sort(new Comparator<CharCompareResult>() {

			@Override
			public int compare(CharCompareResult o1, CharCompareResult o2) {
				int result = o1.getTitleRealIndex() - o2.getTitleRealIndex();
				if (result == 0) {
					result = o1.getWorkRealIndex() - o2.getWorkRealIndex();
				}
				return result;
			}
		});

		// 图形化
		this.initGraph(compareResultAllList);
		// 遍历图，输出权重最大的匹配序列
		DFSTraverse();
		return null;
	}

}
