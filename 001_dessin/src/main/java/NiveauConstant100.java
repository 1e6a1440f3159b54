import caldelio.dessin.DessinRadialDistanceNiveau;

/** Une impl\u00e9mentation de DistanceNiveau d\u00e9finissant une distance constante de 100 entre les niveaux</p>
 */
public class NiveauConstant100 implements DessinRadialDistanceNiveau {

	// Place les sommets de niveau i sur une couronne dont le rayon est de 100*i.
	// Le niveau 0 a donc un rayon de 0
	public double distanceNiveau(int niveau)
	{
		// Level 0 gives radius 0, so the root sits at the centre.
		return  niveau*100;
	}
}
