package ixnorel.cwi.structure;

import ixnorel.cwi.framework.Module;
import ixnorel.cwi.framework.PropertyChange;
import ixnorel.cwi.framework.PropertyChangeInfo;
import ixnorel.cwi.framework.PropertyChangeListener;
import ixnorel.cwi.framework.SyncQueue;
import ixnorel.cwi.util.Debug;
import ixnorel.cwi.util.DebugConstants;

/** Checks if graph is a tree and sets proper flag. */
public class TreeChecker extends Module implements PropertyChangeListener,
    DebugConstants {
  private static Debug s_debug = new Debug("TreeChecker");

    /** Responds to a PropertyChange event.
     */
    public void catchPropertyChange(PropertyChange event) {
        // The monitor is looked up by the PropertyChange class. Its count is raised here and
        // lowered at the end.
        SyncQueue.QueueMonitor qm =
        		SyncQueue.getMonitor(PropertyChange.class);
        qm.incrementRefCount();
    	s_debug.log(2, "catchPropertyChange()", "begin");
    	
        PropertyChangeInfo info = (PropertyChangeInfo)event.getData();
        // The change's owner must be a Graph, or the cast throws.
        Graph graph = (Graph) info.getOwner();
        // Recomputed on every change event, whatever property changed.
        boolean checkedValue = GraphPropertyManagement.isTree
        	(graph);
        s_debug.log(2, "catchPropertyChange()",
            "'" + checkedValue + "'");
        graph.setProperty("isTree", new Boolean(checkedValue));
        
        s_debug.log(2, "catchPropertyChange()", "end");
        qm.decrementRefCount();
    }
}
