/*
 * Maps a level number to its unscaled circle radius for radial drawing.
 */
package caldelio.dessin;

public interface DessinRadialDistanceNiveau {

	public double distanceNiveau(int niveau);
	
}
