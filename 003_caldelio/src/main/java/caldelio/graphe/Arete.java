/*
 * Ordered pair of vertex numbers, from init to term, printed as (init,term).
 */
package caldelio.graphe;

public class Arete {
    
    int init, term;
    
    public Arete(int i,int t) {
	init = i;
	term = t;
    }

    /**
     * Compares field by field, so (1,2) and (2,1) differ.
     */
    public boolean equals(Arete ar) {
	if ((init == ar.init) && (term == ar.term))
	    return true;
	return false;
    }

    public int init() {
	return init;
    }

    public int term() {
	return term;
    }

    public String toString() {
	return "("+init+","+term+")";
    }
}
