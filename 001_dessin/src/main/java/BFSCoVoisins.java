import caldelio.graphe.AlgoCalculArbrePCC;
import caldelio.graphe.ArbrePCC;
import caldelio.graphe.ArbrePCCImpl;
import caldelio.graphe.Graphe;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Vector;

/** Calcul d'un arbre des plus courts chemins par un parcours en largeur qui
 * tient compte de l'arbre pr\u00e9c\u00e9dent et rapproche les co-voisins au deuxi\u00e8me niveau.
 */
public class BFSCoVoisins implements AlgoCalculArbrePCC {
	/**
	 * Returned by rechercherMaxCoVoisins when no candidate shares a neighbour with the current
	 * children; it must stay outside any valid file index.
	 */
	private static final int CO_VOISIN_NON_TROUVE = -1;
	/**
	 * Marks the end of a level in the file; it is also what stops the inner for loop on one level.
	 */
	private static final int ESPACE_VIDE = -1;
	private static final int NON_PLACE = 0;
	private static final int PLACE_GAUCHE = 1;
	private static final int PLACE_DROITE = 2;
	private static final int NIVEAU_A_TRAITER = 1;
	
	/**
	 * Pairs a vertex with its position in the previous tree's file, so the neighbours can be
	 * sorted into the old drawing order.
	 */
	private class Couple
	{
		private int indice;
		private int sommet;
		
		Couple(int indice, int sommet)
		{
			this.indice=indice;
			this.sommet=sommet;
		}
		
		private int sommet()
		{
			return sommet;
		}
	}
	
	private class CoupleComparator implements Comparator
	{
		CoupleComparator()
		{}
		
		public int compare(Object couple1, Object couple2)
		{
   			// Sorts by ascending old position. Vertices absent from the old tree carry n+1, so
   			// they come last and keep their order among themselves.
   			return ((Couple)couple1).indice-((Couple)couple2).indice;
		}
	}
	
  public ArbrePCC calculer(int numSommet, int nbrNiveaux, Graphe g) {
  	return calculer(numSommet, nbrNiveaux, g, null);
  }

