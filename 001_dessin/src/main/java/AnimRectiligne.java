import caldelio.animation.Anim;
import caldelio.dessin.DessinRadial;
import caldelio.geometrie.Point;

/**
 * Animation pour le style d'annimation rectiligne.<br>
 * Il s'agit ici de construire un chemin rectiligne allant du sommet de 
 * départ au sommet d'arrivée. Dans le déroulement de l'animation, cette
 * ligne 'pointera' proportionellement sur un point plus ou moins proche
 * du point d'arrivée.
 */
public class AnimRectiligne implements Anim{
	/**
	 * Deplacement d'une aréte
	 * @param depart
	 * 		le dessin radial de départ
	 * @param  dessinFinal
	 *		   le dessin d'arrivée en repère radial
	 * @param  idAvancement
	 *		   l'indice dans la liste des avancements à réaliser
	 * @param  indiceSommet
	 *		   l'indice du sommet à déplacer dans tabNumSommet
	 * @param  avancement
	 *		   tableau de la fraction entre 0 et 1 du mouvement à réaliser
	 */
	public void avancer(DessinRadial depart, DessinRadial dessinFinal, int idAvancement,
			int indiceSommet, double[] avancement) {
		// num de som du dernier sommet
		int numSommet = depart.tabNumSommet[indiceSommet];
		// sommet courant en coordonnée cartesien
		Point posCourant = new Point(depart.positionSommet[0][indiceSommet],
				depart.positionSommet[1][indiceSommet]);
		// position d'arrivee
		Point posArrivee = new Point(dessinFinal.longueur(numSommet),
				dessinFinal.angle(numSommet));
		// distance à parcourir et distance partiel parcourue
		double distX = posArrivee.coordX() - posCourant.coordX();
		// The path is a straight line in Cartesian space, so the step is taken on X and Y rather
		// than on rho and theta.
		double distY = posArrivee.coordY() - posCourant.coordY();
		
		double deplacementX = distX * avancement[idAvancement];
		// The fraction applies to the distance still left from the current position, so repeated
		// calls approach the target without overshooting it while the fractions stay between 0 and
		// 1.
		double deplacementY = distY * avancement[idAvancement];
		// nouveau sommet courant
		posCourant.bougerXY(posCourant.coordX() + deplacementX, posCourant.coordY() + deplacementY);
		double rho = posCourant.coordRho();
		double theta = posCourant.coordTheta();
		// The stored angle is kept between -180 and 180 degrees, the same range the other
		// animations use for their angle differences.
		if (theta > 180.0) theta += -360.0;
		if (theta < -180.0) theta += 360.0;
		// mise à jour du nouveau sommet courant
		depart.positionSommet[0][indiceSommet] = rho;
		// Positions are stored in polar form, with rho in row 0 and theta in row 1, so the moved
		// Cartesian point is converted back before it is written.
		depart.positionSommet[1][indiceSommet] = theta;
	}
}
