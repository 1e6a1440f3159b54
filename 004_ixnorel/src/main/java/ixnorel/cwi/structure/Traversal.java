package ixnorel.cwi.structure;

import java.util.Iterator;

/** A generalization of a traversal path through a data structure.
 */

public abstract class Traversal {

	private String name;
	protected Element entryPoint;	// first element in the traversal
	protected Element exitPoint;	// last element in the traversal
	/**
	 * Stays false until setPure() is called; there is no way to clear it.
	 */
	private boolean pure;			// traversal only goes through Elements of a certain type
	private Element pureType;		// Element type traversal goes through

	public Traversal() {	// should normally set name
	}

	public Traversal(String name) {
		this.name = name;
	}

	public Traversal(String name, Element entryPoint) {
		this.name = name;
		this.entryPoint = entryPoint;
	}

	public Traversal(String name, Element entryPoint, Element exitPoint) {
		this.name = name;
		this.entryPoint = entryPoint;
		this.exitPoint = exitPoint;
	}

	/** Sets the name field. */
	public void setName(String name) {
		this.name = name;
	}

	/** Gets the name field. */
	public String getName() {
		return name;
	}

	/** Gets the entryPoint field. */
	public Element getEntryPoint() {
		return entryPoint;
	}

	/** Gets the exitPoint field. */
	public Element getExitPoint() {
		return exitPoint;
	}

	/** Sets the pure field to true. */
	public void setPure() {
		pure = true;
	}

	/** Gets the pure field. */
	public boolean isPure() {
		return pure;
	}
	
    /**
     * Set the pureType field.
     */
    public void setPureType(Element pureType) {
    	this.pureType = pureType;
    }
    
   	/** Gets the pureType field. */
   	public Element getPureType() {
   		return pureType;
   	}
    
    /**
     * Returns an iterator over the items chosen by the selector,
     * starting from the entry point.
     */
    public Iterator iterator(Selector whatToPick) {
    	return new FilteredIterator(this, entryPoint, whatToPick);
    }

 	/**
     * Returns an iterator starting from the given Element, or null if
     * that Element is not part of this traversal.
     */
    public Iterator iterator(Element startFrom) {
    	// startFrom must be non-null. An element belongs if it has a successor here or is the exit
    	// point, so a one-element traversal needs exitPoint set.
    	if ((startFrom.getNextInTraversal(this) != null) ||
    		(startFrom == exitPoint))
    		return new ElementIterator(this, startFrom);
    	else return null;
    }
    
    /**
     * Returns an Iterator over the items in this traversal.
     */
 	public Iterator iterator() {
    	return new ElementIterator(this, entryPoint);
    }
    
    /** Returns an iterator over all the nodes of this traversal.
     */
    public FilteredIterator nodeIterator() {
    	Selector whatToPick = new ClassSelector(Node.class);
    	return new FilteredIterator(this, entryPoint, whatToPick);
    }
    
    /** Returns an iterator over all the edges of this traversal. */
    public FilteredIterator edgeIterator() {
    	ClassSelector whatToPick = new ClassSelector(Edge.class);
    	return new FilteredIterator(this, entryPoint, whatToPick);
    }
    
    /** Returns an iterator over all the graphs of this traversal. */
    public FilteredIterator graphIterator() {
    	ClassSelector whatToPick = new ClassSelector(Graph.class);
    	return new FilteredIterator(this, entryPoint, whatToPick);
    }
    
	/**
	 * Picks elements by runtime class; used by the node, edge and graph iterators.
	 */
	protected class ClassSelector implements Selector {
		private Class theClass;
		
		public ClassSelector(Class theClass) {
			this.theClass = theClass;
		}
		
		public boolean meetsCriteria(Object element) {
	    	// isInstance accepts subclasses too and rejects null.
	    	if (theClass.isInstance(element)) {
	    		return true;
	    	}
	    	return false;
		}
	}
}
