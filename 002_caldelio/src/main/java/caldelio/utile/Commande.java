package caldelio.utile;

/**
 * <p>
 * Une commande au sens du pattern COMMAND.
 * </p>
 *
 */
public interface Commande {
    /**
     * <p>
     * La logique de l'action propre à cet objet.
     * </p>
     */
    public void execute();
}
