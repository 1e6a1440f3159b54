/*
 * Splits a directed acyclic graph into layers of good and bad clusters using tree metrics.
 * treeDfsClustering copies each entry node's tree into a scratch buffer graph. It then runs one of
 * three post-order routing passes, which move each node that fails a threshold test, together with
 * its descendants, into the bad cluster. What remains reachable in the buffer is rebuilt into the
 * good cluster, and while a pass finds bad nodes the method recurses on that good cluster one
 * layer deeper. The threshold travels as the TreeDfsThreshold property, from the initial graph to
 * each good cluster.
 */
package ixnorel.labri.structure;

import java.util.Iterator;

import javax.swing.JOptionPane;

import ixnorel.cwi.framework.Expression;
import ixnorel.cwi.structure.Cluster;
import ixnorel.cwi.structure.Edge;
import ixnorel.cwi.structure.Graph;
import ixnorel.cwi.structure.Metric;
import ixnorel.cwi.structure.MetricValue;
import ixnorel.cwi.structure.Node;

/**
 * class that implements automatic clustering algorithms based on several
 * analysis of the structure of the trees.
 * 
 * @see Metric
 */
public class TreeDfsCluster {

	public static final String Name = "TreeDfsCluster";

	//variables
	public static final String arityName = "ArityMetric";
	/**
	 * These strings must equal the Name constants of ArityMetric, NodeMetric, LeafMetric and
	 * SegmentMetric, since the routing passes look metrics up by them.
	 */
	public static final String nodeName = "NodeMetric";
	public static final String leafName = "LeafMetric";
	public static final String segmentName = "SegmentMetric";

	public String getName() {
		return Name;
	}

	/**
	 * Gives the same acyclic and directed requirements as the tree metrics; the clustering itself
	 * goes through the static treeDfsClustering and does not call this.
	 */
	public Expression setRequirements() {
		Expression requirements;
		requirements = Expression.addRequirement(null, "isAcyclic", Boolean.TRUE);
		requirements =
			Expression.addRequirement(requirements, "isDirected", Boolean.TRUE);
		return requirements;
	}

	/**
	 * clusters the <code>startGraph</code> using variations on trees
	 * properties and done recursively. the resulting graphs and clusters are
	 * automatically added to the containers.
	 * 
	 * @param startGraph
	 *            the graph to cluster;
	 * @param initialGraph
	 *            the graph that was originally asked to cluster;
	 * @param resultGraph
	 *            collector for the new internal graphs;
	 * @param overviewDiagram
	 *            collector for the new clusters;
	 * @param clusterLayer
	 *            :number of different cluster levels recognized for the given
	 *            <code>startGraph<code> at the start;
	 * @param typeOfClustering:
	 *            char that supports three different values :
	 * 'A' ---> Arity clustering.
	 * 'S' ---> Segment (i.e. longest unbranched path) clustering.
	 * 'B' ---> Combination of both A and S.
	 * @param showOptionsDialog
	 *            true if we should confirm threshold values , false otherwise
	 * 
	 */

