package caldelio.dessin;

import caldelio.dessin.calculdessin.AlgoCalculDessinRadial;
import caldelio.graphe.ArbrePCC;

import java.util.Hashtable;
import java.util.Iterator;

/**
 * Implementation of the Eades drawing algorithm.
 * Algo d'Eades : chaque sommet reçoit un secteur angulaire proportionnel
 * au nombre de feuilles de son sous-arbre.
 */
public class Eades implements AlgoCalculDessinRadial {
	/** Readable name of this algo. */
	public static final String nomAlgo = new String("Eades");

	/** Tree object we're trying to dessin. */
	private ArbrePCC arbrePCC;

	/** Radial drawing this objects works to put in place. */
	private DessinRadial dessinRadial;

	/** Number of leaves below each vertex. */
	private Hashtable nbrFeuilles;

	/**
	 * {@inheritDoc}
	 */
	public void calculPositionSommet(ArbrePCC arbrePCC,
			DessinRadial dessinRadial)
	{
		this.arbrePCC = arbrePCC;
		this.dessinRadial = dessinRadial;
		boolean ajoutNecessaire = false;
		double angleAAjouter = 0;
		// When the root is unchanged, the previous angle of the first child is kept so the drawing
		// can be rotated back and does not jump on recomputation.
		if ( dessinRadial.tabNumSommet != null &&
				dessinRadial.tabNumSommet[0] == arbrePCC.racine() &&
				dessinRadial.positionSommet[1].length > 1) //Changement d'arbre ?
		{
			ajoutNecessaire = true;
			angleAAjouter = dessinRadial.positionSommet[1][1];
		}

		// Leaf counts for every subtree are needed before any child's wedge can be sized.
		nbrFeuilles = new Hashtable(arbrePCC.nbrSommet());

		dessinRadial.tabNumSommet = new int[arbrePCC.nbrSommet()];
		dessinRadial.positionSommet = new double[2][arbrePCC.nbrSommet()];
		// Vertices are placed breadth first: the loop reads tabNumSommet while appending children
		// at cpt, so each parent is listed before its children.
		dessinRadial.tabNumSommet[0] = arbrePCC.racine();
		dessinRadial.positionSommet[1][0] = 0;
		dessinRadial.positionSommet[0][0] = 0; //Root level 0
		Hashtable angle = new Hashtable(arbrePCC.nbrSommet());
		//Angles de dessin des sommets
		Hashtable angleDessin = new Hashtable(arbrePCC.nbrSommet());

		// The root owns the full 360 degrees.
		angle.put( new Integer(arbrePCC.racine()), new Double(360));
		initFeuilles(arbrePCC.racine());
		int cpt = 1;

		double theta = 0;

		int numSommet; // Current vertex

		for (int i = 0; i < dessinRadial.tabNumSommet.length; i++) {
			// Numéro du sommet courant
			numSommet = dessinRadial.tabNumSommet[i];

			if (numSommet != dessinRadial.tabNumSommet[0])
				// Mise à jour de l'angle en coordonnees polaires du sommet qu'on
				// est en train de placer
				theta = (Double)angleDessin.get(new Integer(numSommet))
				- ((Double) angle.get(new Integer(numSommet))) / 2;

			// Placement des fils
			Iterator filsNiv;
			filsNiv = arbrePCC.fils(numSommet);
			int numFils;
			while (filsNiv.hasNext()) {
				numFils = ((Integer) filsNiv.next()).intValue();
				dessinRadial.tabNumSommet[cpt] = numFils;// Rajout à la liste des sommets
				// placees
				// Angle associe au fils courant
				angle.put(new Integer(numFils),
						new Double(
								((Double) angle.get(new Integer(numSommet)))
								.doubleValue()
								* ((Integer) nbrFeuilles.get(new Integer(numFils)))
								.intValue()
								/ ((Integer) nbrFeuilles.get(new Integer(numSommet)))
								.intValue()));
				double angleFils = ((Double) angle.get(new Integer(numFils))).doubleValue();
				angleDessin.put(new Integer(numFils), new Double(theta + angleFils / 2));
				dessinRadial.positionSommet[0][cpt] = arbrePCC.niveauSommet(numFils);
				dessinRadial.positionSommet[1][cpt] = theta + angleFils / 2;// Position
				// angulaire
				// du
				// sommet
				// courant
				theta += ((Double) angle.get(new Integer(
						numFils))).doubleValue();
				cpt++;
			}
		}
		if ((dessinRadial.tabNumSommet.length > 1) && ajoutNecessaire) {
			// Rotation equals the old first child angle minus the new one; every non root angle is
			// shifted by it and wrapped back into 0..360.
			angleAAjouter -= dessinRadial.positionSommet[1][1];
			angleAAjouter %= 360;
			for (int i = 1; i < dessinRadial.positionSommet[1].length; i++) {
				dessinRadial.positionSommet[1][i] += angleAAjouter;
				dessinRadial.positionSommet[1][i] %=360;
				while (dessinRadial.positionSommet[1][i] < 0) {
					dessinRadial.positionSommet[1][i] += 360;
				}
			}
		}
	}

	/**
	 * Calcule récursivement le nombre de feuilles du sous-arbre de chaque sommet.
	 */
	private int initFeuilles(int numeroSommet) {
		Iterator filsNiv;
		filsNiv = arbrePCC.fils(numeroSommet);
		int nbFeuilles = 0, numFils;
		while (filsNiv.hasNext()) {
			numFils = ((Integer) filsNiv.next()).intValue();
			nbFeuilles += initFeuilles(numFils);
		}
		// A leaf counts itself as one leaf so every vertex gets a non zero wedge.
		if (nbFeuilles == 0)
			nbFeuilles = 1;
		nbrFeuilles.put(new Integer(numeroSommet), new Integer(nbFeuilles));
		return nbFeuilles;
	}
}
