package caldelio.dessin;

import caldelio.geometrie.Point;

import java.awt.Graphics2D;

/**
 * Interface permettant de spécifier les fonctions de dessin d'un sommet selon
 * son contexte.
 * 
 * Cette interface doit être implementé par une classe mettant à
 * disposition une fonction de dessin.
 */

public interface DessinSommet {
	/**
	 * Dessine un sommet situé à la position donné dans l'environnement
	 * graphique donné.
	 */
	void dessiner(Point position, Graphics2D g);
}
