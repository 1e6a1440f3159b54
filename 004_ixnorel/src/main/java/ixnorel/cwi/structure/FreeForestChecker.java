/*
 * Handles a property-change event by checking whether the graph owning the changed property is a
 * free forest, and writes that boolean to the graph's isFreeForest property.
 */
package ixnorel.cwi.structure;

import ixnorel.cwi.framework.Module;
import ixnorel.cwi.framework.PropertyChange;
import ixnorel.cwi.framework.PropertyChangeInfo;
import ixnorel.cwi.framework.PropertyChangeListener;

public class FreeForestChecker extends Module implements PropertyChangeListener {

  public void catchPropertyChange(PropertyChange event) {
    PropertyChangeInfo info = (PropertyChangeInfo)event.getData();
    Graph graph = (Graph)info.getOwner();
    boolean checkedValue = GraphPropertyManagement.isFreeForest(graph);
    graph.setProperty("isFreeForest", new Boolean(checkedValue));
  }

}