	public static Graph treeDfsClustering(
		Graph startGraph,
		Graph initialGraph,
		Graph resultGraph,
		Graph overviewDiagram,
		int clusterLayer,
		char typeOfClustering,
		boolean showOptionsDialog) {

		//dialog:
		if (showOptionsDialog) {
			int n; //gets the index of the chosen option
			Object[] options = { " 5% ", " 10% ", " 20% " };
			double d = 0.05; //value of threshold
			n =
				JOptionPane.showOptionDialog(
					null,
					"choose a value ? ",
					"choice for threshold",
					JOptionPane.YES_NO_CANCEL_OPTION,
					JOptionPane.QUESTION_MESSAGE,
					null,
					options,
					options[0]);
			// showOptionDialog returns the chosen index, or -1 when the dialog is closed. Index 0
			// and -1 both keep the 0.05 default; index 1 gives 0.1 and index 2 gives 0.2.
			if (n == 1)
				d = 0.1;
			else if (n == 2)
				d = 0.2;
			Double valueAsDouble = new Double(d);
			// The threshold is stored only on initialGraph. When the dialog is skipped, the graph
			// must already carry the property, or getThreshold yields 0.
			initialGraph.setProperty("TreeDfsThreshold", valueAsDouble);
		}

		//variables: ...........................................
		clusterLayer++; //number of the current layer
		//name of the two produced clusters:
		String goodName =
			"Good Clusterlayer "
				+ clusterLayer
				+ " : "
				+ arityName;
		// clusterLayer was incremented above, so a top call given 0 names these clusters layer 1,
		// and the recursive call receives that new value.
		String badName = " Bad ClusterLayer " + clusterLayer + " : " + arityName;

		//values are calculated from now...........................
		if (startGraph == initialGraph)
			overviewDiagram.add(startGraph);

		// Only the top call, where startGraph is initialGraph, has already added its graph to
		// overviewDiagram at this point. A graph with no edges ends the recursion; this includes a
		// good cluster that came out of factoryResultGraph with no edges.
		if (startGraph.getNumberOfEdges() == 0) //no edges or already done
			return resultGraph;

		Cluster goodCluster = new Cluster(goodName, clusterLayer);
		// Only the good cluster is marked directed; it is the one that may be clustered again.
		goodCluster.setProperty("isDirected", Boolean.TRUE);
		// The good cluster inherits the current threshold, so the recursive call on it, which
		// shows no dialog, tests with the same value.
		setThreshold(goodCluster, getThreshold(startGraph));
		Cluster badCluster = new Cluster(badName, clusterLayer);
		// One scratch graph serves all entry nodes of this call: each tree is copied in, pruned by
		// routing, then copied out to goodCluster.
		Graph buffer = new Graph();
		Iterator startIterator = startGraph.getEntryNodes();

		while (startIterator.hasNext()) {
			Node currentNode = (Node) startIterator.next();
			// The copy must come first. Routing removes bad descendants from buffer, so buffer has
			// to hold the whole tree beforehand.
			duplicateTreesNodes(currentNode, startGraph, buffer);

			//function-based treatment:
			switch (typeOfClustering) {
				//--------------------------------------------
				case ('A') :
					// A type other than 'A', 'B' or 'S' skips routing. badCluster then stays
					// empty, the whole tree goes to goodCluster, and no recursion follows.
					routeAndCalculateArityFunction(
						currentNode,
						startGraph,
						buffer,
						badCluster);
					break;
				//--------------------------------------------
				case ('B') :
					routeAndCalculateAritySegmentFunction(
						currentNode,
						startGraph,
						buffer,
						badCluster);
					break;
				//--------------------------------------------
				case ('S') :
					routeAndCalculateSegmentFunction(
						currentNode,
						startGraph,
						buffer,
						badCluster);
					break;
			}

			// Rebuilds into goodCluster, with new Edge objects, only what routing left reachable
			// from currentNode in buffer.
			factoryResultGraph(currentNode, buffer, goodCluster);
		}
		buffer = null;

		// An empty badCluster means no node failed the test, so this layer is final and nothing is
		// linked for it. Otherwise the recursion runs before the links below, so deeper layers
		// reach overviewDiagram first.
		if (badCluster.getNumberOfNodes() != 0) {
			//then, redo the clustering on the good cluster:
			treeDfsClustering(
				goodCluster,
				initialGraph,
				resultGraph,
				overviewDiagram,
				clusterLayer,
				typeOfClustering,
				false);

			//link the "real" objects
			startGraph.add(goodCluster, goodCluster.getLabel());
			resultGraph.add(goodCluster);
			overviewDiagram.add(goodCluster);
			// overviewDiagram records the split as one edge from startGraph to each of its two
			// clusters.
			Edge newEdge1 = new Edge(startGraph, goodCluster);
			overviewDiagram.add(newEdge1);
			overviewDiagram.add(badCluster);
			Edge newEdge2 = new Edge(startGraph, badCluster);
			overviewDiagram.add(newEdge2);
		} //end of IF
		//return the graphs collected;
		return resultGraph;
	}

