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
 * Superclass for mapping algorithms. Provides various static utility methods.
 *
 */
public abstract class Mapper
implements DebugConstants {
    
    /**
     * Log output
     */
    private static Debug s_debug = new Debug("Mapper");
    
    
    /**
     * No op--to be overridden.
     */
    public static Graph[] map(Graph left, Graph right) {
        // Static methods are not overridden, so this call site always returns an empty array;
        // subclasses hide it with their own static map.
        return new Graph[0];
    }
    
    
    /**
     * Converts a set of maps to an array of map graphs
     */
    public static Graph[] hashSetToMappings(HashSet maps) {
        // The array is sized from the set, so an empty set yields an empty array, which
        // OneToOneMapper.map treats as failure.
        Graph[] retval = new Graph[maps.size()];
        int i = 0;
        // loop over all maps in the set
        Iterator iterator = maps.iterator();
        while(iterator.hasNext()) {
            HashMap map = (HashMap)iterator.next();
            // Each element of the set must be a HashMap from left Node to right Node; any other
            // element type fails the cast.
            retval[i++] = hashMapToMapping(map);
        }
        return retval;
    }
    
    
    /**
     * Creates a graph representation of a set mapping: left node -> map -> right node
     * A map is a node labeled 'map' with two directed edges: one from left to map
     * and one from map to right. Both left and right nodes are marked as dependent
     * in the mapping graph.
     */
    public static Graph hashMapToMapping(HashMap map) {
        Graph mapping = new Graph();
        // loop over all left nodes
        Iterator iteratorL = map.keySet().iterator();
        while(iteratorL.hasNext()) {
            Node leftNode = (Node)iteratorL.next();
            // get the corresponding right node
            Node  rightNode = (Node)map.get(leftNode);
            // create the middle node
            Node mapNode = new Node();
            // A fresh "map" node is created per pair, so a mapping of n pairs holds 3n nodes and
            // 2n edges, as the test checks.
            mapNode.setLabel("map");
            // create edges from left to map, and map to right
            Edge edge1 = new Edge(leftNode, mapNode);
            edge1.setProperty("isDirected", Boolean.TRUE);
            Edge edge2 = new Edge(mapNode, rightNode);
            edge2.setProperty("isDirected", Boolean.TRUE);
            // add everything to the mapping graph
            mapping.add(leftNode);
            mapping.add(mapNode);
            mapping.add(rightNode);
            mapping.add(edge1);
            mapping.add(edge2);
            // set left/right node dependencies
            leftNode.setProperty(mapping, "dependent", Boolean.TRUE);
            rightNode.setProperty(mapping, "dependent", Boolean.TRUE);
        }
        return mapping;
    }
    
    
    /**
     * Crosses two sets of permutations: every map in cumulativePerms is
     * merged with every map in perms
     * @param cumulativePerms a set of existing permutations
     * @param perms a set of extra permutations to mix in
     * @return a set of map HashMap's
     */
    public static HashSet cross(HashSet cumulativePerms, HashSet perms) {
        HashSet retval = new HashSet();
        // loop over the existing permutations
        Iterator iteratorC = cumulativePerms.iterator();
        while(iteratorC.hasNext()) {
            HashMap mapC = (HashMap)iteratorC.next();
            // loop over the other set of permutations
            Iterator iteratorP = perms.iterator();
            while(iteratorP.hasNext()) {
                HashMap mapP = (HashMap)iteratorP.next();
                // mix them
                HashMap map = new HashMap();
                // mapP is applied last, so on a shared left key its right node wins; disjoint key
                // sets avoid this.
                map.putAll(mapC);
                map.putAll(mapP);
                // add to the set
                retval.add(map);
            }
        }
        // If either input set is empty the result is empty.
        return retval;
    }
    
    
    /**
     * Utility to display maps
     */
    public static void display(String caller, HashMap aMap) {
        // loop over all nodes in aMap
        Iterator iteratorL = aMap.keySet().iterator();
        while(iteratorL.hasNext()) {
            Node leftNode = (Node)iteratorL.next();
            Node rightNode = (Node)aMap.get(leftNode);
            s_debug.log(2, 
              caller,
              new StringBuffer().append("'").append(leftNode).append("' -> '").append(rightNode).append("'").toString()
            );
        }
    }
    
}
