import caldelio.animation.Rotation;
import caldelio.dessin.DessinRadial;

/** Une impl\u00e9mentation de Rotation d\u00e9finissant une rotation normale.
 */
public class RotationNormale implements Rotation {

	/** Constante indiquant la rotation par d\u00e9faut appliqu\u00e9e aux sommets du dessin
	 * dans le cas d'une rotation normale. */
	private static final double ANGLE_DE_ROTATION_PAR_DEFAUT = 5.0;	

	/**
	 * <p>Applique la rotation normale \u00e0 un dessin radial <code>Dessin</code> donn\u00e9.
	 * <p>La rotation sera appliqu\u00e9e en fonction du sens d'\u00e9volution sp\u00e9cifi\u00e9 par le
	 * param\u00e8tre <code>sens</code> :
	 *   <ul><li>dans le sens des aiguilles d'une montre : utiliser une rotation \u00e9gale \u00e0
	 * l'oppos\u00e9 de ANGLE_DE_ROTATION_PAR_DEFAUT dans le sens tigonom\u00e9trique (modulo 360).
	 *       <li>dans le sens trigonom\u00e9trique : utiliser une rotation \u00e9gale \u00e0
	 * ANGLE_DE_ROTATION_PAR_DEFAUT dans le sens trigonom\u00e9trique (modulo 360).</ul>
	 * <p>Notez que ces rotations n'affectent pas le sommet central du dessin qui va tourner
	 * sur lui-m\u00eame.</p>
	 * <p>Apr\u00e8s rotation, il est \u00e9galement n\u00e9cessaire de mettre \u00e0 jour la <i>Table
	 * des Indices des sommets Pr\u00e9c\u00e9dents et Suivants</i> (TIPS) de <code>Dessin</code>
	 * car les positions des sommets ont chang\u00e9 dans le dessin.</p>
	 */
	public void executer(DessinRadial dessinRadial, boolean sens) {
		double angleRotation =sens ? ANGLE_DE_ROTATION_PAR_DEFAUT:-ANGLE_DE_ROTATION_PAR_DEFAUT;
		// Starts at 1 because index 0 is the central vertex, which stays at the centre.
		for(int i=1;i<dessinRadial.positionSommet[1].length;i++)
		{
			// % in Java keeps the sign, so a negative result is brought back into [0,360).
			dessinRadial.positionSommet[1][i]=(dessinRadial.positionSommet[1][i]+angleRotation)%360;
			while(dessinRadial.positionSommet[1][i]<0) dessinRadial.positionSommet[1][i]+=360;
		}
		// Vertex angles have changed, so the previous/next neighbour table must be rebuilt.
		dessinRadial.trouverIndicePrecedentSuivant();
	}
}
