/*
 * Builds a square 0/1 matrix from a graph, numbering nodes in traversal order and setting a cell
 * for each edge.
 */
package ixnorel.cwi.structure;

import Jama.Matrix;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Class <code>AdjacencyMatrix</code> converts a graph to an adjacency matrix.
 *
 */
public class AdjacencyMatrix extends Matrix {

  private Graph graph = null;
  private HashMap nodeToIndexMap = new HashMap();

  public Node [] nodes = null;

  public AdjacencyMatrix(Graph graph) {
    super (graph.getNumberOfNodes(), graph.getNumberOfNodes());
    this.graph = graph;
    nodes = new Node [graph.getNumberOfNodes()];
    Iterator iterator = graph.getNodeTraversal().iterator     ();
    int index = 0;

    while (iterator.hasNext())
    {
      Node node = (Node)iterator.next();
      // The map and the public nodes array translate between a node and its row and column index.
      nodeToIndexMap.put(node, new Integer(index));
      nodes[index] = node;
      index++;
    }

    iterator = graph.getEdgeTraversal().iterator();

    while (iterator.hasNext())
    {
      Edge edge = (Edge)iterator.next();

      Node source = edge.getSource();
      Node target = edge.getTarget();

      int i = ((Integer)nodeToIndexMap.get(source)).intValue();
      int j = ((Integer)nodeToIndexMap.get(target)).intValue();
      
      // A directed edge sets only the cell at row source, column target; any other edge sets both
      // cells, giving a symmetric pair.
      if (edge.isPropertyTrue ("isDirected"))
        set (i, j, 1);
      else {
        set (i, j, 1);
        set (j, i, 1);
      }
    }
  }
}
