import caldelio.animation.Anim;
import caldelio.dessin.DessinRadial;
import caldelio.geometrie.Point;

/**
 * Animation pour le style d'annimation rotation puis translation.<br>
 * Cela ressemble, dans sa demarche à l'animation AnimTranslationRotation.
 * La "limite", sera atteint lorsque les angles seront égales et la 
 * fraction de mouvement en rho sera clos sera egale à 1.
 */
public class AnimRotationTranslation implements Anim { 
	/**
	 * Deplacement d'une aréte
	 * @param dessinRadial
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
	public void avancer(DessinRadial dessinRadial, DessinRadial dessinFinal, int idAvancement,
			int indiceSommet, double[] avancement) {
		// num de som du dernier sommet
		int numSommet = dessinRadial.tabNumSommet[indiceSommet];
		// sommet final à atteindre
		Point posArrivee = new Point(dessinFinal.longueur(numSommet),
				dessinFinal.angle(numSommet));
		// sommet courant
		Point posCourant = new Point(dessinRadial.positionSommet[0][indiceSommet],
				dessinRadial.positionSommet[1][indiceSommet]);
		// distance à parcourir
		double distRho = posArrivee.coordRho() - posCourant.coordRho();
		// Normalizing to -180..180 degrees makes the rotation take the shorter way round the
		// centre.
		double distTheta = posArrivee.coordTheta() - posCourant.coordTheta();
		if (distTheta > 180.0) distTheta += -360.0;
		if (distTheta < -180.0) distTheta += 360.0;
		
		// on parcours la moitié du mouvement en rotation sinon on commence le
		// rajout de l'avancement sur les rho jusqu'à l'arret
		if (idAvancement >= avancement.length/2) {
			// Second half: only rho changes. With a length of 10 and idAvancement 7, the index is
			// (7-5)*2 = 4, so the second half of the steps walks the fractions from the start
			// again, two at a time (an odd length starts this half at index 0 too).
			dessinRadial.positionSommet[0][indiceSommet] += ( distRho * avancement[(idAvancement - avancement.length/2) * 2]);
		}
		else {
			// First half: only theta changes. The index idAvancement*2 stays below the array
			// length because idAvancement is less than length/2.
			dessinRadial.positionSommet[1][indiceSommet] += ( distTheta * avancement[idAvancement * 2]);
		}
	}
}
