/*
 * Weighted directed graph kept as an n-by-n adjacency matrix sized once in the constructor.
 * Vertices are appended in order, so a vertex's index is its insertion position, and that index is
 * what insertEdge and getWeight take.
 */
package com.galrotra.fbitext.match.util;

import java.util.ArrayList;
import java.util.List;

/**
 * 基于邻接矩阵的带权图，矩阵大小在构造时确定；没有边的两点权重为 0
 */
public class AMWGraph<T> {
    /**
     * 顶点列表
     */
    private List<T> vertexList;
    /**
     * 邻接矩阵
     */
    private int[][] edges;

    public AMWGraph(int n) {
        vertexList = new ArrayList<T>(n);
        edges = new int[n][n];
    }

    /**
     * 追加一个顶点
     */
    public void insertVertex(T vertex) {
        vertexList.add(vertex);
    }

    /**
     * 添加一条有向边
     */
    public void insertEdge(int from, int to, int weight) {
        // Both indices must be below n or the array access throws; a second insert overwrites the
        // weight, and 0 also means no edge.
        edges[from][to] = weight;
    }

    /**
     * @return 已插入的顶点个数
     */
    public int getNumOfVertex() {
        return vertexList.size();
    }

    public T getValueByIndex(int index) {
        return vertexList.get(index);
    }

    public int getWeight(int from, int to) {
        return edges[from][to];
    }
}
