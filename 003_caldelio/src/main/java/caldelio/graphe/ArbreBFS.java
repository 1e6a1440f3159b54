/*
 * Builds a breadth-first tree of a graph from a root, stopping after a given number of levels, and
 * answers tree queries from a few arrays. file holds the visit order level by level, each level
 * closed by -1, and unused trailing slots stay 0. pereSom gives each vertex's parent: 0 for the
 * root and -1 if the vertex was not reached. indNivFile records where each level starts in file.
 * If a previous tree is passed, each vertex takes its neighbours in the order the old tree visited
 * them. Most queries return iterators over freshly built lists.
 */
package caldelio.graphe;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

public class ArbreBFS implements ArbrePCC {

  private Graphe graphe;

  /**
   * file has room for n + levels + 1 entries: every vertex, plus one -1 for each level.
   */
  private int []file,
    pereSom;

  private int nbrSommet,
    nbrNiv,
    racine;

  /**
   * indNivFile[k] is the file index of the first vertex of level k; entries past the last built
   * level stay 0.
   */
  private int []indNivFile;
  

    /**
     * Demonstration on a seven-vertex graph rooted at 1 with three levels. Calling remove on the
     * list iterators only empties those copies, not the tree.
     */
    public static void main(String[] args)  {
	
	GrapheImpl graf = new GrapheImpl(7,null);
	graf.ajouterArete(1,2);
	graf.ajouterArete(1,3); graf.ajouterArete(1,4);
	graf.ajouterArete(2,3);  graf.ajouterArete(3,4);
	graf.ajouterArete(2,5); graf.ajouterArete(4,5);
	graf.ajouterArete(5,6);  graf.ajouterArete(5,7);
	graf.ajouterArete(6,7);
	// If neighbours are listed in increasing order, file becomes 1,-1,2,3,4,-1,5,-1,6,7,-1,
	// pereSom becomes 0,1,1,1,2,5,5, and nbrNiv is 3.
	ArbreBFS arbre = new ArbreBFS(1,3,graf);
	for(int j = 0; j<arbre.file.length; j++)
	    System.out.println( arbre.file[j]);
	for(int i=1; i<=arbre.pereSom.length; i++) {
	    System.out.println("pere de "+i+" vaut "+ arbre.pereSom[i-1]);
	    System.out.println("fonc pere "+i+" vaut"+ arbre.pere(i));
	}
	    
	Iterator itFils = arbre.fils(1);
	while(itFils.hasNext()) {
	    System.out.println("fils de 1 "+itFils.next().toString());	   
	    itFils.remove();
	}

	Iterator itNiveau0 = arbre.niveau(0);
	while(itNiveau0.hasNext()) {
	    System.out.println("sommet niveau 0 "+itNiveau0.next().toString());	   
	    itNiveau0.remove();
	}

	Iterator itNiveau1 = arbre.niveau(1);
	while(itNiveau1.hasNext()) {
	    System.out.println("sommet niveau 1 "+itNiveau1.next().toString());	   
	    itNiveau1.remove();
	}

	System.out.println("nb sommet arb"+arbre.nbrSommet());
	System.out.println("nb arcs arb"+arbre.nbrAretes());


	Iterator itVoisins = arbre.voisins(4);
	while(itVoisins.hasNext()) {
	    System.out.println("voisins de 4 "+itVoisins.next().toString());	   
	    itVoisins.remove();
	}

	Iterator itCovoisins = arbre.coVoisins(2);
	while(itCovoisins.hasNext()) {
	    System.out.println("covoisins de 2 "+itCovoisins.next().toString());	   
	    itCovoisins.remove();
	}

	Iterator itNoeud = arbre.noeuds();
	while(itNoeud.hasNext()) {
	    System.out.println("noeud de arbre"+itNoeud.next().toString());	   
	    itNoeud.remove();
	}

	System.out.println("Niv sommet 1:"+arbre.niveauSommet(1));
	System.out.println("Niv sommet 2:"+arbre.niveauSommet(2));
	System.out.println("Niv sommet 3:"+arbre.niveauSommet(3));
	System.out.println("Niv sommet 4:"+arbre.niveauSommet(4));
	System.out.println("Niv sommet 5:"+arbre.niveauSommet(5));
	System.out.println("Niv sommet 6:"+arbre.niveauSommet(6));
	System.out.println("Niv sommet 7:"+arbre.niveauSommet(7));


	Iterator itAretes = arbre.aretes();
	while(itAretes.hasNext()) {
	    Arete arete = ((Arete) itAretes.next());
	    System.out.println("arete : "+arete.toString());	   
	}
	Iterator itCoaretes = arbre.coaretes();
	while(itCoaretes.hasNext()) {
	    Arete coArete = ((Arete) itCoaretes.next());
	    System.out.println("coarete :"+coArete.toString());	   
	}
     }

	
	
public ArbreBFS(int numSommet,int nbrNiveaux,Graphe g)  {
	   this(numSommet,nbrNiveaux,g,null);
  }

public ArbreBFS(int numSommet,int nbrNiveaux,Graphe g, ArbreBFS vieilArbre)  {
	// Unless the root and the level count are positive and g is non-null, nothing is built and the
	// arrays stay null.
	if (numSommet > 0 && nbrNiveaux > 0 && g != null) {

	    int n = g.nbrSommet(), debut = 0, fin = 0, cptNiv = 1, cptSommet = 1,
		ind = 0; 
	    indNivFile = new int [nbrNiveaux+1];
	    // vieilIndice[v-1] is v's position in the old file. Vertices the old tree lacks keep n+1,
	    // so they sort after every known vertex.
	    int[] vieilIndice = new int[n];
	    Arrays.fill(vieilIndice, n+1);

	    if (vieilArbre != null) {
		int niv = 0;
		// Stops at the first 0, which marks the old file's unused tail, and skips the -1
		// separators.
		for (int i = 0; i < vieilArbre.file.length; i++) {
		    if (vieilArbre.file[i] == 0)
			break;
		    if (vieilArbre.file[i] != -1)
			vieilIndice[vieilArbre.file[i]-1] = i;
		    else
			niv++;
		}
	    }                   							
	    
	    racine = numSommet;
	    // The cast requires g to be a GrapheImpl; any other Graphe throws ClassCastException.
	    graphe = (GrapheImpl)g;	    
            pereSom = new int [n];
            file = new int [n + nbrNiveaux +1];

	    for (int i=0;i< n; i++)
		pereSom[i] = -1;
	    // Parent -1 means not yet reached, and testing for it is how the walk avoids adding a
	    // vertex twice; 0 marks the root.
	    pereSom[numSommet-1] = 0;					
	    
	    // The root alone forms level 0, closed by a -1 at index 1.
	    indNivFile[cptNiv-1] = fin ;
	    file [fin]= numSommet;					
	    file [++fin] = -1;						

	    Iterator succ;				
	    int s,sommet;

             // Each pass builds one level. It stops after nbrNiveaux levels, once every vertex is
             // reached, or when the previous pass added no vertex, so that debut meets fin.
             while ((cptNiv <= nbrNiveaux)
		       &&((cptSommet < n ) && (debut != fin))) {

		// The new level starts right after the -1 that currently ends file.
		indNivFile[cptNiv] = fin + 1;
		while (file[debut]!= -1) {
		    
		    s= file[debut];
		    succ = g.voisins(s);
		    Vector tableauIndice = new Vector(5);
		    Couple[] tableauIndiceTrie ;

		    while (succ.hasNext())  {
			sommet = ((Integer)succ.next()).intValue();
			tableauIndice.add(new Couple(vieilIndice[sommet-1], sommet));
		    }
		    if (tableauIndice.size() > 0) {
			tableauIndiceTrie = new Couple [tableauIndice.size()];
			tableauIndiceTrie =(Couple[]) tableauIndice.toArray(tableauIndiceTrie);
			// Sorts neighbours by old-tree position. Arrays.sort on objects is stable, so without
			// an old tree every key is n+1 and the graph's order is kept.
			Arrays.sort(tableauIndiceTrie,new CoupleComparator());
 
			// With an old tree, ind ends just past s's old parent, or past the new root when s was
			// the old root. If that vertex is not a neighbour, ind reaches the end and wraps to 0.
			// Example: with sorted a,p,b,c and old parent p, the visiting order is b,c,a,p.
			ind =0;
			if (vieilArbre != null)  {
			    if (s != vieilArbre.racine)
				while ((ind < tableauIndiceTrie.length)
				       &&(tableauIndiceTrie[ind++].sommet != 
					  vieilArbre.pereSom[s-1]));
			    else {
				while ((ind < tableauIndiceTrie.length)
				       &&(tableauIndiceTrie[ind++].sommet != 
					  racine));
			    }
			}


			// Visits every neighbour once, cyclically from ind, and appends each unreached one
			// with s as its parent.
			for (int cpt=0; cpt < tableauIndiceTrie.length; cpt++) {
			    if (ind >= tableauIndiceTrie.length)
				ind = 0;
			    sommet = tableauIndiceTrie[ind].sommet;
			    if (pereSom[sommet-1] == -1) {
				file [++fin] = sommet;
				pereSom[sommet-1] = s;
				cptSommet += 1;
			    }
			    ind++;
			    		    }
		    }
		    debut += 1;
		}	
		cptNiv ++;
		// Skips the -1 that closed the level just processed, then closes the new level.
		debut += 1;
		file [++fin]= -1;
             }
	// If the walk stopped because a pass found no new vertex, level nbrNiv is empty.
	nbrNiv = cptNiv - 1; 
	// Counts the reached vertices, root included, which can be fewer than g.nbrSommet().
	nbrSommet = cptSommet;
	}
}
  
  
/**
 * Prints, through niveau, one line per vertex for the levels 0 to nbrNiv-1.
 */
public void afficherArbre() {
    Iterator it;

	for (int i=0;i<nbrNiv;i++) {
	    it = niveau(i);
	    while (it.hasNext())
		System.out.println("arbre niv "+i+" : "+it.next());
	}

	}

    
    /**
     * Pairs a neighbour with its old-tree position, which is the sort key.
     */
    private class Couple {
	private int indice,sommet;

