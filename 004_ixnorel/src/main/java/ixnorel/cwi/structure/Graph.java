package ixnorel.cwi.structure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * A set of nodes and of edges between them. A graph is a node itself, so it
 * may sit in other graphs as a subgraph. Its properties "NumberOfNodes" and
 * "NumberOfEdges" follow its contents and are read-only.
 */
public class Graph extends Node {

	private OrderedSet nodes = new OrderedSet();
	private OrderedSet edges = new OrderedSet();
	private HashMap statistics = new HashMap(); // metric name -> GraphStatistics

	public Graph() {
	}

	/**
	 * Adds a node, a graph or an edge; an edge also adds its ends and links
	 * them in this graph. Adding an element twice changes nothing.
	 */
	public void add(Element element) {
		if (element instanceof Edge) {
			Edge edge = (Edge) element;
			if (!edges.add(edge))
				return;
			add(edge.getSource());
			add(edge.getTarget());
			Context source = edge.getSource().context(this);
			Context target = edge.getTarget().context(this);
			source.outgoingEdges.add(edge);
			source.successors.add(edge.getTarget());
			target.incomingEdges.add(edge);
			target.predecessors.add(edge.getSource());
			count("NumberOfEdges", edges);
		} else {
			Node node = (Node) element;
			if (!nodes.add(node))
				return;
			node.groups.add(this);
			count("NumberOfNodes", nodes);
		}
	}

	/** Adds subgraph under the given label. */
	public void add(Graph subgraph, String label) {
		add(subgraph);
		subgraph.setLabel(label);
	}

	private void count(String key, OrderedSet set) {
		properties.setProperty(key, Integer.valueOf(set.size()), true);
	}

	/** Same as removeFromGraph(Node). */
	public void remove(Node node) {
		removeFromGraph(node);
	}

	/** Removes node from this graph, with its edges and links here. */
	public void removeFromGraph(Node node) {
		if (!nodes.remove(node))
			return;
		Context c = node.existing(this);
		if (c != null) {
			ArrayList incident = new ArrayList(c.incomingEdges);
			incident.addAll(c.outgoingEdges);
			for (Iterator iter = incident.iterator(); iter.hasNext();)
				removeFromGraph((Edge) iter.next());
			for (Iterator iter = c.successors.iterator(); iter.hasNext();)
				((Node) iter.next()).context(this).predecessors.remove(node);
			for (Iterator iter = c.predecessors.iterator(); iter.hasNext();)
				((Node) iter.next()).context(this).successors.remove(node);
		}
		node.dropContext(this);
		node.groups.remove(this);
		count("NumberOfNodes", nodes);
	}

	/** Removes edge from this graph; its ends stay. */
	public void removeFromGraph(Edge edge) {
		if (!edges.remove(edge))
			return;
		Node from = edge.getSource();
		Node to = edge.getTarget();
		Context source = from.context(this);
		Context target = to.context(this);
		source.outgoingEdges.remove(edge);
		target.incomingEdges.remove(edge);
		boolean parallel = false;
		for (Iterator iter = source.outgoingEdges.iterator(); iter.hasNext();)
			parallel |= ((Edge) iter.next()).getTarget() == to;
		if (!parallel) {
			source.successors.remove(to);
			target.predecessors.remove(from);
		}
		count("NumberOfEdges", edges);
	}

	/** A new graph with the same properties, members and links; the members are shared. */
	public Object clone() {
		Graph copy = new Graph();
		copy.properties.getProperties().putAll(properties.getProperties());
		for (Iterator iter = nodes.iterator(); iter.hasNext();) {
			Node node = (Node) iter.next();
			copy.add(node);
			Context c = node.existing(this);
			if (c != null) {
				Context cc = node.context(copy);
				cc.successors.addAll(c.successors);
				cc.predecessors.addAll(c.predecessors);
				cc.properties.putAll(c.properties);
			}
		}
		for (Iterator iter = edges.iterator(); iter.hasNext();)
			copy.add((Element) iter.next());
		return copy;
	}

	private Traversal traversal(String name, OrderedSet first, OrderedSet second) {
		StoredElementTraversal traversal = new StoredElementTraversal(this, name);
		for (Iterator iter = first.iterator(); iter.hasNext();)
			traversal.add((Element) iter.next());
		if (second != null)
			for (Iterator iter = second.iterator(); iter.hasNext();)
				traversal.add((Element) iter.next());
		return traversal;
	}

	/** The nodes in the order they were added; removing through its iterator removes from the graph. */
	public Traversal getNodeTraversal() {
		return traversal("nodes", nodes, null);
	}

	/** The edges in the order they were added; removing through its iterator removes from the graph. */
	public Traversal getEdgeTraversal() {
		return traversal("edges", edges, null);
	}

	/** The nodes, then the edges. */
	public Traversal getElementTraversal() {
		return traversal("elements", nodes, edges);
	}

	/** The nodes with no predecessor in this graph, in a new set. */
	public OrderedSet getEntryNodesSet() {
		OrderedSet entries = new OrderedSet();
		for (Iterator iter = nodes.iterator(); iter.hasNext();) {
			Node node = (Node) iter.next();
			if (!node.getPredecessors(this).hasNext())
				entries.add(node);
		}
		return entries;
	}

	public Iterator getEntryNodes() {
		return getEntryNodesSet().iterator();
	}

	/** The first node named name, or null. */
	public Node getNodeWithName(String name) {
		for (Iterator iter = nodes.iterator(); iter.hasNext();) {
			Node node = (Node) iter.next();
			if (name.equals(node.getName()))
				return node;
		}
		return null;
	}

	public int getNumberOfNodes() {
		return nodes.size();
	}

	public int getNumberOfEdges() {
		return edges.size();
	}

	/** Takes the metric's value into this graph's statistics for its name. */
	public void updateStatistics(Metric metric) {
		getOrMakeGraphStatistics(metric.getName()).update(metric.getOrCalculateValue());
	}

	/** The statistics of the metric of that name over this graph, empty at first. */
	public GraphStatistics getOrMakeGraphStatistics(String metricName) {
		GraphStatistics s = (GraphStatistics) statistics.get(metricName);
		if (s == null)
			statistics.put(metricName, s = new GraphStatistics());
		return s;
	}

	/** The nodes, then the edges. */
	public Element[] toElementArray() {
		ArrayList all = new ArrayList(nodes);
		all.addAll(edges);
		return (Element[]) all.toArray(new Element[all.size()]);
	}
}
