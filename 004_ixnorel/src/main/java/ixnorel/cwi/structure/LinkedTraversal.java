package ixnorel.cwi.structure;

/**
 * A traversal held by the elements themselves: each element links to the next
 * one. An element is linked once; adding it again leaves it at its first place.
 */
public class LinkedTraversal extends Traversal {

	public LinkedTraversal(String name) {
		super(name);
	}

	public void add(Element element) {
		if (element == exitPoint || element.getNextInTraversal(this) != null)
			return;
		if (entryPoint == null)
			entryPoint = element;
		else
			exitPoint.setNextInTraversal(element, this);
		exitPoint = element;
	}
}