  /**
   * Returns null when the root number is not positive, the level count is not positive or the
   * graph is null. Vertices are numbered from 1.
   */
  public ArbrePCC calculer(int numSommet, int nbrNiveaux, Graphe g, ArbrePCC ancienArbre) {
  	if (numSommet <= 0 || nbrNiveaux <= 0 || g == null)
  		return null;
  	
  	ArbrePCCImpl vieilArbre = (ArbrePCCImpl)ancienArbre;
      
      int n=g.nbrSommet();
      
  	int debut=0;     // Indice o\u00f9 commence la file dans le tableau des sommets
      int fin=0;      // Indice sur le dernier \u00e9l\u00e9ment dans le tableau des sommets
  	
      int cptNiv=1; 	//compte le niveau actuel de notre algorithme
      int cptSommet =1;	// compt le nombre de sommets dans l'arbre
  	
      int[] indNivFile=new int[nbrNiveaux+1]; //enregistre ou commence chaque niveau
  	
      int[] vieilIndice=new int[n]; //Contient la position (dans la file de l'ancien arbre)
                          //des sommets dans le dessin pr\u00e9c\u00e9dent
      Arrays.fill(vieilIndice,n+1);
      if (vieilArbre != null) {
  		int niv=0;
      	// A 0 in the old file ends the used part, which is why vertex number 0 can never appear in
      	// a file.
      	for (int i=0; i<vieilArbre.file().length && vieilArbre.file(i)!=0; i++) {
  			if (vieilArbre.file(i) != ESPACE_VIDE)
      			vieilIndice[vieilArbre.file(i)-1]=i;
  	   		else
  	   			niv++;
      	}
  	}
   
      int racine = numSommet;

  	// Tableau o\u00f9 l'on enregistre, pour chaque sommet, son p\u00e8re dans l'arbre g\u00e9n\u00e9r\u00e9
  	int pereSom[]=new int[n];
  	int place[]=new int[n]; //place[i] est \u00e9gale \u00e0 0 si le sommet n\'\u00e0 pas \u00e9t\u00e9 class\u00e9
  						  //\u00e0 1 s\'il doit apparaitre \u00e0 gauche et \u00e0 2 s\'il doit apparaitre \u00e0 droite.
  						  //Ces sommets font partie du niveau.
  	int file[]= new int[n+nbrNiveaux+1];
  	
      
  	for (int i=0; i<n; i++)
  	{
  		pereSom[i]=-1;
  		place[i]=NON_PLACE;	
  	}
  	
  	// Here 0 means "root, no parent", while -1 means "not yet reached".
  	pereSom[numSommet-1]=0;
  	indNivFile[cptNiv-1]=fin;
  	file[fin]=numSommet;
  	fin++;
  	file[fin]=ESPACE_VIDE;
  	
      // Parcours du graphe en largeur
  	while (cptNiv<=nbrNiveaux && cptSommet < n && debut!=fin)
  	{	
  		// The next level starts after the ESPACE_VIDE that will close the current level.
  		indNivFile[cptNiv]=fin+1;
  		int cptDejaPlaceEtNonVisite=0;
  		
  	    for (; file[debut]!=ESPACE_VIDE; debut++) //Un niveau est trait\u00e9 \u00e0 la fois
  		{
  	    	int s=file[debut];
  			Iterator succ=g.voisins(s);
  			Vector tableauIndice = new Vector(5); // Espace \u00e0 allouer pour les voisins
  			                                      // \u00e0 r\u00e9organiser
  			while(succ.hasNext())
  			{
  				int sommet=((Integer)succ.next()).intValue();
  				tableauIndice.add(new Couple(vieilIndice[sommet-1], sommet));
  			}
  			if(tableauIndice.size()>0)
  			{
  				Couple [] tableauIndiceTrie=new Couple[tableauIndice.size()];
				tableauIndiceTrie=(Couple[])(tableauIndice.toArray(tableauIndiceTrie));
  				Arrays.sort(tableauIndiceTrie, new CoupleComparator());
 			
				int ind=0; // l'ordre dans lequel seront mis les sommets
				           // dans la partie enfant
			
  			  if(vieilArbre!=null)
  			  	if (s != vieilArbre.racine())
  				{
  								
  					// Moves ind just past the old parent (or past the root), so children are
  					// enqueued in circular order starting after it. This keeps the new drawing
  					// close to the old one.
  					while(ind < tableauIndiceTrie.length
  						&& tableauIndiceTrie[ind++].sommet()!=vieilArbre.pere(s));
  				}
  				else 
  				{
  							
  					while(ind < tableauIndiceTrie.length
  						&& tableauIndiceTrie[ind++].sommet()!=racine);
  			}
 			
  			int indiceDebutFils=fin+1; 
			
  			// A vertex that was already pulled forward is now being visited, so it drops out of
  			// the count of placed but unvisited vertices.
  			if (place[s-1]!=NON_PLACE)
  				cptDejaPlaceEtNonVisite--;
  				
  			for (int cpt=0; cpt<tableauIndiceTrie.length;cpt++)
  			{
  				// Wraps around so the scan started in the middle of the sorted array still covers
  				// every neighbour exactly once.
  				if(ind>=tableauIndiceTrie.length)
  				{
  					ind=0;
  				}
  				int sommet=tableauIndiceTrie[ind].sommet();
  				// The first parent to reach a vertex keeps it; later neighbours never re-parent
  				// it.
  				if (pereSom[sommet-1]==-1)
  				{
  					fin++;
  					file[fin]=sommet;
  					pereSom[sommet-1]=s;
  					cptSommet++;
				}
				ind++;
				}
			
			int indiceFinFils=fin;
			
			
			// Only on level 2, and only if unvisited level-1 vertices remain after those already
			// placed. The vertex of level 1 sharing the most neighbours with s's new children is
			// swapped forward so it is processed next.
			if (cptNiv==2 && debut+cptDejaPlaceEtNonVisite+1<indNivFile[cptNiv]-1)
			{
				int indiceMax=rechercherMaxCoVoisins(g, file, debut+cptDejaPlaceEtNonVisite+1, indNivFile[cptNiv]-1, indiceDebutFils, indiceFinFils);
				if (indiceMax!=CO_VOISIN_NON_TROUVE)
				{
					// Inherits s's side. A vertex that was not placed starts a left chain, and a
					// second co-neighbour (below) goes to its right.
					place[file[indiceMax]-1]=place[s-1]==NON_PLACE?PLACE_GAUCHE:place[s-1];
					echanger(file, debut+cptDejaPlaceEtNonVisite+1, indiceMax);
					cptDejaPlaceEtNonVisite++;
					if (place[s-1]==NON_PLACE)
					{
						indiceMax=rechercherMaxCoVoisins(g, file, debut+cptDejaPlaceEtNonVisite+1, indNivFile[cptNiv]-1, indiceDebutFils, indiceFinFils);
						if (indiceMax!=CO_VOISIN_NON_TROUVE)
						{
							place[file[indiceMax]-1]=PLACE_DROITE;
							echanger(file, debut+cptDejaPlaceEtNonVisite+1, indiceMax);
							cptDejaPlaceEtNonVisite++;
						}
					}
				}
  			  
  		    }
  		//Pour le deuxi\u00e8me niveau,
  		//On replace gauches et droites selon la pr\u00e9sence de co-voisins, s\'il y a lieu
  		
		}
	}	
			
	// After level 1 is processed, its placed vertices are rearranged: left ones from the end of
	// niv1Tmp, right ones from the start, so that co-neighbours end up side by side.
	if (cptNiv==2)
	{
		int indiceDebutNiveau1=indNivFile[cptNiv-1];
		int indiceFinNiveau1=debut-1;
		int cptDeb=0;
		int cptFin=(indiceFinNiveau1-indiceDebutNiveau1)-1;
		int [] niv1Tmp=new int[cptFin+1]; // tableau temporaire o\u00f9 ne sont mis que les
		                                  // gauche et droite
	  		int i;		
	  		for(i=indiceDebutNiveau1+1; i<=indiceFinNiveau1; i++)
	  		{
	  			int numSommetCourant=file[i];
	  			if(place[numSommetCourant-1]==PLACE_GAUCHE)
	  				niv1Tmp[cptFin--]=numSommetCourant;
	  			else if(place[numSommetCourant-1]==PLACE_DROITE)
	  				niv1Tmp[cptDeb++]=numSommetCourant;
	  			else break;
	  		}
	  		
	  		if(i<=indiceFinNiveau1)
	  		{
	  			// Counts how many placed vertices follow the first unplaced one. That gap reserves
	  			// room in niv1Tmp for the next group.
	  			int espace=rechercherNonPlace(file, place, i+1, indiceFinNiveau1);
	  			cptFin=cptDeb+espace;
	  			int indTmp=cptFin+1;
	  			i=i+espace;
	  			
	  			for(; i<=indiceFinNiveau1; i--)
		  		{
		  			int numSommetCourant=file[i];
		  			if(place[numSommetCourant-1]==PLACE_GAUCHE)
		  				niv1Tmp[cptDeb++]=numSommetCourant;
		  			else if(place[numSommetCourant-1]==PLACE_DROITE)
		  				niv1Tmp[cptFin--]=numSommetCourant;
		  			else
		  			{
		  				niv1Tmp[cptDeb]=numSommetCourant;
		  				cptDeb=indTmp;
		  				i=i+espace+1;
		  				espace=rechercherNonPlace(file, place, i+1, indiceFinNiveau1);
		  				if (espace!=ESPACE_VIDE)
		  				{
		  					cptFin=cptDeb+espace;
		  					indTmp=cptFin+1;
		  					i=i+espace;
		  				}
		  				i++;
		  			}
		  		}
  				
  			}
  		 	for(int j=0; j<niv1Tmp.length; j++)
  			{
  				file[indiceDebutNiveau1+j+1]=niv1Tmp[j];
  			}
		}
		cptNiv++;
		// Skips the ESPACE_VIDE that closed the level just done, so debut points at the first
		// vertex of the next level.
		debut++;
		fin++;
		file[fin]=ESPACE_VIDE;
  	}  
  	// cptNiv has been moved one past the last level actually built.
  	int nbrNiv = cptNiv-1;
  	int nbrSommet = cptSommet;
  	return new ArbrePCCImpl(racine, g, nbrNiv, nbrSommet, pereSom, file, indNivFile);
  }

