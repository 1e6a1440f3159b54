package caldelio.animation;

import caldelio.dessin.DessinRadial;

/**
 * Advances an animation from one radial drawing to another, driven by the array avancement.
 */
public interface Anim {
	/**
	   * avancer (fait progresser l'animation entre deux dessins radiaux)
	   */

	public void avancer(DessinRadial depart, DessinRadial dessinFinal, int idAvancement, int indiceSommet, double[] avancement);

}
