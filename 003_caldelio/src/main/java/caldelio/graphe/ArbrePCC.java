/*
 * Extends the graph contract with rooted-tree queries: root, parent, children, levels, and
 * non-tree edges and neighbours.
 */
package caldelio.graphe;

import java.util.Iterator;

public interface ArbrePCC extends Graphe {
    
    /**
     * Sentinel -1 for a vertex absent from the tree.
     */
    public final static int SOMMET_NON_PRESENT = -1;
    
    public int racine();
        

    public Iterator coaretes();
    
    public Iterator coVoisins(int numSommet);
    
    
    public Iterator fils(int numSommet);
    
    public int nbrFils(int numSommet);
    
    public Iterator niveau(int numNiveau);
    public int nbrNiveaux();
    
    public int niveauSommet(int numSommet);
	    
    public int pere(int numSommet);
        
}
