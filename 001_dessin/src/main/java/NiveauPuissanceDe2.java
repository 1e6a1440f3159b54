import caldelio.dessin.DessinRadialDistanceNiveau;

/** Une impl\u00e9mentation de DistanceNiveau d\u00e9finissant une distance croissante entre les niveaux</p>
 */
public class NiveauPuissanceDe2 implements DessinRadialDistanceNiveau {

	// Place les sommets de niveau i sur une couronne dont le rayon est de 100*(2^(i-1)).
	// Le niveau 0 a un rayon de 0
	public double distanceNiveau(int niveau)
	{
		// Level 0 is handled on its own, since 100*2^-1 would put the root at 50 instead of at the
		// centre.
		return  niveau == 0 
				? 0 : 100*Math.pow(2, niveau-1);
	}

}