	Couple (int indice, int sommet) {
	    this.indice = indice;
	    this.sommet = sommet;
	}

	private int sommet() {
	    return sommet;
	}
    }

    private class CoupleComparator implements Comparator {
	
	CoupleComparator () {};
	
	/**
	 * The subtraction cannot overflow, because keys lie between 0 and n+1.
	 */
	public int compare(Object o1, Object o2) {
	    int c1 = ((Couple) o1).indice,
		c2 = ((Couple) o2).indice;
	    return c1 - c2;
	}
    }

    
    
    /**
     * Lazily yields (parent, child) for each non-root vertex in file order. It reads file directly
     * rather than a copy, and its remove is unsupported.
     */
    public Iterator aretes() {
       Iterator it = new Iterator() {
	    int i=1;

	    // Skips -1 separators. Index 0, the root, is never reported, and a 0 entry or the last
	    // slot ends the walk.
	    public boolean hasNext() {
		while ((i<file.length)&&(file[i]==-1))
		    i++;
		if ((i>=file.length-1)||(file[i]==0))
		    return false;
		return true;
	    }

	    // Relies on a prior hasNext call to have moved i off a separator.
	    public Object next() {
		int k = file[i];
		int j = pereSom[k-1];
		i++;
		return(new Arete(j,k));
	    }

	    public void remove(){
		throw new UnsupportedOperationException();
	    }
	};
	return it;
    }

