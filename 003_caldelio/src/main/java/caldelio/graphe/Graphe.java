/*
 * Graph query contract: edge, vertex and neighbour iterators, counts, and an adjacency test.
 */
package caldelio.graphe;

import java.util.Iterator;

public interface Graphe {

    
    public Iterator aretes();
    
    public int nbrAretes();

    public int nbrSommet();

    public Iterator noeuds();

    public Iterator voisins(int numSommet);

    public boolean voisins(int numSommet1,int numSommet2);
}
