package ixnorel.cwi.output;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;

import ixnorel.cwi.framework.PropertyInfo;
import ixnorel.cwi.layout.Layout;
import ixnorel.cwi.structure.Edge;
import ixnorel.cwi.structure.Graph;
import ixnorel.cwi.structure.Node;
import ixnorel.cwi.util.Debug;
import ixnorel.cwi.util.DebugConstants;

/**
 * Class <code>GraphPlistMediator</code> saves a graph as a plist: one entry per
 * node with its name, children, parents and properties.
 *
 */

public class GraphPlistMediator implements DebugConstants {
  private static Debug s_debug = new Debug("GraphPlistMediator");

  public static String INDENT_INCREMENT = "  ";

  /**
   * Saves the graph to a plist file.
   * @param file the file to save the graph to.
   * @param graph the graph to be saved.
   */
  public synchronized static void saveToPlist(File file, Graph graph) {
    saveToPlist(file, graph, null);
  }

  /**
   * Saves the graph to a plist file.
   * @param file the file to save the graph to.
   * @param graph the graph to be saved.
   * @param layout the current layout being used or null.
   */
  public synchronized static void saveToPlist(File file, Graph graph, 
                                              Layout layout) {
    s_debug.log(3, "saveToPlist()", 
                "Saving graph '" + graph + "' to file '" + 
                file.getName() + "'");

    String[][] doc = graphToPlist(graph, layout);
    try (PrintWriter pw = new PrintWriter(new FileWriter(file))) {

      String indentation = "";
      for (int i = 0; i < doc.length; i++) {
        String[] entry = doc[i];
        
        for (int j = 0; j < entry.length; j++) {
          // Only the closing lines "};" and "}" and the lines ending in '{' change the
          // indentation, so braces inside a node name or property value do not. The outdent
          // happens before printing, so a closing line sits at its opener's level.
          if (entry[j].equals("};") || entry[j].equals("}")) {
            indentation = 
              indentation.substring(0, 
                                    indentation.length() -
                                    INDENT_INCREMENT.length());
          }
          pw.println(indentation + entry[j]);
          if ( entry[j].endsWith("{")) {
            // The indent grows after printing, so only the lines after an opening brace move
            // right.
            indentation = indentation + INDENT_INCREMENT;
          }
        }
      }
    } catch (Exception e) {
      // Any failure, including a file that cannot be opened, is only logged at level 0 and never
      // rethrown.
      s_debug.log(0, e);
    }
  }
  
  /**
   * Builds the plist lines for the graph: a header, one block per node and a footer.
   * @param graph the graph to be converted.
   * @param layout the current layout being used or null.
   * @return the plist lines, grouped per block.
   */
  public synchronized static String[][] graphToPlist(Graph graph, 
                                                     Layout layout) {
    s_debug.log(3, "graphToPlist()", "graph = '" + graph + "'");
    
    // One block for the header, one per node and one for the footer; 3 nodes give 5 blocks. The
    // node traversal must yield exactly getNumberOfNodes() nodes to fill this array.
    String[][] plist = new String[1 + graph.getNumberOfNodes() + 1][];
    
    int index = 0;
    
    plist[index++] = getHeader();

    Iterator nodeIter = graph.getNodeTraversal().iterator();
    while (nodeIter.hasNext()) {
      Node node = (Node)nodeIter.next();
      s_debug.log(2, "graphToPlist()", "'" + node + "'");
      String[] nodePlist = nodeToPlist(node, graph);
      plist[index++] = nodePlist;
    }
    plist[index++] = getFooter();
    
    return plist;
  }
  
  /**
   * Opens two levels: the outer dictionary and "Nodes". getFooter closes both in reverse order.
   */
  public synchronized static String[] getHeader() {
    String[] header = {"{", "Nodes = {"};
    return header;
  }
  public synchronized static String[] getFooter() {
    String[] footer = {"};", "}"};
    return footer;
  }

  public synchronized static String[] nodeToPlist(Node node, Graph graph) {
    String[] props = getProps(node, graph);

    // Four fixed lines (the opening line, Name, Children, Parents), then the properties, then the
    // closing "};". A node with 2 properties gives 7 lines.
    String[] entry = new String[4 + props.length + 1];
    
    int index = 0;
    
    // The name is written unquoted as the key and quoted as the Name value.
    entry[index++] = node.getName() + " = {";
    entry[index++] = "Name = \"" + node.getName() + "\";";
    entry[index++] = "Children = " + getChildren(node, graph) + ";";
    entry[index++] = "Parents = " + getParents(node, graph) + ";";
    
    // now add the props
    for (int i = 0; i < props.length; i++) {
      entry[index++] = props[i];
    }
    
    
    entry[index++] = "};";

    return entry;
  }
  
  public synchronized static String getChildren(Node node, Graph graph) {
    String entry = "";
    // Targets are joined as "( B, C )"; a node without outgoing edges gives "(  )".
    entry = entry + "( ";
    Iterator outIter = node.getOutgoingEdges(graph);
    boolean first = true;
    while (outIter.hasNext()) {
      Edge out = (Edge)outIter.next();
      
      if (!first) {
        entry = entry + ", ";
      }
      entry = entry + out.getTarget().getName();
      first = false;
    }
    entry = entry + " )";
    return entry;
  }
  public synchronized static String getParents(Node node, Graph graph) {
    String entry = "";
    // Same format as getChildren, listing edge sources instead of targets.
    entry = entry + "( ";
    Iterator inIter = node.getIncomingEdges(graph);
    boolean first = true;
    while (inIter.hasNext()) {
      Edge in = (Edge)inIter.next();
      
      if (!first) {
        entry = entry + ", ";
      }
      entry = entry + in.getSource().getName();
      first = false;
    }
    entry = entry + " )";
    return entry;
  }
  public synchronized static String[] getProps(Node node, Graph graph) {
    ArrayList props = new ArrayList();

    PropertyInfo pinfo = node.getProperties();
    if (pinfo != null) {
      Iterator keyIter = pinfo.keySet().iterator();
      // skip the unique name, metanode flag and position properties
      while (keyIter.hasNext()) {
        Object key = keyIter.next();
        // The match ignores case, and keys that are not Strings are never skipped.
        if (!(key instanceof String &&
              ("unique name".equalsIgnoreCase((String)key) ||
               "isMetanode".equalsIgnoreCase((String)key) ||
               "verticalPosition".equalsIgnoreCase((String)key) ||
               "horizontalPosition".equalsIgnoreCase((String)key)))) {
          props.add(key.toString() + 
                    " = \"" +
                    node.getProperty(key).toString() +
                    "\";");
        }
      }
    }
    String[] propArray = new String[props.size()];
    propArray = (String[])props.toArray(propArray);

    return propArray;
  }
}
