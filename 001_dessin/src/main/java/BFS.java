import caldelio.graphe.AlgoCalculArbrePCC;
import caldelio.graphe.ArbrePCC;
import caldelio.graphe.ArbrePCCImpl;
import caldelio.graphe.Graphe;
import caldelio.graphe.GrapheImpl;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Vector;

/**
 * Breadth First Search algorithm.<br>
 * Mais en rajoutant une option de priorit&eacute;. En effet, on s'arrange 
 * pour v&eacute;rifier dans l'ancien arbre si quelque chose a d&eacute;j&agrave; 
 * &eacute;tait construit et si oui, dans quelle ordre se fait-il la lecture ? 
 * Ce qui marche pour l'ainsi dire vrai algorithme r&eacute;cursif, ne refonctionne 
 * pas ici car le profondeur n'est pas "un facteur prevalant". Il s'agit plus d'un 
 * &eacute;largissement !<br>
 * Ainsi, si nous trouvons un voisin non d&eacute;j&agrave; mentionn&eacute;, nous 
 * regardons si sa premi&egrave;re apparition n'&eacute;tait pas signal&eacute; dans 
 * l'ancien arbre. S'il est le p&egrave;re de notre presque premier sommet 
 * (normalement, il y a h&eacute;ritage) ou c'est le m&ecirc;me sommet, alors on 
 * essaie de garder l'h&eacute;ritage.
 */
public class BFS implements AlgoCalculArbrePCC {
	
	/**
	 * Calcule un arbre BFS visant un nombre de niveaux, sans ancien arbre.
	 * @param nSommetRacine
	 *             l'indice du sommet racine &agrave; dessiner
	 * @param nHauteurMax
	 * 			le nombre maximal de niveaux &agrave; franchir en partant de la racine
	 * @param graphe
	 * 			le graphe sur lequel travailler
	 * @return l'arbre sp&eacute;cifique contruit (contenant entre autre la file de lecture)
	 */
	public ArbrePCC calculer(int nSommetRacine, int nHauteurMax, Graphe graphe) {
		return calculer(nSommetRacine, nHauteurMax, graphe, null);
	}

