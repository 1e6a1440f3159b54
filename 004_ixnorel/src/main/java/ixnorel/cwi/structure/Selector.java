package ixnorel.cwi.structure;

/** Chooses the elements that an iterator returns. */
public interface Selector {

	boolean meetsCriteria(Object element);
}
