/*
 * Rotates a radial drawing by a 5-degree step in the direction set by sens, growing or shrinking
 * the drawing's angular sector by the same step, recomputing positions, then turning every
 * non-root vertex.
 */
import caldelio.animation.Rotation;
import caldelio.dessin.DessinRadial;

public class RotationSpeciale implements Rotation {
  private static final double ANGLE_DE_ROTATION_PAR_DEFAUT = 5;
  /**
   * Static, so it is shared by all instances; it is kept between 5 and 355.
   */
  private static double positionAngle = 360;

  public void executer(DessinRadial dessinRadial, boolean sens) {
    double angleRotation = sens ? ANGLE_DE_ROTATION_PAR_DEFAUT : -ANGLE_DE_ROTATION_PAR_DEFAUT;

    double angle = (dessinRadial.algoCalculDessinRadial().secteurAngulaire() + angleRotation);

    positionAngle += angleRotation;

    // From 360, +5 gives 365, so the counter is clamped to 355 and nothing rotates; −5 gives 355
    // and the drawing rotates.
    if (positionAngle < Math.abs(angleRotation) || positionAngle > (360 - Math.abs(angleRotation))) {
      positionAngle = positionAngle < Math.abs(angleRotation) ?
        Math.abs(angleRotation) : 360 - Math.abs(angleRotation);

      dessinRadial.trouverIndicePrecedentSuivant();
    }
    else {
      dessinRadial.algoCalculDessinRadial().changerSecteurAngulaire(angle);
      dessinRadial.algoCalculDessinRadial().calculPositionSommet(dessinRadial.arbrePCC(), dessinRadial);

      tournerGraphe(dessinRadial, angleRotation, angle);

      dessinRadial.trouverIndicePrecedentSuivant();
    }
  }

  private void tournerGraphe(DessinRadial dessinRadial, double angleRotation, double angle) {
    for (int i = 1; i < dessinRadial.positionSommet[1].length; i++)
    {
      dessinRadial.positionSommet[1][i] +=  angleRotation;

      while (dessinRadial.positionSommet[1][i] < 0) dessinRadial.positionSommet[1][i] += 360.0;
    }
  }
}
