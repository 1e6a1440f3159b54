/*
 * Turns a graph into CSV lines and writes them to a file. graphToCsv first fills the shared static
 * column state: the arc column count and the set of node property names. It then emits a header,
 * one row per node and one row per edge, all read from that same state, so the header and every
 * row line up column for column. All methods are static and synchronized on the class, so one
 * caller's column state cannot be changed by another caller mid-build. nodePropNames is only added
 * to here, never cleared, so names gathered for earlier graphs stay in the columns of later
 * output.
 */
package ixnorel.cwi.output;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.HashSet;
import java.util.Iterator;

import ixnorel.cwi.framework.PropertyInfo;
import ixnorel.cwi.layout.Layout;
import ixnorel.cwi.structure.Edge;
import ixnorel.cwi.structure.Graph;
import ixnorel.cwi.structure.Node;
import ixnorel.cwi.util.Debug;
import ixnorel.cwi.util.DebugConstants;

/**
 * A Mediator for CSV files.
 * 
 */
public class GraphCsvMediator implements DebugConstants
{
  private static Debug s_debug = new Debug("GraphCsvMediator");

  /**
   * Set by setNumArcColumns and setNumNodeColumns, and read by nodeToCsv and edgeToCsv; the
   * setters must run before rows are built.
   */
  protected static int numArcColumns = 0;
  protected static int numNodeColumns = 0;
  /**
   * The node rows and the header iterate this one set, so their column orders match as long as it
   * is not changed between those calls.
   */
  protected static HashSet nodePropNames = new HashSet();

  public synchronized static void saveToCsv(File file, Graph graph)
  {
    // A null layout is passed on to graphToCsv.
    saveToCsv(file, graph, null);
  }
  
  public synchronized static void saveToCsv(File file, Graph graph,Layout layout)
  {
    s_debug.log(3,"saveToCsv()", "Saving graph '" + graph + "' to file '" + file.getName() + "'");

    String[] doc = graphToCsv(graph, layout);

    // Any failure while writing is logged at level 0 and not rethrown, so callers get no signal;
    // on failure close is skipped, and the file may be partly written.
    try
    {
      PrintWriter pw = new PrintWriter(new FileWriter(file));

      for (int i = 0; i < doc.length; i++)
      {
        pw.println(doc[i]);
      }

      pw.close();
    }
    catch (Exception e)
    {
      s_debug.log(0, e);
    }
  }  

  public synchronized static String[] graphToCsv(Graph graph,Layout layout)
  {
    s_debug.log(3,"graphToCsv()", "graph = '" + graph + "'");
    
    // One header line plus one line per node and one per edge; this relies on the traversals
    // yielding exactly getNumberOfNodes and getNumberOfEdges items.
    String[] csv = 
      new String[1 + graph.getNumberOfNodes() + graph.getNumberOfEdges()];

    // Both setters must run before getHeader and the row builders, which read the fields they set.
    setNumArcColumns(graph);
    setNumNodeColumns(graph);

    int index = 0;

    csv[index++] = getHeader();

    Iterator nodeIter = graph.getNodeTraversal().iterator();
    while (nodeIter.hasNext())
    {
      Node node = (Node) nodeIter.next();
      s_debug.log(2,"graphToCsv()", "'" + node + "'");
      String nodeCsv = nodeToCsv(node);
      csv[index++] = nodeCsv;
    }

    Iterator edgeIter = graph.getEdgeTraversal().iterator();
    while (edgeIter.hasNext())
    {
      Edge edge = (Edge) edgeIter.next();
      s_debug.log(2,"graphToCsv()", "'" + edge + "'");
      String edgeCsv = edgeToCsv(edge);
      csv[index++] = edgeCsv;
    }

    return csv;
  }

  public synchronized static void setNumArcColumns(Graph graph)
  {
    // Fixed at two, for the Source and Target columns, whatever the graph.
    numArcColumns = 2;
  }

  public synchronized static void setNumNodeColumns(Graph graph)
  {
    Iterator nodeIter = graph.getNodeTraversal().iterator();
    while (nodeIter.hasNext())
    {
      Node node = (Node) nodeIter.next();
      PropertyInfo props = node.getProperties();

      if (props != null)
      {
        nodePropNames.addAll(props.keySet());
      }
    }
    
    // Don't print some properties
    nodePropNames.remove("unique name");
    nodePropNames.remove("isMetanode");
    nodePropNames.remove("verticalPosition");
    nodePropNames.remove("horizontalPosition");
    
    // Counted after the removals, so the hidden properties get no column in edge rows either.
    numNodeColumns = nodePropNames.size();
  }

  public synchronized static String getHeader()
  {
    String row = "Source,Target";

    // Header example: with the property set {color}, the header is "Source,Target,color".
    Iterator propIter = nodePropNames.iterator();
    while (propIter.hasNext())
    {
      Object propName = propIter.next();

      // A name that is not a String is only logged; its toString still goes into the header.
      if (!(propName instanceof String))
      {
        s_debug.log(2,"getHeader()", "Non-string prop name: (" + propName.getClass().getName() + "): '" + propName + "'");
      }
      
      row = row + "," + propName;
    }

    return row;
  }

  public synchronized static String nodeToCsv(Node node)
  {
    String row = "";

    row = row + node.getName();

    // Puts the node name under Source and leaves Target empty: with two arc columns one comma
    // follows, so node a with color red gives "a,,red".
    for (int i = 0; i < numArcColumns - 1; i++)
    {
      row = row + ",";
    }

    Iterator propIter = nodePropNames.iterator();
    while (propIter.hasNext())
    {
      Object propName = propIter.next();
  
      // A missing property still takes its comma, keeping later values under the right headers.
      if (!node.hasProperty(propName))
      {
        row = row + ",";
      }
      else
      {
        row = row + "," + node.getProperty(propName).toString();
      }
    }

    s_debug.log(2,"nodeToCsv()", "'" + node + "'" + " -> " + "'" + row + "'");

    return row;
  }

  public synchronized static String edgeToCsv(Edge edge)
  {
    String row = "";

    row = row + edge.getSource().getName() + "," + edge.getTarget().getName();

    // One empty cell for each property column: with one property, edge a to b gives "a,b,".
    for (int i = 0; i < numNodeColumns; i++)
    {
      row = row + ",";
    }

    s_debug.log(2,"edgeToCsv()", "'" + edge + "'" + " -> " + "'" + row + "'");

    return row;
  }
}
