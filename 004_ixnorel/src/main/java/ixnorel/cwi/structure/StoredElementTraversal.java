package ixnorel.cwi.structure;

import java.util.Iterator;
import java.util.ListIterator;

/** The StoredElementTraversal links Elements according to an 
 * underlying stored traversal, tied to a particular graph.
 * Mediates between the methods in Element and the underlying
 * traversal.
 */
public class StoredElementTraversal extends StoredTraversal {
	/**
	 * The graph that remove() also deletes the current element from.
	 */
	Graph graph;
	/** Makes a stored traversal linked to a particular graph. */
	public StoredElementTraversal(Graph graph, String name) {
	    super(name);
	    this.graph = graph;
	}
    
	/** Returns an iterator over elements of the traversal. */
	public Iterator iterator() {
    	// Wraps the stored list iterator so that elements can also be removed from the graph.
    	return new StoredElementIterator(super.iterator(), graph);
	}
    
	/** Returns an iterator over elements of the traversal, starting
	 * from a given Element.
     */
    public Iterator iterator(Element startFrom) {
    	return new StoredElementIterator(super.iterator(), startFrom, graph);
	}
    
    /** Not yet implemented: the selector is ignored. */
    public Iterator iterator(Selector whatToPick) {
    	return new StoredElementIterator(super.iterator(), graph);
	}
    
	// Not exported; the methods above return it as a plain Iterator.
	protected class StoredElementIterator extends StoredTraversal.StoredIterator {
		Graph graph;
		Object current;
		private ListIterator theIterator;
	
		public StoredElementIterator(Iterator iterator, Graph graph) {
			// super.iterator() must return a ListIterator, else this cast throws
			// ClassCastException.
			super((ListIterator) iterator);
			this.graph = graph;
		}
	
		/** Creates an ElementIterator, where the startFrom parameter should be
		 * an Element.
		 */
		public StoredElementIterator(Iterator iterator, Element startFrom,
				 	Graph graph) {
			super((ListIterator)iterator, startFrom);
			this.graph = graph;
		}
	
		/** Allows access to Elements, following an underlying traversal. */
		public Object next() {
			// Remembers the element so that remove() knows what to take out of the graph.
			current = super.next();
			return current;
		}

		/** Removes the current Element both from the traversal list
		 * and from its graph.
		 */
		public void remove() throws UnsupportedOperationException {
			super.remove();
			// Any non-Node is cast to Edge, so another Element kind here throws
			// ClassCastException.
			if (current instanceof Node)
    			graph.removeFromGraph((Node)current);
			else 
				graph.removeFromGraph((Edge)current);
		}
	}
}