	/**
	 * Idem &agrave; calculer, en privil&eacute;giant l'ordre de l'ancien arbre.
	 * @param ancienArbre
	 * 		  l'ancien arbre dont l'ordre de lecture est repris (peut &ecirc;tre null)
	 * @return l'arbre sp&eacute;cifique contruit (contenant entre autre
	 * 		   la file de lecture), ou null si les param&egrave;tres sont invalides
	 */
	public ArbrePCC calculer(int nSommetRacine, int nHauteurMax, Graphe graphe, ArbrePCC ancienArbre) {
		// Vertex numbers start at 1; 0 in the parent array marks the root and -1 marks a vertex
		// not yet reached.
		if(nSommetRacine <= 0 || nHauteurMax <= 0 || graphe == null) return null;
		
		ArbrePCCImpl autreArbre = (ArbrePCCImpl)ancienArbre;
		int nbrSommets = graphe.nbrSommet();
		int debut = 0, fin = 0, cptNiv = 1, cptSommet = 1;
		int [] tableauNiveau = new int [nHauteurMax + 1];
		int[] lesIndices = new int[nbrSommets];
		// Vertices absent from the old tree get nbrSommets+1, higher than any queue position, so
		// they sort after the vertices the old tree already placed.
		Arrays.fill(lesIndices, nbrSommets+1);
		
		if (autreArbre != null) {
			int compteur = 0;
			// The old queue ends at its first 0; entries of -1 are level separators and are
			// skipped so they do not count as vertices.
			for (int i =0; (i<autreArbre.file().length) && 
				(autreArbre.file(i) != 0); i++) {
				if (autreArbre.file(i) != -1) {
					lesIndices[autreArbre.file(i) - 1] = i;
				}
				else compteur ++;
			}
		}
		
		int sommetRacine = nSommetRacine;
		GrapheImpl g = (GrapheImpl)graphe;
		int[] tableauPere = new int [nbrSommets];
		// The queue holds every vertex plus one -1 separator per level, hence the extra
		// nHauteurMax+1 slots.
		int[] tableauFile = new int [nbrSommets + nHauteurMax + 1];
		
		for (int i=0; i<nbrSommets; i++) {
			tableauPere[i] = -1;
		}
		tableauPere[nSommetRacine - 1] = 0;
		tableauNiveau[cptNiv - 1] = fin;
		tableauFile[fin] = nSommetRacine;
		fin += 1;
		// A -1 marks the end of each level in the queue.
		tableauFile[fin] = -1;
		
		// The walk stops when the height limit is reached, every vertex has been placed, or the
		// queue is empty.
		while (cptNiv <= nHauteurMax && cptSommet < nbrSommets && debut != fin) {
			// A level starts one slot after the separator that closes the level before it.
			tableauNiveau[cptNiv] = fin + 1;
			while (tableauFile[debut] != -1) {
				int sommetAVoir = tableauFile[debut];
				Iterator curseurSommet = g.voisins(sommetAVoir);
				Vector vectIndice = new Vector(5);
				Couple couple;
				
				while (curseurSommet.hasNext()) {
					int sommetActuel = ((Integer) curseurSommet.next()).intValue();
					couple = new Couple(lesIndices[sommetActuel - 1], sommetActuel);
					vectIndice.add(couple);
				}
				
				if (vectIndice.size() > 0) {
					Couple[] tableauIndice = new Couple[vectIndice.size()];
					tableauIndice = (Couple[]) vectIndice.toArray(tableauIndice);
					// The sorted order lists neighbours in the order the old tree first met them.
					Arrays.sort(tableauIndice, new CoupleComparator());
					int indice = 0;
					if (autreArbre != null) {
						// The scan stops just past the old parent, or just past the root for the
						// root, so the walk starts after it and cycles round, keeping the old
						// tree's order.
						if (sommetAVoir != autreArbre.racine()) {
							while (indice < tableauIndice.length && tableauIndice[indice++].sommet != autreArbre.pere(sommetAVoir));
						} else { 
							while (indice < tableauIndice.length && tableauIndice[indice++].sommet != sommetRacine);
						}
					}
					for (int i = 0; i < tableauIndice.length; i++) {
						// Wrapping to 0 lets the loop visit every neighbour exactly once, starting
						// from the offset.
						if (indice >= tableauIndice.length) indice = 0;
						int sommetCourant = tableauIndice[indice].sommet;
						
						// Only the first visit sets a vertex's parent; later paths are ignored.
						if(tableauPere[sommetCourant - 1] == -1) {
							fin += 1;
							tableauFile[fin] = sommetCourant;
							tableauPere[sommetCourant - 1] = sommetAVoir;
							cptSommet += 1;
						}
						indice++;
					}
				}
				debut += 1;
			}
			cptNiv += 1;
			// Skip the -1 that closes this level, then write a new separator after the vertices
			// just added.
			debut += 1; 
			fin += 1;
			tableauFile[fin] = -1;
		}
		int nbrNiveaux = cptNiv - 1;
		return(new ArbrePCCImpl(sommetRacine, g, nbrNiveaux, cptSommet,
							tableauPere, tableauFile, tableauNiveau));
	}

	/**
	 * Classe priv&eacute;e indiquant pour un couple sommet (sommet) & sa
	 * valeur correspondante dans un autre ensemble, la valeur (indice)
	 * @see CoupleComparator
	 */
	private class Couple {
		
		private int indice, sommet;
		/**
		 * Constructeur
		 * @param indice
		 * 		la valeur associee au sommet
		 * @param s
		 * 		le sommet
		 */
		Couple(int indice, int s) {
			this.indice = indice;
			sommet = s;
		}
		
		private int sommet() { return sommet; }
	}
	/**
	 * classe priv&eacute;e d'aide &agrave; la fonction de tri.<br>
	 * Celle ci permet de trier selon laplus petit indice
	 */
	private class CoupleComparator implements Comparator {
		
		CoupleComparator() {
		}

		public int compare(Object o1, Object o2) {
			// Subtraction cannot overflow because the values are queue positions or nbrSommets+1.
			return ((Couple)o1).indice - ((Couple) o2).indice;
		}
	}
	
}
