package ixnorel.cwi.structure;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;

import ixnorel.cwi.framework.Module;
import ixnorel.cwi.framework.edit.AddDeleteMessage;
import ixnorel.cwi.framework.edit.AddDeleteMessageHandler;

/**
 * The module that adds and deletes the elements of AddDeleteMessages in
 * their applicable graphs (the message's graph when none is given).
 * Deleting a node deletes its edges too; with side effects enabled, these
 * are added to the message's elements, so that its inverse restores them.
 */
public class GraphManager extends Module implements AddDeleteMessageHandler {

	public void handleAddDeleteMessage(AddDeleteMessage m) {
		HashSet graphs = m.getApplicableGraphs();
		if (graphs.isEmpty()) {
			graphs = new HashSet();
			graphs.add(m.getGraph());
		}
		Element[] elements = m.getPickData().toElementArray();
		LinkedHashSet deleted = new LinkedHashSet();
		for (Iterator iter = graphs.iterator(); iter.hasNext();) {
			Graph g = (Graph) iter.next();
			for (int i = 0; i < elements.length; i++) {
				if (m.getAction() == AddDeleteMessage.ACTION_ADD) {
					g.add(elements[i]);
					continue;
				}
				deleted.add(elements[i]);
				if (elements[i] instanceof Edge) {
					g.removeFromGraph((Edge) elements[i]);
					continue;
				}
				for (Iterator edges = ((Node) elements[i]).getEdges(g); edges.hasNext();)
					deleted.add(edges.next());
				g.removeFromGraph((Node) elements[i]);
			}
		}
		if (m.getAction() == AddDeleteMessage.ACTION_DELETE && m.getSideEffectsEnabled())
			m.updateDeletedList(deleted);
	}
}
