package caldelio.dessin;

import caldelio.graphe.ArbrePCC;

/**
 * Représentation radiale des sommets autour d'un sommet central
 */

public interface CalculDessinRadial extends CalculDessin {

	/**
	 * Sets the angle of the sector around the centre in which the vertices are laid out.
	 */
	void changerSecteurAngulaire(double angle);

	/**
	 * Modifie les positions des sommets d'un graphe.
	 */
	void calculPositionSommet(ArbrePCC arbre, DessinRadial dessin);

	/**
	 * Renvoie l'angle correspondant au secteur à dessiner autour du centre du
	 * graphe
	 */
	double secteurAngulaire();

}
