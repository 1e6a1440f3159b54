package caldelio.dessin;

import caldelio.dessin.calculdessin.AlgoCalculDessinRadial;
import caldelio.graphe.ArbrePCC;

import java.util.Iterator;

/**
 * Algo d'Eades : chaque sommet reçoit un secteur angulaire proportionnel
 * au nombre de feuilles de son sous-arbre.
 */

public class Eades implements AlgoCalculDessinRadial {

		/**
		 * nom de l'algo
		 */
		public static final String nomAlgo = new String("Eades");

		/**
		 * copie locale de l'arbre
		 */
		private ArbrePCC arbrePCC;

		/**
		 * copie locale du dessinRadial pour lequel on va calculer
		 *  les positions des sommets
		 */
		private DessinRadial dessinRadial;
		
		/**
		 * tableau contenant le nombre de feuilles du sous-arbre de chaque sommet
		 */
		private int[] nbrFeuilles;
		//
		// construit les positions des sommets du dessinRadial 
		// selon l'algo d'Eades
		//
		public void calculPositionSommet (ArbrePCC arbrePCC, DessinRadial dessinRadial) {
			this.arbrePCC =  arbrePCC;
			this.dessinRadial = dessinRadial;

			// Vertices are numbered from 1, so every index uses the vertex number minus 1.
			nbrFeuilles = new int[arbrePCC.nbrSommet()];

			dessinRadial.tabNumSommet = new int[arbrePCC.nbrSommet()];
			dessinRadial.positionSommet = new double[2][arbrePCC.nbrSommet()];

			int cpt = 0;

			// mets la racine à 0
			dessinRadial.tabNumSommet[cpt] = arbrePCC.racine();
			dessinRadial.positionSommet[1][cpt] = 0.0;
			dessinRadial.positionSommet[0][cpt] = 0.0;

			cpt++;

			// initialise les compteurs nbrFeuilles par sommets
			initStruct(arbrePCC.racine());
			
			double[] angle = new double[arbrePCC.nbrSommet()];
			double[] angleDessin = new double[arbrePCC.nbrSommet()];
			System.out.println("nombre de sommets : "+arbrePCC.nbrSommet());
			angle[arbrePCC.racine()-1]=360;
			int numeroSommet = 0;
			int numSom=0;
			double theta=0.0;

			// Children are appended at cpt behind i, so parents are visited in breadth-first
			// order. Each parent's angle and angleDessin are set before it is visited.
			for(int i=0;i<dessinRadial.tabNumSommet.length;i++){
				numeroSommet = dessinRadial.tabNumSommet[i];
				// The root keeps theta at 0, so its children fill the full 360 starting from 0.
				if(numeroSommet==dessinRadial.tabNumSommet[0]){
					//cas de la racine
				}
				else{
					// theta becomes the start of this vertex's sector (centre minus half width).
					// Each child then takes the next consecutive slice.
					theta =angleDessin[numeroSommet-1]-(angle[numeroSommet-1]/2);
					System.out.println("THETA = "+theta);
				}
				Iterator filsNiv = arbrePCC.fils(numeroSommet);
				while (filsNiv.hasNext()) {
					numSom = ((Integer) filsNiv.next()).intValue();
					dessinRadial.tabNumSommet[cpt] = numSom;
					System.out.println("numSom = "+numSom+" ; numeroSommet = "+numeroSommet);
					// The share is proportional to leaves; for example, 360*2/6=120 for a child
					// holding 2 of the parent's 6 leaves. The divisor is at least 1 because
					// initStruct counts a leaf as 1.
					angle[numSom-1] = (angle[numeroSommet-1]*nbrFeuilles[numSom-1])/nbrFeuilles[numeroSommet-1];
					System.out.println("angle["+numSom+"] = "+angle[numSom-1]);
					angleDessin[numSom-1]=theta+(angle[numSom-1]/2);
					dessinRadial.positionSommet[0][cpt] = arbrePCC.niveauSommet(numSom);
					dessinRadial.positionSommet[1][cpt] = angleDessin[numSom-1];
					System.out.println("niveau sommet "+numSom+" = "+dessinRadial.positionSommet[0][cpt]);
					System.out.println("angle sommet "+numSom+" = "+dessinRadial.positionSommet[1][cpt]);
					theta=theta+angle[numSom-1];
					System.out.println("Theta = "+theta);
					cpt++;
				}
			}
		}

		//
		// calcule récursivement le nombre de feuilles du sous-arbre
		// de chaque sommet
		//
		private int initStruct(int numeroSommet) {

			Iterator filsNiv = arbrePCC.fils(numeroSommet);

			int nbFeuilles = 0;

			while( filsNiv.hasNext() ) {
				int numSom = ((Integer) filsNiv.next()).intValue();
				// Recursion depth equals the tree height.
				nbFeuilles += initStruct( numSom );
			}

			// A vertex with no children counts as one leaf, so every subtree has at least 1 leaf.
			if( nbFeuilles == 0 )
				nbFeuilles = 1;

			nbrFeuilles[ numeroSommet - 1 ] = nbFeuilles;

			return nbFeuilles;
		}
		
}
