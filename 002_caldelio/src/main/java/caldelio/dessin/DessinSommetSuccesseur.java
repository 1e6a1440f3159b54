package caldelio.dessin;

/**
 * Interface permettant d'indiquer le sommet qui est en mode "successeur".
 */
public interface DessinSommetSuccesseur extends DessinSommet {}
