package ixnorel.cwi.layout;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import ixnorel.cwi.structure.BiHashMap;
import ixnorel.cwi.structure.Element;
import ixnorel.cwi.structure.Graph;
import ixnorel.cwi.structure.Node;
import ixnorel.cwi.structure.Traversal;

/**
 * Places the nodes of a graph. A layout keeps the coordinates and the size of
 * each node per graph, the box that encloses each graph's drawing, and
 * properties of its own (such as "Opened" for a subgraph). Subclasses compute
 * the positions in computePositions.
 */
public abstract class Layout {

	/** The graph laid out. */
	protected Graph graph;

	/** The side of a node that has no size of its own. */
	protected double defaultNodeSize = 0.1;

	/** The compound layout that positions this one inside its own graph; null at the top level. */
	protected CompoundLayout context;

	/** The compound layout that uses this one as its super layout, if any. */
	protected Layout container;

	/** Node, graph to Coordinates. */
	protected BiHashMap coordinatesMap = new BiHashMap();

	/** Node, graph to NodeSize. */
	protected BiHashMap sizeMap = new BiHashMap();

	/** Property name, element to value. */
	protected BiHashMap layoutProperties = new BiHashMap();

	/** The first finite box a compound layout was given, and the super layout's box it squared. */
	protected EnclosingBox originalEnclosingBox;
	protected EnclosingBox prevSquareBox;

	private Map enclosingBoxes = new HashMap();	// Graph -> EnclosingBox

	/** Computes the coordinates of graph's nodes. */
	public abstract void computePositions(Graph graph);

	/** Lays out graph within context (null at the top level). */
	public void position(Graph graph, CompoundLayout context) {
		setGraph(graph);
		this.context = context;
		computePositions(graph);
	}

	public boolean isTopLevelLayout() {
		return context == null;
	}

	public Graph getGraph() {
		return graph;
	}

	public void setGraph(Graph graph) {
		this.graph = graph;
	}

	public double getDefaultNodeSize() {
		return defaultNodeSize;
	}

	public void setDefaultNodeSize(double size) {
		defaultNodeSize = size;
	}

	/** The box of graph's drawing, or null before it is laid out. */
	public EnclosingBox getEnclosingBox(Graph graph) {
		return (EnclosingBox) enclosingBoxes.get(graph);
	}

	public void setEnclosingBox(Graph graph, EnclosingBox box) {
		enclosingBoxes.put(graph, box);
	}

	/** The node's coordinates in graph, or null when it has none. */
	public Coordinates getCoordinates(Node node, Graph graph) {
		return (Coordinates) coordinatesMap.get(node, graph);
	}

	public void setCoordinates(Node node, Graph graph, Coordinates coordinates) {
		coordinatesMap.put(node, graph, coordinates);
	}

	/** The node's size in graph; the default size when it has none. */
	public NodeSize getSize(Node node, Graph graph) {
		NodeSize size = (NodeSize) sizeMap.get(node, graph);
		return size != null ? size : new NodeSize(defaultNodeSize, defaultNodeSize);
	}

	public void setSize(Node node, Graph graph, double width, double height) {
		sizeMap.put(node, graph, new NodeSize(width, height));
	}

	public void setProperty(Object key1, Object key2, Object value) {
		layoutProperties.put(key1, key2, value);
	}

	/** True when the layout property name of element holds Boolean.TRUE. */
	public boolean isPropertyTrue(String name, Element element) {
		return Boolean.TRUE.equals(layoutProperties.get(name, element));
	}

	public Traversal getNodeTraversal() {
		return graph.getNodeTraversal();
	}

	public Traversal getEdgeTraversal() {
		return graph.getEdgeTraversal();
	}

	public Traversal getElementTraversal() {
		return graph.getElementTraversal();
	}

	/** A plain layout reads its graph's traversals afresh on each call: there is nothing to refresh. */
	public void refreshTraversals() {
	}

	/** True when node is in this layout's node traversal. */
	public boolean contains(Node node) {
		for (Iterator nodes = getNodeTraversal().iterator(); nodes.hasNext();)
			if (nodes.next() == node)
				return true;
		return false;
	}

	/**
	 * A layout that keeps the positions this one holds now, the user's moves
	 * included, instead of computing new ones; positioning it only grows its
	 * box over nodes that moved out of it.
	 */
	public Layout toUserDefined() {
		Layout fixed = new Layout() {
			public void computePositions(Graph graph) {
				fitEnclosingBox(graph, getEnclosingBox(graph));
			}
		};
		fixed.graph = graph;
		fixed.defaultNodeSize = defaultNodeSize;
		for (Iterator entries = coordinatesMap.firstVariable.entrySet().iterator(); entries.hasNext();) {
			Map.Entry entry = (Map.Entry) entries.next();
			fixed.coordinatesMap.firstVariable.put(entry.getKey(), new HashMap((Map) entry.getValue()));
		}
		EnclosingBox box = getEnclosingBox(graph);
		if (box != null)
			fixed.setEnclosingBox(graph, (EnclosingBox) box.clone());
		return fixed;
	}

	/**
	 * Sets graph's box to box (when null, to the first node's centre) grown
	 * to hold every node that has coordinates, drawn at the default size.
	 */
	protected void fitEnclosingBox(Graph graph, EnclosingBox box) {
		double half = defaultNodeSize / 2;
		for (Iterator nodes = graph.getNodeTraversal().iterator(); nodes.hasNext();) {
			Coordinates c = getCoordinates((Node) nodes.next(), graph);
			if (c == null)
				continue;
			if (box == null)
				box = new EnclosingBox(c.getX(), c.getY());
			box.update(c.getX() - half, c.getY() - half);
			box.update(c.getX() + half, c.getY() + half);
		}
		setEnclosingBox(graph, box);
	}
}
