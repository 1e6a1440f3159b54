package caldelio.animation;

/**
 * Interface des rotations de graphes
 */
public interface Rotation extends Animation {

    /**
     * Valeur par défaut de l'angle d'une rotation : 5 degrés.
     */
    public static final double VAL_ROTATION_DEFAUT = 5;

    /**
     * Change la valeur de l'angle de rotation
     * @param modificateur la valeur de l'angle de rotation
     */
    public void changerAngleRotation(double modificateur);

    /**
     * Rend la valeur de l'angle de rotation
     * @return valeur de l'angle de rotation
     */
    public double valeurAngleRotation();

}
