package caldelio.dessin;

/**
 * Dessin d'un sommet standard.
 */
public interface DessinSommetStandard extends DessinSommet {}