	//-----------------------------------------------------		
	//-----------------------------------------------------		
	//		
	/**
	 * Traverse the start graph using metric. Called to fill the buffer graph
	 * with good cluster elements, and to fill badCluster with bad cluster
	 * elements. The good cluster elements correspond to the clustering type
	 * that we start from.
	 * 
	 * @param node:
	 *            current node that we try to classify
	 * @param graphContext
	 *            graph containing the current node where calculations will be
	 *            performed
	 * @param buffer
	 *            non classified elements
	 * @param badCluster:
	 *            cluster containing the elements that does not respect the
	 *            arity clustering threshold
	 * 
	 * @return true if the node is classified in the bad cluster, false
	 *         otherwise
	 */

	private static boolean routeAndCalculateArityFunction(
		Node node,
		Graph graphContext,
		Graph buffer,
		Cluster badCluster) {

		// Post-order: every successor is classified before this node, and their results are
		// combined, so one bad subtree reports true all the way up to the root.
		Iterator successors = node.getSuccessors(graphContext);
		boolean result = false;
		// End nodes are never tested and are never bad on their own; they leave buffer only as
		// descendants of a bad ancestor.
		if (!successors.hasNext()) //end node
			return false;

		//classify the successors first:
		while (successors.hasNext()) {
			Node aSuccessor = (Node) successors.next();

			// Using |= rather than || means every successor is still visited after one has been
			// found bad, so every bad subtree gets moved.
			result |=
				routeAndCalculateArityFunction(
					aSuccessor,
					graphContext,
					buffer,
					badCluster);
		} //end of the traverse on successors:

		// A node with a bad child is not tested and stays in buffer, so the ancestors of a bad
		// node end up in the good cluster while the true result still reaches them.
		if (!result) { //NO CHILD IS BAD = we do the calculations::

			Metric arityMetric = node.getOrMakeMetric(arityName, graphContext);
			MetricValue arityMetricValue = arityMetric.getOrCalculateValue();
			// The casts expect the arity, node and leaf metrics to hold a Double as their value.
			double arityValue = ((Double) arityMetricValue.getValue()).doubleValue();

			Metric nodeMetric = node.getOrMakeMetric(nodeName, graphContext);
			MetricValue nodeMetricValue = nodeMetric.getOrCalculateValue();
			double nodeValue = ((Double) nodeMetricValue.getValue()).doubleValue();

			Metric leafMetric = node.getOrMakeMetric(leafName, graphContext);
			MetricValue leafMetricValue = leafMetric.getOrCalculateValue();
			double leafValue = ((Double) leafMetricValue.getValue()).doubleValue();

			//Check if it respects the threshold:
			if (!(Statistic.arityFunction(
				arityValue,
				leafValue,
				nodeValue,
				getThreshold(graphContext)))) {

				// A false result from Statistic.arityFunction means the node failed the threshold;
				// the node and every descendant then move to badCluster.
				addAndRemoveSuccessors(node, graphContext, buffer, badCluster);
				result = true;
			}
		} //END OF = NO CHILD IS BAD
		return result;
	}

	//-------------------------------------------------------------
	/**
	 * Traverse the start graph using metric. Called to fill the buffer graph
	 * with good cluster elements, and to fill badCluster with bad cluster
	 * elements. The good cluster elements correspond to the clustering type
	 * that we start from.
	 * 
	 * @param node:
	 *            current node that we try to classify
	 * @param graphContext
	 *            graph containing the current node where calculations will be
	 *            performed
	 * @param buffer
	 *            non classified elements
	 * @param badCluster:
	 *            cluster containing the elements that does not respect the
	 *            segment clustering threshold
	 * 
	 * @return true if the node is classified in the bad cluster, false
	 *         otherwise
	 */

