package ixnorel.lirmm.structure;

import java.util.HashSet;
import java.util.Iterator;

import ixnorel.cwi.structure.Edge;
import ixnorel.cwi.structure.Graph;
import ixnorel.cwi.structure.Node;

public class CycleExtractor {
	
	Graph graph = null;
	
	HashSet processedNodes = null;
	
	HashSet allCycles;
	
	
	public CycleExtractor(Graph g) {
		graph = g;
		// allCycles is never cleared, so later extractCycle calls also see earlier cycles.
		allCycles = new HashSet();
	}
	
	
	 public Graph extractCycle(){	    	
	    	Graph cycle = new Graph();
	    	
	    	Iterator allNodes = graph.getNodeTraversal().iterator();
	    	while(allNodes.hasNext()){
	    		Node initNode = (Node) allNodes.next();
	    		this.buildWithDFS(initNode);
	    	}

	    	// Returns an empty Graph, not null, when no cycle was found.
	    	if (allCycles.isEmpty()) {
	    		System.out.println("NO CYCLE");
	    		return cycle;
	    	}

	    	//find the biggest cycle
	    	int nbNodesMax = 0;
	    	Iterator all = allCycles.iterator();
	    	while (all.hasNext()) {
	    		Graph c = (Graph) all.next();
	    		
	    		int nbNodes = c.getNumberOfNodes();
	    		// With strict >, the first of several equal-sized cycles in HashSet order wins.
	    		if (nbNodes > nbNodesMax) {
	    			cycle = c;
	    			nbNodesMax = nbNodes;
	    		}
	    	}

	    	return cycle;
	    }



	    public void buildWithDFS(Node init) {

	    	// This set holds the nodes of the path being followed; DFS takes each node out again
	    	// when it backs up, so later branches may pass through it.
	    	HashSet visitedNodes = new HashSet();
	    	Iterator allNeigh = init.getSuccessors(graph);
	    	while (allNeigh.hasNext()) {
	    		Node successor = (Node) allNeigh.next();
	    		Graph possibleCycle = new Graph();
	    		possibleCycle.add(init);
	    		possibleCycle.add(successor);
	    		possibleCycle.add(new Edge(init,successor));
	    		
	    		visitedNodes.add(init);
	    		DFS(init, successor, possibleCycle,visitedNodes);
	    	}
	    }
	    
	    
	    public void DFS(Node init, Node actual, Graph possibleCycle, HashSet visitedNodes) {
	    		            	

	            // actual is on the path only while its successors are explored.
	            visitedNodes.add(actual);
	            Iterator allSucc = actual.getSuccessors(graph);
	            while (allSucc.hasNext()) {
	            	Node v = (Node) allSucc.next();

	            	// A cycle closes when a successor is the start node itself.
	            	if (v == init) {
	            		Graph nextCycle = (Graph)possibleCycle.clone();
	            		nextCycle.add(new Edge(actual, init));
	            		allCycles.add(nextCycle);
	            	}
	            	else if (!visitedNodes.contains(v)) {
	            		Graph nextCycle = (Graph)possibleCycle.clone();
	            		nextCycle.add(v);
	            		nextCycle.add(new Edge(actual,v));
	            		DFS(init, v, nextCycle, visitedNodes);
	            	}
	            }	                            
	            visitedNodes.remove(actual);
	    }
}
