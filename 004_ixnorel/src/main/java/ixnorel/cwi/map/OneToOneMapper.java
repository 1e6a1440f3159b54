package ixnorel.cwi.map;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import ixnorel.cwi.structure.Edge;
import ixnorel.cwi.structure.Graph;
import ixnorel.cwi.structure.Node;
import ixnorel.cwi.util.Debug;
import ixnorel.cwi.util.DebugConstants;

/**
 *
 * Maps two graphs which presently have equal number of 
 * nodes and are paired one-to-one (i.e. each node in the 
 * left-hand graph maps to exactly one node in the right-hand graph). 
 */
public class OneToOneMapper
extends Mapper
implements DebugConstants {
    
    /**
     * Log output
     */
    private static Debug s_debug = new Debug("OneToOneMapper");
    
    /**
     * Attempts to map lhs to rhs. Will throw NoMapFoundException upon failure.
     * Returns all possible maps.
     */
    public static Graph[] map(Graph left, Graph right) {
        // check accept conditions
        if (left.getNumberOfNodes() != right.getNumberOfNodes()) {
            // A one-to-one pairing needs equal node counts; this is the cheapest rejection.
            throw new NoMapFoundException();
        }
        int numNodes = left.getNumberOfNodes();
        // create the map to build up
        HashMap theMap = new HashMap();
        // create the map of degree -> nodes
        HashMap degreeToNodesLeft = new HashMap();
        HashMap degreeToNodesRight = new HashMap();
        computeDegrees(left, degreeToNodesLeft);
        // Degrees are keyed as Double, so lookups between the two maps rely on Double equality of
        // the computed degrees.
        computeDegrees(right, degreeToNodesRight);
        // check that both graphs have the same number of distinct degrees
        if (degreeToNodesLeft.size() != degreeToNodesRight.size()) {
            // Different numbers of distinct degrees mean some degree class cannot be paired, so no
            // map exists.
            throw new NoMapFoundException();
        }
        /*
         * Map all structurally unique (by degree) nodes
         */
        // loop over degrees in the left graph
        Iterator iterator = degreeToNodesLeft.keySet().iterator();
        while(iterator.hasNext()) {
            // get the degree
            Double degree = (Double)iterator.next();
            // get the nodes having this degree
            HashSet nodesLeft = (HashSet)degreeToNodesLeft.get(degree);
            s_debug.log(
              2,
              "map()",
              new StringBuffer().append("Graph '").append(left).append("' has ").append(nodesLeft.size()).append(" nodes of degree ").append(degree).toString()
            );
            // get the nodes matching these in the right graph
            HashSet nodesRight = (HashSet)degreeToNodesRight.get(degree);
            // no nodes of this degree on the right
            if(nodesRight == null) {
                // A degree present on the left but absent on the right cannot be matched.
                throw new NoMapFoundException();
            }
            s_debug.log(
              2,
              "map()",
              new StringBuffer().append("Graph '").append(right).append("' has ").append(nodesRight.size()).append(" nodes of degree ").append(degree).toString()
            );
            // check accept conditions
            if(nodesLeft.size() != nodesRight.size()) {
                // Degree classes must be the same size for a bijection within each class.
                throw new NoMapFoundException();
            }
            // take them out of the run
            mapUniqueNodes(left, right, nodesLeft, nodesRight, theMap);
        }
        // check to see if any more nodes need to be mapped
        if(theMap.size() < numNodes) {
            // iteratively expand the perimeter of the mapped area
            while(expandPerimeter(left, right, theMap));
        }
        // loop over degrees and generate all candidate maps
        HashSet cumulativePerms = null;
        Iterator iterator2 = degreeToNodesLeft.keySet().iterator();
        while(iterator2.hasNext()) {
            Double degree = (Double)iterator2.next();
            HashSet nodesLeft = (HashSet)degreeToNodesLeft.get(degree);
            HashSet nodesRight = (HashSet)degreeToNodesRight.get(degree);
            // Nodes already fixed in theMap are skipped inside, so only the still-ambiguous nodes
            // of this degree are permuted. A class whose nodes are all mapped yields one empty
            // permutation, which leaves the cross unchanged.
            HashSet perms = getPermutations(nodesLeft, nodesRight, theMap);
            if(cumulativePerms == null) {
                // create for the first time
                cumulativePerms = perms;
            } else {
                // Degree classes have disjoint left nodes, so crossing them never overwrites a
                // key.
                cumulativePerms = cross(cumulativePerms, perms);
            }
        }
        // cumulativePerms is null here only when the graphs have no nodes; their one map is
        // then the empty one.
        if(cumulativePerms == null) {
            cumulativePerms = new HashSet();
            cumulativePerms.add(new HashMap());
        }
        Iterator permIter = cumulativePerms.iterator();
        while(permIter.hasNext()) {
            HashMap map = (HashMap)permIter.next();
            // The fixed pairs are added into each candidate in place, so the mappings built below
            // include them.
            map.putAll(theMap);
            // A smaller size only affects logging; such candidates are still returned.
            if(map.size() == numNodes) {
                // found a map
                s_debug.log(
                  2,
                  "map()",
                  "FOUND A MAP"
                );
                display("map()", map);
            }
        }
        // convert the map set to an array of graphs
        // this array is all there is to the mapping
        Graph[] retval = hashSetToMappings(cumulativePerms);
        // check accept conditions
        if(retval.length == 0) {
            throw new NoMapFoundException();
        }
        return retval;
    }
    
    
    /**
     * Computes the degree of all nodes in graph and stores them in 
     * a map from degree -> HashSet of nodes of that degree
     */
    public static void computeDegrees(Graph graph, HashMap degreeToNodes) {
        // loop over all nodes in the graph
        Iterator iterator = graph.getNodeTraversal().iterator();
        while(iterator.hasNext()) {
            Node node = (Node)iterator.next();
            // get the degree
            Double degree = new Double(node.getDegree(graph));
            // nodes with this degree
            HashSet nodes = (HashSet)degreeToNodes.get(degree);
            // first time for this degree?
            if(nodes == null) {
                // create new set
                nodes = new HashSet();
            }
            // save another node for this degree
            nodes.add(node);
            // Putting back on every pass is harmless: a set fetched from the map is the same
            // object.
            degreeToNodes.put(degree, nodes);
        }
    }
    
    
    /**
     * Maps all nodes that are unique by degree.
     */
    public static void mapUniqueNodes(Graph left, Graph right, HashSet nodesLeft, HashSet nodesRight, HashMap theMap) {
        // loop over left nodes in 'set'
        Iterator iteratorL = nodesLeft.iterator();
        while(iteratorL.hasNext()) {
            Node leftNode = (Node)iteratorL.next();
            // already mapped?
            if(theMap.containsKey(leftNode)) {
                // Nodes fixed by an earlier degree class keep their pairing.
                continue;
            }
            double inDegreeL = leftNode.getIncomingDegree(left);
            double outDegreeL = leftNode.getOutgoingDegree(left);
            int matchCount = 0;
            Node match = null;
            // loop over right nodes
            Iterator iteratorR = nodesRight.iterator();
            while(iteratorR.hasNext()) {
                Node rightNode = (Node)iteratorR.next();
                double inDegreeR = rightNode.getIncomingDegree(right);
                double outDegreeR = rightNode.getOutgoingDegree(right);
                // match incoming and outgoing degree
                if(inDegreeL != inDegreeR  ||  outDegreeL != outDegreeR) {
                    continue;
                }
                // got something
                match = rightNode;
                // two matches: the node is not unique
                if(++matchCount >= 2) {
                    // Two matches already make the node ambiguous, so further scanning is
                    // pointless; it is left for expansion or permutation.
                    break;
                }
            }
            if(matchCount == 0  ||  matchCount == 1 && theMap.containsValue(match)) {
                // got nothing, or only a node another left node already has: fatal
                throw new NoMapFoundException();
            }
            else if(matchCount == 1) {
                // got exactly one: good
                s_debug.log(
                  2,
                  "mapUniqueNodes()",
                  new StringBuffer().append("Map '").append(leftNode).append("' to '").append(match).append("'").toString()
                );
                theMap.put(leftNode, match);
            }
        }
    }
    
    
    /**
     * The neighbors must match in degree, and neither may have another partner in theMap or in
     * expansion; else no map exists.
     */
    private static void checkNeighbors(Graph left, Graph right, HashMap theMap, HashMap expansion, Node leftNeighbor, Node rightNeighbor) {
        if(leftNeighbor.getDegree(left) != rightNeighbor.getDegree(right)  ||  theMap.containsValue(rightNeighbor)
          ||  expansion.get(leftNeighbor) != rightNeighbor  &&  (expansion.containsKey(leftNeighbor)  ||  expansion.containsValue(rightNeighbor))) {
            throw new NoMapFoundException();
        }
    }
    
    
    /**
     * Adds perimeter nodes to theMap
     * @return true indicates that the map was expanded
     */
    public static boolean expandPerimeter(Graph left, Graph right, HashMap theMap) {
        s_debug.log(
          3,
          "expandPerimeter()"
        );
        // A left node with one predecessor requires the paired right node to have one too; any
        // other right in-degree aborts the whole search.
        display("expandPerimeter()", theMap);
        boolean expanded = false;
        HashMap expansion = new HashMap();
        // loop over all nodes already mapped
        Iterator iteratorL = theMap.keySet().iterator();
        while(iteratorL.hasNext()) {
            Node leftNode = (Node)iteratorL.next();
            Node rightNode = (Node)theMap.get(leftNode);
            double inDegreeL = leftNode.getIncomingDegree(left);
            double inDegreeR = rightNode.getIncomingDegree(right);
            // exactly one predecessor on the left?
            if(inDegreeL == 1.0) {
                // find neighboring node
                Edge edge = (Edge)leftNode.getIncomingEdges(left).next();
                Node leftNeighbor = edge.getSource();
                if(inDegreeR == 1.0){
                    // find neighboring node
                    edge = (Edge)rightNode.getIncomingEdges(right).next();
                    Node rightNeighbor = edge.getSource();
                    // only map if the neighbor is not already mapped
                    if(!theMap.containsKey(leftNeighbor)) {
                        checkNeighbors(left, right, theMap, expansion, leftNeighbor, rightNeighbor);
                        s_debug.log(
                          2,
                          "expandPerimeter()",
                          new StringBuffer().append("Map '").append(leftNeighbor).append("' to '").append(rightNeighbor).append("'").toString()
                        );
                        // Additions go to a separate map so theMap is not modified while it is
                        // being iterated.
                        expansion.put(leftNeighbor, rightNeighbor);
                        expanded = true;
                    }
                }
                else {
                    s_debug.log(
                      2,
                      "expandPerimeter()",
                      new StringBuffer().append("Too many incoming neighbors for '").append(rightNode).append("'").toString()
                    );
                    // FATAL: the right node has no single predecessor
                    throw new NoMapFoundException();
                }
            }
            // exactly one successor on the left?
            double outDegreeL = leftNode.getOutgoingDegree(left);
            double outDegreeR = rightNode.getOutgoingDegree(right);
            if(outDegreeL == 1.0) {
                // find neighboring node
                Edge edge = (Edge)leftNode.getOutgoingEdges(left).next();
                Node leftNeighbor = edge.getTarget();
                if(outDegreeR == 1.0){
                    // find neighboring node
                    edge = (Edge)rightNode.getOutgoingEdges(right).next();
                    Node rightNeighbor = edge.getTarget();
                    // only map if the neighbor is not already mapped
                    if(!theMap.containsKey(leftNeighbor)) {
                        checkNeighbors(left, right, theMap, expansion, leftNeighbor, rightNeighbor);
                        s_debug.log(
                          2,
                          "expandPerimeter()",
                          new StringBuffer().append("Map '").append(leftNeighbor).append("' to '").append(rightNeighbor).append("'").toString()
                        );
                        expansion.put(leftNeighbor, rightNeighbor);
                        expanded = true;
                    }
                }
                else {
                    s_debug.log(
                      2,
                      "expandPerimeter()",
                      new StringBuffer().append("Too many outgoing neighbors for '").append(rightNode).append("'").toString()
                    );
                    // FATAL: the right node has no single successor
                    throw new NoMapFoundException();
                }
            }
        }
        // include the expansion in the main map
        theMap.putAll(expansion);
        return expanded;
    }
    
    
    /**
     * Starts a permutation chain
     */
    public static HashSet getPermutations(HashSet nodesLeft, HashSet nodesRight, HashMap theMap) {
        HashSet retval = new HashSet();
        getPermutations(nodesLeft, nodesRight, theMap, new HashMap(), retval);
        return retval;
    }
    
    
    /**
     * Recursively adds every permutation of the mapping nodesLeft -> nodesRight to retval
     */
    private static void getPermutations(HashSet nodesLeft, HashSet nodesRight, HashMap theMap, HashMap perm, HashSet retval) {
        // Stays true only when no left node and right node remain free, which marks a full
        // assignment.
        boolean permutationComplete = true;
        // loop over unmapped left nodes
        Iterator iteratorL = nodesLeft.iterator();
        while(iteratorL.hasNext()) {
            // get the currently unmapped left node
            Node leftNode = (Node)iteratorL.next();
            // already mapped?
            if(theMap.containsKey(leftNode)  ||  perm.containsKey(leftNode)) {
                // yes, skip it
                continue;
            }
            // loop over unused, unmapped right nodes
            Iterator iteratorR = nodesRight.iterator();
            while(iteratorR.hasNext()) {
                Node rightNode = (Node)iteratorR.next();
                // already mapped?
                if(theMap.containsValue(rightNode)  ||  perm.containsValue(rightNode)) {
                    // yes, skip it
                    continue;
                }
                // here we go
                permutationComplete = false;
                // clone the permutation so we can carry on depth-first
                HashMap newPerm = (HashMap)perm.clone();
                // add the new mapping
                newPerm.put(leftNode, rightNode);
                // recurse to extend the permutation
                getPermutations(nodesLeft, nodesRight, theMap, newPerm, retval);
            }
        }
        if(permutationComplete) {
            // we've mapped everything, we're done
            display("getPermutations()", perm);
            // When nodesLeft has no free nodes this adds the empty map, giving exactly one
            // permutation.
            retval.add(perm);
        }
    }
    
    
    /**
     * Hides the base class version to additionally set the label and
     * preferred layout of this mapping
     */
    public static Graph hashMapToMapping(HashMap map) {
        // Called explicitly because static methods are hidden, not overridden; hashSetToMappings
        // in Mapper still calls the base version.
        Graph mapping = Mapper.hashMapToMapping(map);
        mapping.setLabel("1-1");
        mapping.setProperty("preferredLayout", "OneToOneMappingLayout");
        return mapping;
    }
    
}
