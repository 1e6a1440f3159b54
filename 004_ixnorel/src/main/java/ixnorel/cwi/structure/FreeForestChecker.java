/*
 * Handles a property-change event by checking whether the graph owning the changed property is a
 * free forest, and writes that boolean to the graph's isFreeForest property.
 */
package ixnorel.cwi.structure;

import ixnorel.cwi.framework.Module;
import ixnorel.cwi.framework.PropertyChange;
import ixnorel.cwi.framework.PropertyChangeInfo;
import ixnorel.cwi.framework.PropertyChangeListener;
import ixnorel.cwi.framework.PropertyInfo;

public class FreeForestChecker extends Module implements PropertyChangeListener {

  public void catchPropertyChange(PropertyChange event) {
    PropertyChangeInfo info = (PropertyChangeInfo)event.getData();
    PropertyInfo checker = (PropertyInfo)event.getSource();
    String propertyName = info.getName();
    Graph tmpGraph = (Graph)info.getOwner();
    boolean checkedValue = GraphPropertyManagement.isFreeForest(tmpGraph);
    tmpGraph.setProperty("isFreeForest", new Boolean(checkedValue));
  }

}
