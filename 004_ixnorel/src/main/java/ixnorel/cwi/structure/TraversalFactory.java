package ixnorel.cwi.structure;

import java.util.HashSet;
import java.util.Iterator;

/**
 * @TraversalFactory Factory Design Pattern
 */
public class TraversalFactory{
	
	/**
	 * Unknown type names give an empty traversal carrying that name. All branches start from the
	 * graph's entry nodes.
	 */
	public Traversal createTraversal (String typeName,Graph graph) {
		LinkedTraversal traversal = new LinkedTraversal(typeName);
			// Pre and post order keep no visited set. A node reachable by two paths is handled
			// once per path, and a cycle recurses until the stack overflows.
			if ("PreOrder".equals(typeName)) {
				Iterator startIterator = graph.getEntryNodes();
				while (startIterator.hasNext()) {
					Node currentNode = (Node) startIterator.next();
					setPreOrder(currentNode, graph, traversal);
				}
			}
			else if ("PostOrder".equals(typeName)){
				Iterator startIterator = graph.getEntryNodes();
				while (startIterator.hasNext()) {
					Node currentNode = (Node) startIterator.next();
	    			setPostOrder(currentNode, graph, traversal);
				}
			}
			// For symmetricOrder
			else if ("SymmetricOrder".equals(typeName)) {
				OrderedSet startNodes = graph.getEntryNodesSet();
			    if (startNodes.size() == 0) 
			    {
			    	// An empty start layer only prints a note; the result is then empty.
			    	System.out.println("Layer empty to start with ...");
			    }
			    setSymmetricOrder(startNodes, graph, traversal);
			}
			// add left most border
			else if ("leftMostBorder".equals(typeName)){
				OrderedSet startNodes = graph.getEntryNodesSet();
			    if (startNodes.size() == 0) 
			    {
			    	System.out.println("Layer empty to start with ...");
			    }
			    
			    // The leftmost-border walk needs the right neighbours of leaves, so sibling links
			    // are built first in their own traversal.
			    LinkedTraversal rightBrotherTraversal = new LinkedTraversal("rightBrother");
				setRightBrotherTraversal(startNodes, graph, rightBrotherTraversal);
			    Iterator startIterator = startNodes.iterator();
			    while (startIterator.hasNext()) {
					Node currentNode = (Node)startIterator.next();
					setLeftMostBorder(currentNode, graph, rightBrotherTraversal, traversal);
				}
			}
			else if ("leftBrother".equals(typeName)){
				OrderedSet startNodes = graph.getEntryNodesSet();
			    if (startNodes.size() == 0) 
			    {
			    	System.out.println("Layer empty to start with ...");
			    }
			    
				setLeftBrotherTraversal(startNodes, graph, traversal);
			}
			else if ("rightBrother".equals(typeName)){
				OrderedSet startNodes = graph.getEntryNodesSet();
			    if (startNodes.size() == 0) 
			    {
			    	System.out.println("Layer empty to start with ...");
			    }
			    
				setRightBrotherTraversal(startNodes, graph, traversal);
			}
			return traversal;
	}

	/**
	 * @SymmetricOrder
	 * 
	 * @param layer
	 * @param graph
	 * @param traversal
	 */
	protected void setSymmetricOrder (OrderedSet layer, Graph graph, LinkedTraversal traversal){
		
		// initialize
		Node lastVisited = null;
		// Level order: a whole layer is added before any of its successors. The empty layer ends
		// the recursion.
		if (layer.size() != 0) {
			Iterator nodeIterator = layer.iterator();
			OrderedSet nextLayer = new OrderedSet();
			while (nodeIterator.hasNext()) {
				Node node = (Node)nodeIterator.next();
				traversal.add(node);								// adds node to traversal
				OrderedSet successors = node.getSuccessorSet(graph);
				if (successors != null)
					nextLayer.addAll(successors);
			}
			setSymmetricOrder(nextLayer, graph, traversal);
		}
	}
	
	protected void setPreOrder (Node node, Graph graph, LinkedTraversal traversal) {
		
	    traversal.add(node);		// add node to traversal
	    Iterator successors = node.getSuccessors(graph);
		while (successors.hasNext()) {
	    	Node successor = (Node)successors.next();
	    	setPreOrder(successor, graph, traversal);
	    }
	}
	
	protected void setPostOrder (Node node, Graph graph, LinkedTraversal traversal) {	
		Iterator successors = node.getSuccessors(graph);
		while (successors.hasNext()) {
            Node successor = (Node)successors.next();
         	setPostOrder(successor, graph, traversal);
       }
      traversal.add(node);
	}
	
	/** Add right brother traversal pointers to graph nodes
	 *  Identical to setSymmetricOrder except addition method to traversal
	 */
	protected void setRightBrotherTraversal (OrderedSet layer, Graph graph, LinkedTraversal traversal){
		
		if (layer.size() != 0) 
		{	OrderedSet nextLayer = new OrderedSet();
			Iterator nodeIterator = layer.iterator();
			// The layer is non-empty here, so this first next() is safe.
			Node leftNode = (Node) nodeIterator.next();			// initialize to left most node
			OrderedSet successors = leftNode.getSuccessorSet(graph);
			if (successors != null)
				nextLayer.addAll(successors);
			while (nodeIterator.hasNext())						// continue to next node in layer
			{
				Node rightNode = (Node) nodeIterator.next();
				// Links stay within one layer; the last node of each layer gets no right brother.
				leftNode.setNextInTraversal(rightNode, traversal);	// add next traversal reference
				leftNode = rightNode;
				successors = leftNode.getSuccessorSet(graph);
				if (successors != null)
					nextLayer.addAll(successors);
			}
			
			setRightBrotherTraversal(nextLayer, graph, traversal);
		}
	}
	