      /**
       * Collects each graph edge that is not a tree edge exactly once. For each non-root vertex it
       * takes edges to later vertices of its own level, then edges to the next level whose tree
       * parent is another vertex; edges to earlier levels are found from their other end. Starting
       * at index 2 skips the root, whose neighbours all become its children.
       */
      public Iterator coaretes() {
      int numSom1, numSom2;
      LinkedList coar = new LinkedList();
      int indSom2,i=1;

      numSom1 = -1;
      for (i=2; i<file.length-1; i++) {
	  numSom1 = file[i];
	  if ((numSom1 == -1) || (numSom1 == 0))
	      continue;
	  indSom2 = i+1;
	  numSom2 = file[indSom2];
	  while ((indSom2<file.length) && (numSom2 != -1)) {
	      if (numSom2==0) {
		  indSom2++;
		  numSom2 = file[indSom2];
		  continue;
	      }
	      if (graphe.voisins(numSom1,numSom2)) {
		  coar.add(new Arete(numSom1,numSom2));
	      }
	  indSom2++;
	  numSom2 = file[indSom2];
	  }
	  // Steps over the level's -1; a 0 there means no next level was built.
	  indSom2+=1;
	  if (indSom2 < file.length)
	      numSom2 = file[indSom2];
	  if (numSom2 == 0)
	      continue;
	  while ((indSom2<file.length) && (numSom2 != -1)) {
	      if (numSom2==0) {
		  indSom2++;
		  numSom2 = file[indSom2];
		  continue;
	      }
	      if (graphe.voisins(numSom1,numSom2)) {
		  // A next-level neighbour whose parent is numSom1 is joined by a tree edge, so it is left
		  // out.
		  if (pereSom[numSom2-1] != numSom1)
		  coar.add(new Arete(numSom1,numSom2));
	      }
	  indSom2++;
	  numSom2 = file[indSom2];
	  }
      }
      return(coar.iterator());	
     }

    /**
     * Returns the graph neighbours not joined to numSommet by a tree edge: any on the same level,
     * any on the previous level except the parent, and any on the next level except its own
     * children. Returns null for a number out of range.
     */
    public Iterator coVoisins(int numSommet)  {
	if ( (numSommet <= 0) || (numSommet > pereSom.length))
	    return null;
	LinkedList covs = new LinkedList();
	Iterator voisinGraphe = graphe.voisins(numSommet);
	int niv = niveauSommet(numSommet);
	while (voisinGraphe.hasNext())
	    {
	    int i = ((Integer)voisinGraphe.next()).intValue();
	    int nivVoisin = niveauSommet(i);
	    if ((nivVoisin==niv)||
		 ((nivVoisin==niv-1) && (pereSom[numSommet-1]!=i))||
		 ((nivVoisin==niv+1) && (pereSom[i-1]!=numSommet)))
		covs.add(new Integer(i));
	    }
	return (covs.iterator());
    }

