import caldelio.animation.Anim;
import caldelio.dessin.DessinRadial;
import caldelio.geometrie.Point;

/**
 * Animation pour le style d'annimation translation puis rotation.<br>
 * Il s'agit ici d'un premier mouvement selon les rho puis un deuxieme selon
 * les angles. Le premier commence par les rho puis à la "moitié" du chemin,
 * les valeurs modifiees sont celles des angles. La fin du mouvement sera bienSur
 * terminee lorsque les angles seront égales !! (la limite ne sera donc pas égal à 1)
 */
public class AnimTranslationRotation implements Anim { 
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
	public void avancer(DessinRadial depart, DessinRadial dessinFinal, int idAvancement, int indiceSommet,
			double[] avancement) {
		// num de som du dernier sommet
		int numSommet = depart.tabNumSommet[indiceSommet];
		// position du sommet à atteindre
		Point posArrivee = new Point(dessinFinal.longueur(numSommet),
				dessinFinal.angle(numSommet));
		//position courante
		Point posCourant = new Point(depart.positionSommet[0][indiceSommet],
				depart.positionSommet[1][indiceSommet]);
		double distRho = posArrivee.coordRho() - posCourant.coordRho();
		// The angle difference is in degrees and is wrapped to -180..180 so the rotation takes the
		// shorter way.
		double distTheta = posArrivee.coordTheta() - posCourant.coordTheta();
		if (distTheta > 180.0) distTheta += -360.0;
		if (distTheta < -180.0) distTheta += 360.0;
		// on parcours la moitie du mouvement en translation sinon on commence le
		// rajout de l'avancement sur les angles jusqu'a l'arret
		if (idAvancement < avancement.length/2) {
			// First half: only rho moves. With a length of 10, steps 0 to 4 read fractions 0, 2,
			// 4, 6 and 8.
			depart.positionSommet[0][indiceSommet] += ( distRho * avancement[idAvancement*2]);
		}
		else {
			// Second half: only theta moves. Steps 5 to 9 read fractions 0, 2, 4, 6 and 8 again
			// through (idAvancement - length/2)*2, which stays in the table for an odd length too.
			depart.positionSommet[1][indiceSommet] += ( distTheta * avancement[(idAvancement - avancement.length/2)*2]);
		}
	}
}