  /**
   * Scans file[debut..fin) (fin excluded) against children file[debutFils..finFils] (finFils
   * included). Ties keep the earliest index, and a vertex with no shared neighbour is never
   * chosen.
   */
  private static int rechercherMaxCoVoisins(Graphe g, int [] file, int debut, int fin, int debutFils, int finFils)
  {
  	int indice=CO_VOISIN_NON_TROUVE;
  	int max=0;
  	
  	for (int i=debut; i<fin; i++)
  	{
  		int cpt=0;
  		for (int j=debutFils; j<=finFils;j++)
  		{
  			if(g.voisins(file[i], file[j]))
  				cpt++;
  		}
  		if (cpt>max)
  		{
  			max=cpt;
  			indice=i;
  		}	
  	}
  	return indice;
  }
  
  private static void echanger(int []file, int i, int j)
  {
  	int tmp=file[i];
  	file[i]=file[j];
  	file[j]=tmp;
  }
  
  /**
   * Returns the offset of the first unplaced vertex from debut, or the range length when every
   * vertex is placed.
   */
  private static int rechercherNonPlace(int [] file, int []marque, int debut, int fin)
  {
  	for (int i=debut; i<=fin; i++)
  	{
  		if (marque[file[i]-1]==NON_PLACE)
  			return i-debut;
  	}
  return fin-debut+1;	
  }
}
