package caldelio.dessin;

/**
 * Marker type for the edge from the centre to the successor vertex.
 */
public interface DessinAreteSuccesseur extends DessinArete {

	// interface vide pour différencier les implantations
	
}
