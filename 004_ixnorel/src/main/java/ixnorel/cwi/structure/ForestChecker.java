/*
 * Answers a property-change event by testing whether the graph that owns the changed property is a
 * forest, and stores the result in its isForest property.
 */
package ixnorel.cwi.structure;

import ixnorel.cwi.framework.Module;
import ixnorel.cwi.framework.PropertyChange;
import ixnorel.cwi.framework.PropertyChangeInfo;
import ixnorel.cwi.framework.PropertyChangeListener;
import ixnorel.cwi.framework.PropertyInfo;
import ixnorel.cwi.framework.SyncQueue;
import ixnorel.cwi.util.Debug;
import ixnorel.cwi.util.DebugConstants;

public class ForestChecker extends Module implements PropertyChangeListener, DebugConstants {
  private static Debug s_debug = new Debug("ForestChecker");

  public void catchPropertyChange(PropertyChange event) {
    // The work is bracketed by incrementing and then decrementing the reference count of the
    // SyncQueue monitor keyed by the PropertyChange class. That class is looked up once and cached
    // in propertyChangeClass.
    SyncQueue.QueueMonitor qm=SyncQueue.getMonitor(
                                                   (propertyChangeClass == null) ?
                                                   (propertyChangeClass=classForName("ixnorel.cwi.framework.PropertyChange")):propertyChangeClass);
    qm.incrementRefCount();
    s_debug.log(2, "catchPropertyChange()","begin");

    PropertyChangeInfo info = (PropertyChangeInfo)event.getData();
    PropertyInfo checker = (PropertyInfo)event.getSource();
    String propertyName = info.getName();
    Graph tmpGraph = (Graph)info.getOwner();
    boolean checkedValue = GraphPropertyManagement.isForest(tmpGraph);
    s_debug.log(2, "catchPropertyChange()",
                "'" + checkedValue + "'");
    tmpGraph.setProperty("isForest", new Boolean(checkedValue));
    s_debug.log(2, "catchPropertyChange()","end");
    qm.decrementRefCount();
  }
    static Class propertyChangeClass;

    /**
     * Turns a missing class into NoClassDefFoundError so callers need not handle a checked
     * exception.
     */
    static Class classForName(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

}