	private static boolean routeAndCalculateSegmentFunction(
		Node node,
		Graph graphContext,
		Graph buffer,
		Cluster badCluster) {

		Iterator successors = node.getSuccessors(graphContext);
		boolean result = false;

		// End nodes return false untested, as in the arity pass.
		if (!successors.hasNext()) //end node
			return false;

		//classify the successors first:
		while (successors.hasNext()) {
			Node aSuccessor = (Node) successors.next();

			result |=
				routeAndCalculateSegmentFunction(
					aSuccessor,
					graphContext,
					buffer,
					badCluster);
		} //end of the traverse on successors:

		if (!result) { //NO CHILD IS BAD= we do the calculations::

			Metric nodeSegmentMetric =
				node.getOrMakeMetric(segmentName, graphContext);
			MetricValue segmentMetricValue =
				nodeSegmentMetric.getOrCalculateValue();
			// Only entry 1, the longest unbranched run below the node, is passed to the test;
			// entry 0 is not used here.
			double segmentValue[] = (double[]) segmentMetricValue.getValue();

			Metric nodeMetric = node.getOrMakeMetric(nodeName, graphContext);
			MetricValue nodeMetricValue = nodeMetric.getOrCalculateValue();
			double nodeValue = ((Double) nodeMetricValue.getValue()).doubleValue();

			Metric leafMetric = node.getOrMakeMetric(leafName, graphContext);
			MetricValue leafMetricValue = leafMetric.getOrCalculateValue();
			double leafValue = ((Double) leafMetricValue.getValue()).doubleValue();

			//Check if it respects the threshold:
			if (!(Statistic.segmentFunction(
				segmentValue[1],
				leafValue,
				nodeValue,
				getThreshold(graphContext)))) {

				// A false result from segmentFunction sends the node and its descendants to
				// badCluster and marks the path above as having a bad child.
				addAndRemoveSuccessors(node, graphContext, buffer, badCluster);
				result = true;
			}
		} //IF NO CHILD IS BAD
		return result;
	}

	//-------------------------------------------------------------
	/**
	 * Traverse the start graph using metric. Called to fill the buffer graph
	 * with good cluster elements, and to fill badCluster with bad cluster
	 * elements. The good cluster elements correspond to the clustering type
	 * that we start from.
	 * 
	 * @param node:
	 *            current node that we try to classify
	 * @param graphContext
	 *            graph containing the current node where calculations will be
	 *            performed
	 * @param buffer
	 *            non classified elements
	 * @param badCluster:
	 *            cluster containing the elements that does not respect the
	 *            arity and segment clustering threshold
	 * 
	 * @return true if the node is classified in the bad cluster, false
	 *         otherwise
	 */

	private static boolean routeAndCalculateAritySegmentFunction(
		Node node,
		Graph graphContext,
		Graph buffer,
		Cluster badCluster) {

		Iterator successors = node.getSuccessors(graphContext);
		boolean result = false;

		if (!successors.hasNext()) //end node
			return false;

		//classify the successors first:
		while (successors.hasNext()) {
			Node aSuccessor = (Node) successors.next();

			result |=
				routeAndCalculateAritySegmentFunction(
					aSuccessor,
					graphContext,
					buffer,
					badCluster);
		} //end of the traverse on successors:

		// Follows the same post-order scheme, but the test receives the arity value and segment
		// entry 1 together with the leaf and node counts.
		if (!result) { //NO CHILD IS BAD= we do the calculations::
			Metric arityMetric = node.getOrMakeMetric(arityName, graphContext);
			MetricValue arityMetricValue = arityMetric.getOrCalculateValue();
			double arityValue = ((Double) arityMetricValue.getValue()).doubleValue();

			Metric nodeSegmentMetric =
				node.getOrMakeMetric(segmentName, graphContext);
			MetricValue segmentMetricValue =
				nodeSegmentMetric.getOrCalculateValue();
			double segmentValue[] = (double[]) segmentMetricValue.getValue();

			Metric nodeMetric = node.getOrMakeMetric(nodeName, graphContext);
			MetricValue nodeMetricValue = nodeMetric.getOrCalculateValue();
			double nodeValue = ((Double) nodeMetricValue.getValue()).doubleValue();

			Metric leafMetric = node.getOrMakeMetric(leafName, graphContext);
			MetricValue leafMetricValue = leafMetric.getOrCalculateValue();
			double leafValue = ((Double) leafMetricValue.getValue()).doubleValue();

			//Check if it respects the threshold:
			if (!(Statistic.aritySegmentFunction(
				arityValue,
				segmentValue[1],
				leafValue,
				nodeValue,
				getThreshold(graphContext)))) {

				// Failing aritySegmentFunction moves the node and all its descendants out of the
				// good side.
				addAndRemoveSuccessors(node, graphContext, buffer, badCluster);
				result = true;
			}
		} //IF NO CHILD IS BAD
		return result;
	}

