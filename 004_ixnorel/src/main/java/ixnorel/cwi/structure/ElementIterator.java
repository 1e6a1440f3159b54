/*
 * Walks a traversal by following each element's link to its successor from a start element, ending
 * once an element has no link in that traversal.
 */
package ixnorel.cwi.structure;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Follows the links of a traversal from a start element. */
public class ElementIterator implements Iterator {

	private Traversal traversal;
	private Element next;

	public ElementIterator(Traversal traversal, Element start) {
		this.traversal = traversal;
		this.next = start;
	}

	public boolean hasNext() {
		return next != null;
	}

	public Object next() {
		if (next == null)
			throw new NoSuchElementException();
		Element current = next;
		// The successor is read before returning, so hasNext already knows whether the walk
		// continues.
		next = current.getNextInTraversal(traversal);
		return current;
	}
}