	/** Add left brother traversal pointers to graph nodes
	 *  Identical to setSymmetricOrder except addition method to traversal
	 */
	protected void setLeftBrotherTraversal (OrderedSet layer, Graph graph, Traversal traversal){
		
		if (layer.size() != 0) 
		{	OrderedSet nextLayer = new OrderedSet();
			Iterator nodeIterator = layer.iterator();
			Node leftNode = (Node) nodeIterator.next();			// initialize to left most node
			OrderedSet successors = leftNode.getSuccessorSet(graph);
			if (successors != null)
				nextLayer.addAll(successors);
			while (nodeIterator.hasNext())						// continue to next node in layer
			{
				Node rightNode = (Node) nodeIterator.next();
				// Reverse links: each node points to the one on its left. The first node of a
				// layer gets none.
				rightNode.setNextInTraversal(leftNode, traversal);	// add next traversal reference
				leftNode = rightNode;
				successors = leftNode.getSuccessorSet(graph);
				if (successors != null)
					nextLayer.addAll(successors);
			}
			
			setLeftBrotherTraversal(nextLayer, graph, traversal);
		}
	}
	
	/**
	 * pursuer with right brother traversal
	 * double direction recursion
	 * 
	 * @param node
	 * @param graph
	 * @param rightBrotherTraversal
	 * @param traversal
	 */
	
	protected void setLeftMostBorder (Node node, Graph graph, Traversal rightBrotherTraversal, LinkedTraversal traversal) {
		// There are two cases for leaves:
		// if the leaf is a leftmost border node, NextInTraversal
		// is set to the rightmost nodes;
		// otherwise NextInTraversal is set to the nearest
		// leftmost border node that can be found.
		
		System.out.println("Setting left most border from node " + node);
	  
	    Iterator successors = node.getSuccessors(graph);
	    // A node with kids points to its first kid; every kid is then handled recursively.
	    if (successors.hasNext()) {
			// Set the Left one as first traversal 
			Node leftMostKid = (Node)successors.next();
			node.setNextInTraversal(leftMostKid, traversal);
			setLeftMostBorder(leftMostKid, graph, rightBrotherTraversal, traversal);
			while (successors.hasNext()) {
		    	Node successor = (Node)successors.next();
		    	setLeftMostBorder(successor, graph, rightBrotherTraversal, traversal);
		    }
	    } else {
	    	// collect all nodes not yet assigned an NextInTraversal  
	    	// (for which we have to ask the ones on the right)
	    	HashSet toBeSet = new HashSet();
			// A leaf borrows its link from the nearest node to its right that has kids. Without a
			// right brother it stays unlinked.
			toBeSet.add(node);
			Node rightBrother = (Node) node.getNextInTraversal(rightBrotherTraversal);
			if (rightBrother != null) {
				this.delayLeftMostBorder(toBeSet, rightBrother, graph, rightBrotherTraversal,traversal);
			}
	    }
	}
	
	/**
	 * Follows right brothers until one with successors is found, then
	 * points all delayed nodes to its leftmost kid.
	 * 
	 * @param delayedAssignments
	 * @param pursuer
	 * @param graph
	 * @param rightBrotherTraversal
	 * @param traversal
	 */
	private void delayLeftMostBorder (HashSet delayedAssignments, Node pursuer,  Graph graph, Traversal rightBrotherTraversal, LinkedTraversal traversal){
		
		System.out.println("\t Assignement delayed for nodes " + delayedAssignments);
		Iterator successors = pursuer.getSuccessors(graph);
		// Example: leaves A and B come before C, which has kids X and Y. A, B and C all end up
		// pointing to X.
		if (successors.hasNext()) {
			// Set the Left one as first traversal 
			Node leftMostKid = (Node)successors.next();
			pursuer.setNextInTraversal(leftMostKid, traversal);
			// assign all kids that we had delayed until now 
			Iterator delayIterator = delayedAssignments.iterator();
			while (delayIterator.hasNext()) {
				Node toBeSet = (Node)delayIterator.next();
				toBeSet.setNextInTraversal(leftMostKid, traversal);
			}
			setLeftMostBorder(leftMostKid, graph, rightBrotherTraversal, traversal);
			while (successors.hasNext()) {
		    	Node successor = (Node)successors.next();
		    	setLeftMostBorder(successor, graph, rightBrotherTraversal, traversal);
		    }
		} else {
			delayedAssignments.add(pursuer);
			Node rightBrother = (Node) pursuer.getNextInTraversal(rightBrotherTraversal);
			// If the row runs out, the collected nodes are left without a link.
			if (rightBrother != null) 
			{
				this.delayLeftMostBorder(delayedAssignments, rightBrother, graph, rightBrotherTraversal,traversal);
			}			
		}	
	}
}
