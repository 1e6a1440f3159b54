import caldelio.dessin.DessinCoAreteMemeNiveau;
import caldelio.dessin.DessinCoAreteNiveauDiff;
import caldelio.geometrie.Point;

import java.awt.Color;
import java.awt.Graphics2D;

/**
 * Dessine des arcs cubiques sur les aretes extrahorizon d'un dessin radial. 
 */
public class ArcCaldelioI implements DessinCoAreteMemeNiveau, DessinCoAreteNiveauDiff {
	
	/**
	 * Dessine sur un contexte graphique passer en param&egrave;tre une arete de l'arbre issue 
	 * des coproprietes geometriques. <br>
	 * Le dessin s'effectue suivant les angles theta et les distances rho des deux points.
	 * Il s'agit de parcourir le maximum avec un angle equivalent à la difference max entre les
	 * deux angles (si > 180 on inverse la courbe). 
	 * Ces dessins d'arcs sont effectues par le biais de ArcCubic.
	 * @param depart
	 *             le point de départ
	 * @param arrivee
	 *             le point d'arrivee
	 * @param hauteur
	 *             la hauteur de l'arc
	 * @param  g
	 *		   le contexte graphique sur lequel dessiner les sommets
	 */
	public void dessiner(Point depart, Point arrivee, double hauteur, Graphics2D g) {
		// A height of zero makes ArcCubic draw a cubic curve; any other height gives a quadratic
		// one.
		ArcCubic.dessiner(depart, arrivee, hauteur, new Color(0,128,128), g);
	}
	
	/**
	 * Dessine les arcs au niveau du sol
	 */
	public void dessiner(Point depart, Point arrivee, Graphics2D g) {
		// Ground-level arcs pass a height of 0, which selects the cubic branch of ArcCubic.
		dessiner(depart, arrivee, 0, g);
	}
}
