package caldelio.dessin;

/**
 * Marker type for co-edges whose end points lie on different levels.
 */
public interface DessinCoAreteNiveauDiff extends DessinArete {

	// interface vide pour différencier les implantations
	
}
