package ixnorel.cwi.structure;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

/** A traversal held in a list, so that one element may appear in many of them. */
public class StoredTraversal extends Traversal {

	private ArrayList elements = new ArrayList();

	public StoredTraversal(String name) {
		super(name);
	}

	public void add(Element element) {
		if (elements.isEmpty())
			entryPoint = element;
		elements.add(element);
		exitPoint = element;
	}

	public int getNumberOfElements() {
		return elements.size();
	}

	/** Returns a ListIterator over the stored elements. */
	public Iterator iterator() {
		return elements.listIterator();
	}

	public Iterator iterator(Element startFrom) {
		return new StoredIterator(elements.listIterator(), startFrom);
	}

	/** Iterates over a stored list, from its start or from a given element. */
	public static class StoredIterator implements Iterator {

		protected ListIterator iterator;

		public StoredIterator(ListIterator iterator) {
			this.iterator = iterator;
		}

		/** Starts at startFrom; there is nothing to iterate when it is not stored. */
		public StoredIterator(ListIterator iterator, Element startFrom) {
			this.iterator = iterator;
			while (iterator.hasNext())
				if (iterator.next() == startFrom) {
					iterator.previous();
					break;
				}
		}

		public boolean hasNext() {
			return iterator.hasNext();
		}

		public Object next() {
			return iterator.next();
		}

		public void remove() {
			iterator.remove();
		}
	}
}
