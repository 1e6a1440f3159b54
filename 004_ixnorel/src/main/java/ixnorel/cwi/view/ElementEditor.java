/*
 * Opens a window that shows one element's properties and metrics for editing. The constructor
 * names the element's kind and label in the title, passes the element, listener and context graph
 * to an ElementTableData model, and shows that model in a JTable inside a scroll pane.
 */
package ixnorel.cwi.view;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import ixnorel.cwi.framework.PropertyChangeListener;
import ixnorel.cwi.structure.Edge;
import ixnorel.cwi.structure.Element;
import ixnorel.cwi.structure.Graph;
import ixnorel.cwi.structure.Node;

//----------------------------------------------------------------------
public class ElementEditor extends JFrame {
    
  JTable propertySheet = null;
  
  ElementTableData propertyTableData = null;
  
  //====================================================================
  /**
   * Creates the ElementEditor
   *
   * @arguments
   *    elt                    The element to edit
   *    propertyChangeListener the listener to add to the element
   *    contextGraph           The context graph
   *
   * @return  n/a
   */
  public ElementEditor(Element elt,
                       PropertyChangeListener propertyChangeListener,
                       Graph contextGraph) {
    
    super();
    
    // The instanceof tests run in order and the first match wins, so an element of more than one
    // of these types gets the earliest name; anything else stays "Element".
    String eltType = "Element";
    if (elt instanceof Graph)
      eltType = "Graph";
    else if (elt instanceof Edge)
      eltType = "Edge";
    else if (elt instanceof Node)
      eltType = "Node";
    
    this.setTitle("Editing " + eltType + " " + elt.getLabel());
    
    propertyTableData
      = new ElementTableData(elt, propertyChangeListener, contextGraph);
    
    int numRows = propertyTableData.getRowCount();
    
    propertySheet = new JTable(propertyTableData);
    
    // Height is 25 pixels per row with a floor of 100: 3 rows give 75, raised to 100, while 8 rows
    // give 200; width stays at 300.
    setBounds(50, 40, 300, Math.max(numRows * 25, 100));
    getContentPane().setLayout(new BorderLayout());
    
    JScrollPane scrollPane = new JScrollPane();
    scrollPane.getViewport().add(propertySheet);
    
    getContentPane().add(scrollPane, BorderLayout.CENTER);
    
  }
  
}
//----------------------------------------------------------------------
