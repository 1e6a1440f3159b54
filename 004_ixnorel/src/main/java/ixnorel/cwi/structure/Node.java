package ixnorel.cwi.structure;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * A node of one or more graphs. Its links are kept per graph: the same node
 * may have other successors, predecessors, edges and graph-scoped properties
 * in each graph that holds it.
 */
public class Node extends Element {

	/** A node's links and properties within one graph. */
	static class Context {
		OrderedSet successors = new OrderedSet();
		OrderedSet predecessors = new OrderedSet();
		OrderedSet incomingEdges = new OrderedSet();
		OrderedSet outgoingEdges = new OrderedSet();
		HashMap properties = new HashMap();
	}

	private HashMap contexts = new HashMap();	// Graph -> Context
	/** The graphs this node is a member of. */
	OrderedSet groups = new OrderedSet();

	public Node() {
	}

	Context context(Graph graph) {
		Context c = (Context) contexts.get(graph);
		if (c == null)
			contexts.put(graph, c = new Context());
		return c;
	}

	Context existing(Graph graph) {
		return (Context) contexts.get(graph);
	}

	void dropContext(Graph graph) {
		contexts.remove(graph);
	}

	private static Iterator iterate(Set set) {
		return set == null ? Collections.emptyIterator() : Collections.unmodifiableSet(set).iterator();
	}

	/** The successors in graph, or null when the node has no links there. */
	public OrderedSet getSuccessorSet(Graph graph) {
		Context c = existing(graph);
		return c == null ? null : c.successors;
	}

	/** The incoming edges in graph, or null when the node has no links there. */
	public OrderedSet getIncomingEdgeSet(Graph graph) {
		Context c = existing(graph);
		return c == null ? null : c.incomingEdges;
	}

	public Iterator getSuccessors(Graph graph) {
		return iterate(getSuccessorSet(graph));
	}

	public Iterator getPredecessors(Graph graph) {
		Context c = existing(graph);
		return iterate(c == null ? null : c.predecessors);
	}

	public Iterator getIncomingEdges(Graph graph) {
		return iterate(getIncomingEdgeSet(graph));
	}

	public Iterator getOutgoingEdges(Graph graph) {
		Context c = existing(graph);
		return iterate(c == null ? null : c.outgoingEdges);
	}

	/** The incoming, then the outgoing edges in graph. */
	public Iterator getEdges(Graph graph) {
		Context c = existing(graph);
		if (c == null)
			return iterate(null);
		OrderedSet edges = new OrderedSet();
		edges.addAll(c.incomingEdges);
		edges.addAll(c.outgoingEdges);
		return edges.iterator();
	}

	public int getIncomingDegree(Graph graph) {
		Context c = existing(graph);
		return c == null ? 0 : c.incomingEdges.size();
	}

	public int getOutgoingDegree(Graph graph) {
		Context c = existing(graph);
		return c == null ? 0 : c.outgoingEdges.size();
	}

	/** The number of edges in graph that start or end at this node. */
	public int getDegree(Graph graph) {
		return getIncomingDegree(graph) + getOutgoingDegree(graph);
	}

	/** Links successor after this node in graph, without an edge. */
	public void addSuccessor(Node successor, Graph graph) {
		context(graph).successors.add(successor);
	}

	/** Links predecessor before this node in graph, without an edge. */
	public void addPredecessor(Node predecessor, Graph graph) {
		context(graph).predecessors.add(predecessor);
	}

	/** The graphs this node is a member of. */
	public Iterator getContainingGroups() {
		return iterate(groups);
	}

	public boolean isMember(Graph graph) {
		return groups.contains(graph);
	}

	/** Sets a property that holds for this node in graph only. */
	public void setProperty(Graph graph, String key, Object value) {
		context(graph).properties.put(key, value);
	}

	public boolean isPropertyTrue(Graph graph, String key) {
		Context c = existing(graph);
		return c != null && Boolean.TRUE.equals(c.properties.get(key));
	}
}
