/*
 * Answers a property-change event by testing whether the graph that owns the changed property is a
 * forest, and stores the result in its isForest property.
 */
package ixnorel.cwi.structure;

import ixnorel.cwi.framework.Module;
import ixnorel.cwi.framework.PropertyChange;
import ixnorel.cwi.framework.PropertyChangeInfo;
import ixnorel.cwi.framework.PropertyChangeListener;
import ixnorel.cwi.framework.SyncQueue;
import ixnorel.cwi.util.Debug;
import ixnorel.cwi.util.DebugConstants;

public class ForestChecker extends Module implements PropertyChangeListener, DebugConstants {
  private static Debug s_debug = new Debug("ForestChecker");

  public void catchPropertyChange(PropertyChange event) {
    // The work is bracketed by incrementing and then decrementing the reference count of the
    // SyncQueue monitor keyed by the PropertyChange class.
    SyncQueue.QueueMonitor qm=SyncQueue.getMonitor(PropertyChange.class);
    qm.incrementRefCount();
    s_debug.log(2, "catchPropertyChange()","begin");

    PropertyChangeInfo info = (PropertyChangeInfo)event.getData();
    Graph graph = (Graph)info.getOwner();
    boolean checkedValue = GraphPropertyManagement.isForest(graph);
    s_debug.log(2, "catchPropertyChange()",
                "'" + checkedValue + "'");
    graph.setProperty("isForest", new Boolean(checkedValue));
    s_debug.log(2, "catchPropertyChange()","end");
    qm.decrementRefCount();
  }

}
