package ixnorel.cwi.view;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import ixnorel.cwi.framework.PropertyChangeListener;
import ixnorel.cwi.structure.BiHashMap;
import ixnorel.cwi.structure.Element;
import ixnorel.cwi.structure.Graph;
import ixnorel.cwi.structure.Metric;
import ixnorel.cwi.util.Debug;
import ixnorel.cwi.util.DebugConstants;

//----------------------------------------------------------------------
/**
 * Data model for tables displaying properties of elements. 
 */
public class ElementTableData extends AbstractTableModel
  implements DebugConstants {
    
  private static Debug s_debug = new Debug("ElementTableData");

  public static final boolean INTROSPECT = false;
  
  Element elt = null;
  
  String [][] props = null;
  
  Field[] fields = null;
  
  int numProps = 0;
  
  //====================================================================
  /**
   * Builds the table data for the given element and context graph.
   *
   * @arguments
   *    elt                     The element whose properties we are displaying
   *    propertyChangeListener  The listener to add to the element
   *                            (on label change and also on node count change)
   *    contextGraph            The context graph
   *
   * @return  n/a
   */
  public ElementTableData(Element elt,
                          PropertyChangeListener propertyChangeListener,
                          Graph contextGraph) {
    
    this.elt = elt;
    
    HashMap dynamicProps = new HashMap();
    if (elt.getProperties() != null)
      dynamicProps = elt.getProperties().getProperties();
    
    //
    // Filter out properties not to be displayed
    //
    
    HashMap map = null;
    // Unless SHOWPROPS_ALL is "true" (any case), a property is shown only when its own
    // SHOWPROP_<key> system property is "true", so by default no dynamic properties appear.
    String propDisplayAll = System.getProperty("SHOWPROPS_ALL");
    if (propDisplayAll == null
        || ! propDisplayAll.equalsIgnoreCase("true")) {
      map = new HashMap();
      
      for (Iterator iter = dynamicProps.keySet().iterator(); iter.hasNext();) {
        Object key = iter.next();
        Object value = dynamicProps.get(key);
        String showProp = System.getProperty("SHOWPROP_" + key.toString());
        if (showProp != null && showProp.equalsIgnoreCase("true")) {
          map.put(key, value);
        }
      }
    }
    else {
      map = dynamicProps;
    }
    
    numProps = map.size();
    
    //
    // Gather any displayable metrics
    //
    
    BiHashMap metricMap = null;
    
    // Metrics follow the same opt-in rule through SHOWMETRICS_ALL and SHOWMETRIC_<key>, and only
    // the metric for contextGraph is kept.
    String metricsDisplayAll = System.getProperty("SHOWMETRICS_ALL");
    if (metricsDisplayAll != null && metricsDisplayAll.equalsIgnoreCase("true"))
      metricMap = elt.metricMap;
    else {
      metricMap = new BiHashMap();
      if (elt.metricMap != null) {
        HashMap firstMap = elt.metricMap.firstVariable;
        for (Iterator iter = firstMap.keySet().iterator(); iter.hasNext();) {
          String key = (String)iter.next();
          String showMetric = System.getProperty("SHOWMETRIC_" + key.toString());
          if (showMetric != null && showMetric.equalsIgnoreCase("true")) {
            HashMap metricsByGraph = (HashMap)firstMap.get(key);
            if (metricsByGraph != null) {
              Metric metric = (Metric)metricsByGraph.get(contextGraph);
              if (metric != null)
                metricMap.put(key, contextGraph, metric);
            }
          }
        }
      }
    }
    // The row count is fixed here before filling, so it must equal the number of rows written
    // below or the array is left with null rows or overflows.
    if (metricMap != null)
      numProps += metricMap.size(contextGraph);
    
    props = new String[numProps][2];
    
    int index = 0;
    
    // Metric rows come first, then property rows, so row indices depend on this order.
    if (metricMap  != null) {
      HashMap firstMap = metricMap.firstVariable;
      for (Iterator iter = firstMap.keySet().iterator(); iter.hasNext();) {
        String key = (String)iter.next();
        
        HashMap metricsByGraph = (HashMap)firstMap.get(key);
        if (metricsByGraph != null) {
          Metric metric = (Metric)metricsByGraph.get(contextGraph);
          if (metric != null) {
            props[index][0] = key;
            // The value is computed now and stored as text; later changes to the metric are not
            // reflected in the table.
            props[index][1] = metric.getOrCalculateValue().toString();
            index++;
          }
        }
      }
    }

    
    for (Iterator iter = map.keySet().iterator(); iter.hasNext();) {
      String key = (String)iter.next();
      props[index][0] = key;
      props[index][1] = map.get(key).toString();
      // The listeners are added again for every displayed property, so three shown properties
      // register the same listener three times per name.
      this.elt.getProperties().addPropertyChangeListener(propertyChangeListener,
                                                         "label");
      
      //
      // NB:  This is a special case.  Currently, a node's degree is
      // calculated when the property is set.
      //
      
      this.elt.getProperties().addPropertyChangeListener(propertyChangeListener,
                                                         "NumberOfEdges");
      
      index++;
    }
    
  }
  
  //====================================================================
  /**
   * Returns the number of rows (which is the number of displayed
   * properties).
   *
   * @arguments  n/a
   *
   * @return  the number of rows
   */
  public int getRowCount() {
    return numProps;
  }
  
  //====================================================================
  /**
   * Returns 2 (for "Property" and "Value").
   *
   * @arguments  n/a
   *
   * @return  2
   */
  public int getColumnCount() {
    return 2;
  }
  
  //====================================================================
  /**
   * Returns the column name.
   *
   * @arguments 
   *    column   The column number for the name to be returned.
   *
   * @return  the column name
   */
  public String getColumnName(int column) {
    switch (column) {
    case 0:
      return "Property";
    case 1:
      return "Value";
    default:
      s_debug.log(0, "getValueAt()",
                  column + " is out of bounds");
    }
    return "";
  }
  
  //====================================================================
  /**
   * Returns true if the cell is editable, which generally means it is the "value"
   * portion.
   *
   * @arguments 
   *    row      The row of the cell being queried.
   *    column   The column of the cell being queried. (0 or 1)
   *
   * @return  true if the cell is editable, else false
   */
  public boolean isCellEditable(int row, int column) {
    
    if (column == 0)
      return false;
    
    // Only dynamic properties present on the element and not marked read-only are editable; metric
    // rows and the name column never are.
    String key = props[row][0];
    if (this.elt.getProperties() != null && this.elt.hasProperty(key)) {
      return ! elt.getProperties().isReadOnly(key);
    }
    
    return false;
  }
  
  //====================================================================
  /**
   * Returns any value pointed at by this row and column.
   *
   * @arguments 
   *    row      The row of the cell being queried.
   *    column   The column of the cell being queried. (0 or 1)
   *
   * @return  The value.
   */
  public Object getValueAt(int row, int column) {
    
    // Requests outside the table are logged and answered with an empty string instead of throwing.
    if (row >= 0 && row <= props.length - 1 && column >=0 && column <= 1)
      return props[row][column];
    
    s_debug.log(0, "getValueAt()",
                "(" + row + ", " + column + ") is out of bounds");
    return "";
  }
  
  //====================================================================
  /**
   * Sets a value pointed at by this row and column.
   *
   * @arguments 
   *    value    The value to set.
   *    row      The row of the cell being queried.
   *    column   The column of the cell being queried. (0 or 1)
   *
   * @return  n/a
   */
  public void setValueAt(Object value, int row, int column) {
    
    if (row >= 0 && row <= props.length - 1 && column >=0 && column <= 1) {
      
      // The cell text is updated first; it is written back only when the current property is a
      // String, Boolean or Integer, and other types change only the display.
      props[row][column] = (String)value;
      
      Object item = elt.getProperty(props[row][0]);
      if (item instanceof String)
        elt.setProperty(props[row][0], props[row][1]);
      if (item instanceof Boolean)
        elt.setProperty(props[row][0], Boolean.valueOf(props[row][1]));
      // A non-numeric entry leaves the property as it was, and the cell shows it again.
      if (item instanceof Integer) {
        try {
          elt.setProperty(props[row][0], Integer.valueOf(props[row][1]));
        }
        catch (NumberFormatException e) {
          props[row][column] = item.toString();
        }
      }
      
    }
    else
      s_debug.log(0, "setValueAt()",
                  "(" + row + ", " + column + ") is out of bounds");
  }
  
  
}
//----------------------------------------------------------------------
