package ixnorel.cwi.util;

import java.util.ArrayList;
import java.util.Arrays;

import ixnorel.cwi.layout.Layout;
import ixnorel.cwi.structure.Element;
import ixnorel.cwi.structure.Graph;

/**
 * The elements picked for an edit (nodes and edges alike, in theNodes), with
 * the layout and graph they were picked in, when known.
 */
public class PickData {

	public Layout theLayout;
	public Graph theGraph;
	public ElementData[] theNodes = new ElementData[0];

	/** One picked element. */
	public static class ElementData {
		public Element e;
	}

	public static PickData fromElementArray(Element[] elements) {
		PickData pd = new PickData();
		pd.setElements(elements);
		return pd;
	}

	public Element[] toElementArray() {
		Element[] elements = new Element[theNodes.length];
		for (int i = 0; i < elements.length; i++)
			elements[i] = theNodes[i].e;
		return elements;
	}

	public void setElements(Element[] elements) {
		theNodes = new ElementData[elements.length];
		for (int i = 0; i < elements.length; i++) {
			theNodes[i] = new ElementData();
			theNodes[i].e = elements[i];
		}
	}

	/** Drops the given elements from the picked ones. */
	public void removeElements(ArrayList elements) {
		ArrayList kept = new ArrayList(Arrays.asList(toElementArray()));
		kept.removeAll(elements);
		setElements((Element[]) kept.toArray(new Element[kept.size()]));
	}

	public String toString() {
		return Arrays.asList(toElementArray()).toString();
	}
}