	//-----------------------------------------------------------------
	//-----------------------------------------------------------------
	//-----------------------------------------------------------------

	/**
	 * function that is called to classify nodes and its successors into badCluster
	 * @param node set to bad cluster, all its descendants are added also
	 * @param graphContext graph that contains the node
	 * @param buffer graphContext that will contain the good elements
	 * @param badCluster 
	 */

	private static void addAndRemoveSuccessors(
		Node node,
		Graph graphContext,
		Graph buffer,
		Cluster badCluster) {

		// The node itself is added to badCluster; only its descendants are removed from buffer,
		// each visited depth-first.
		badCluster.add(node);
		Iterator successors = node.getSuccessors(graphContext);
		while ( successors.hasNext()) {
			Node aSuccessor = (Node) successors.next();
			badCluster.add(aSuccessor);
			buffer.remove(aSuccessor);
			//continue the traverse:
			addAndRemoveSuccessors(aSuccessor, graphContext, buffer, badCluster);
		}
	}

	/**
	 * Copies the tree rooted in the given node into the buffer graph.
	 * 
	 * @param node
	 *            root of the tree to copy
	 * @param graphContext
	 *            graph that contains the node
	 * @param buffer
	 *            graph receiving the copied nodes and links
	 */
	private static void duplicateTreesNodes(
		Node node,
		Graph graphContext,
		Graph buffer) {

		// The nodes are the same objects as in graphContext; their successor and predecessor links
		// are recorded again with buffer as the graph argument.
		buffer.add(node);
		Iterator successors = node.getSuccessors(graphContext);
		while ( successors.hasNext()) {
			Node aSuccessor = (Node) successors.next();
			buffer.add(aSuccessor);
			node.addSuccessor(aSuccessor, buffer);
			aSuccessor.addPredecessor(node, buffer);

			//continue the traverse:
			duplicateTreesNodes(aSuccessor, graphContext, buffer);
		}
	}

	/**
	 * Copies the tree rooted in the given node, as read from the buffer graph,
	 * into the given cluster, creating the edges.
	 * 
	 * @param node
	 *            root of the tree to copy
	 * @param buffer
	 *            graph from where we read nodes and links
	 * @param clusterContext
	 *            cluster receiving the nodes and edges
	 */
	private static void factoryResultGraph(
		Node node,
		Graph buffer,
		Cluster clusterContext) {

		clusterContext.add(node);
		// Successors are read from buffer, so descendants removed by routing are never reached
		// here. Each copied link also gets a new Edge added to the cluster.
		Iterator successors = node.getSuccessors(buffer);
		while ( successors.hasNext()) {
			Node aSuccessor = (Node) successors.next();
			clusterContext.add(aSuccessor);
			node.addSuccessor(aSuccessor, clusterContext);
			Edge newEdge = new Edge(node, aSuccessor);
			clusterContext.add(newEdge);

			//continue the traverse:
			factoryResultGraph(aSuccessor, buffer, clusterContext);
		}
	}

	//-------------------------------------------------------------
	//-------------------------------------------------------------
	//-------------------------------------------------------------
	/**
	 * Get the threshold of the clustering used. This threshold is stored into
	 * the clusters.
	 * 
	 * @param graph:
	 *            graph we want to know the threshold of clustering
	 */
	private static double getThreshold(Graph graph) {
		Double value =
			(Double) graph.getProperty("TreeDfsThreshold");
		// A graph without the property gives a threshold of 0.
		if (value == null ) return 0;
		return value.doubleValue();
	}

	/**
	 * Set the threshold of the clustering used.
	 * 
	 * @param graph:
	 *            graph we want to store the threshold of clustering in
	 * @param value:
	 *            threshold we want to store
	 */
	private static void setThreshold(Graph graph, double value) {
		// Stored under the same key that getThreshold reads and the dialog writes.
		Double valueAsDouble = new Double(value);
		graph.setProperty("TreeDfsThreshold", valueAsDouble);
	}
}