    /**
     * Children can only lie on the next level, so only that slice of file is scanned, keeping the
     * vertices whose parent is numSommet.
     */
    public Iterator fils(int numSommet)  {
	if ((numSommet <= 0) || (numSommet > pereSom.length))
	    return null;
	LinkedList f = new LinkedList();
	
	int niv = niveauSommet(numSommet);
	
	// Keeps the indNivFile lookup in bounds for a vertex on the last allowed level, which has no
	// children.
	if (niv < indNivFile.length-1) {
	    for (int i=indNivFile[niv+1];(i<file.length) && (file[i]!=-1);i++)
		if (pereSom[file[i]-1] == numSommet)
		    f.add(new Integer(file[i]));
	}
	return (f.listIterator()); 
    }

/**
 * A tree on k vertices has k-1 edges, and only reached vertices are counted.
 */
public int nbrAretes(){
    return nbrSommet() - 1;
}


/**
 * Linear scan of pereSom; returns -1 for a number out of range.
 */
public int nbrFils(int numSommet)  {
	if ((numSommet <= 0) || (numSommet > pereSom.length))
	    return -1;
	int cpt = 0;
	for (int i=0;i<pereSom.length;i++)
	    if (pereSom[i] == numSommet)
		cpt++;
	return cpt;	
}

public int nbrNiveaux()  {
	return nbrNiv;	
  }

public int nbrSommet() {
    return nbrSommet;
}

/**
 * Returns null outside 0..nbrNiv. Level 0 is the root alone, and any other level is read from
 * indNivFile up to its closing -1.
 */
public Iterator niveau(int numNiveau)  {
	if ((numNiveau < 0) || (numNiveau > nbrNiv)){
	    return null;
	}
	LinkedList lstNiv = new LinkedList();	 
	int cptNiv = 0, i=0;;
	if (numNiveau==0) {
	    lstNiv.add(new Integer(racine));
	    return lstNiv.iterator();
	}
	for (i = indNivFile[numNiveau] ;file[i] != -1;i++) {
	        lstNiv.add(new Integer(file[i]));
	}
	return (lstNiv.iterator());	
  }

/**
 * Returns -1 for an unreached or out-of-range vertex and 0 for the root. Otherwise it counts the
 * -1 separators before the parent's slot and adds one: vertex 6, whose parent 5 is at index 6 of
 * 1,-1,2,3,4,-1,5, passes two separators and gets level 3.
 */
public int niveauSommet(int numSommet){
    if ((numSommet <= 0) || (numSommet > pereSom.length))
	return -1;
    int niv = 0;
    int pr = pereSom[numSommet-1];
    if ((pr == -1)||(pr == 0))
	return pr;
    for(int i=0; file[i] != pr; i++) {
	if (file[i] == -1)
	    niv++;
    }
    return (niv+1);
}

/**
 * Lists the vertices in visit order, skipping separators and the unused 0 tail.
 */
public Iterator noeuds() {
    LinkedList nd = new LinkedList();
    for(int i=0; i<file.length; i++) {
	if ((file[i] == -1) || (file[i] == 0))
	    continue;
	nd.add(new Integer(file[i]));
    }
    return nd.iterator();
}


public int pere(int numSommet) {
    if ((numSommet <= 0) || (numSommet > pereSom.length))
	return -1; 
    else
	return pereSom[numSommet-1];
  }

public int racine() {
    return racine;
}

/**
 * Returns the tree neighbours with the parent first, then the children. For the root the first
 * entry is the parent value 0, and for an unreached vertex it is -1.
 */
public Iterator voisins(int numSommet) {
	if ((numSommet <= 0) || (numSommet > pereSom.length))
	    return null;
	LinkedList lstVoisins = new LinkedList();
	Iterator vs = fils(numSommet);
	while (vs.hasNext())
	     lstVoisins.add(vs.next());
	lstVoisins.addFirst(new Integer(pere(numSommet)));
	return lstVoisins.iterator();
  }

   
   /**
    * True only when one vertex is the other's tree parent; the root's marker 0 never equals a
    * valid number.
    */
   public boolean voisins(int numSommet1,int numSommet2) {
	if ((numSommet1<=0)||(numSommet2<=0)||
		(numSommet1>pereSom.length)||(numSommet2>pereSom.length))
	    return false;
	else
	    if ((numSommet1 == pereSom[numSommet2-1])||(numSommet2 == pereSom[numSommet1-1]))
		return true;
	    else
		return false;
  }
}
