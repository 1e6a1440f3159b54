/*
 * Looks one step ahead: advance pulls from the traversal's iterator until the selector accepts an
 * element and holds it, so hasNext needs no work and next hands back the held element before
 * searching again.
 */
package ixnorel.cwi.structure;

import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** Returns the elements of a traversal, from a start element on, that a Selector chooses. */
public class FilteredIterator implements Iterator {

	private Iterator source;
	private Selector selector;
	private Object next;
	private boolean hasNext;

	public FilteredIterator(Traversal traversal, Element start, Selector selector) {
		this.selector = selector;
		source = start == traversal.getEntryPoint() ? traversal.iterator() : traversal.iterator(start);
		// A null iterator from the traversal becomes an empty one, leaving hasNext false.
		if (source == null)
			source = Collections.emptyIterator();
		advance();
	}

	private void advance() {
		hasNext = false;
		while (source.hasNext()) {
			next = source.next();
			if (selector.meetsCriteria(next)) {
				hasNext = true;
				return;
			}
		}
	}

	public boolean hasNext() {
		return hasNext;
	}

	public Object next() {
		if (!hasNext)
			throw new NoSuchElementException();
		Object current = next;
		advance();
		return current;
	}
}
