package ixnorel.cwi.structure;

import ixnorel.cwi.framework.Module;
import ixnorel.cwi.framework.PropertyChange;
import ixnorel.cwi.framework.PropertyChangeInfo;
import ixnorel.cwi.framework.PropertyChangeListener;
import ixnorel.cwi.framework.PropertyInfo;
import ixnorel.cwi.framework.SyncQueue;
import ixnorel.cwi.util.Debug;
import ixnorel.cwi.util.DebugConstants;

/**
 * Class <code>AcyclicChecker</code> checks a directed graph for cycles when its
 * "isDirected" property is set to true or its number of edges changes, and sets the
 * property "isAcyclic" accordingly.
 *
 */

public class AcyclicChecker extends Module 
implements PropertyChangeListener, DebugConstants {
  private static Debug s_debug = new Debug("AcyclicChecker");

  //catches PropertyChanges to the isDirected if set to true and an edge addition.
  public void catchPropertyChange(PropertyChange event) {
    // lock the queue
    SyncQueue.QueueMonitor qm = 
      SyncQueue.getMonitor(PropertyChange.class);
    // Held for the whole handler and released only by the decrement at its end.
    qm.incrementRefCount(); // lock the message queue, released at the end

    s_debug.log(2, "catchPropertyChange()", "begin");
    
    // now need to be sure that either one of two events holds.

    PropertyChangeInfo info = (PropertyChangeInfo)event.getData();

    // 1. cast the event to a property info and get the change.
    PropertyInfo propInfo = (PropertyInfo)event.getSource();

    // check #1, if this is the owner of the event and it is the isDirected property
    // and the new value is true then we process this check
    if 
      ((info.getName().equals("isDirected") &&
        info.getNewValue() != null &&
        ((Boolean)info.getNewValue()).equals(Boolean.TRUE))
       // the second case processes the edge add case and only where it is directed property
       ||
       (propInfo.getPropertyAsBoolean("isDirected") &&
        info.getName().equals("NumberOfEdges"))) {
      // The event owner must be a Graph, and an isDirected new value must be a Boolean, or the
      // casts fail.
      Graph graph = (Graph)info.getOwner();
      // isAcyclic is stored as the negation of containsCycle, so a graph with a cycle gets false.
      boolean checkedValue = !GraphPropertyManagement.containsCycle(graph);
      s_debug.log(2, "catchPropertyChange()", "'" + checkedValue + "'");
      graph.setProperty("isAcyclic", new Boolean(checkedValue));
    }
    s_debug.log(2, "catchPropertyChange()", "end");

    qm.decrementRefCount(); // unlock the queue for future operations
  }
}
