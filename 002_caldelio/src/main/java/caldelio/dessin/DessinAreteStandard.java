package caldelio.dessin;

/**
 * Marker type for ordinary tree edges drawn by DessinRadial.
 */
public interface DessinAreteStandard extends DessinArete {

	// interface vide pour différencier les implantations
	
}
