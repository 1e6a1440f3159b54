package caldelio.geometrie;

/** Classe decrivant un point dans un espace 2D definit par les coordonnees polaires (rho,theta). */
public class Point {

  /** coord polaire rho. */
  private double rho;
  /** coord polaire theta. */
  private double theta;

  /** calcul l'abscisse.
   * @return l'abscisse.
   */
  public double coordX() {
    return rho * Math.cos(Math.toRadians(theta));
  }

  /** calcul L'ordonnee.
   * @return l'ordonnee.
   */
  public double coordY() {
    return rho * Math.sin(Math.toRadians(theta));
  }

  /** obtenir la coord. rho.
   * @return rho coordone polaire
   */
  public double coordRho() {
    return rho;
  }

  /** obtenir la coord. theta.
   *
   * @return theta coordonne polaire
   */
  public double coordTheta() {
    return theta;
  }

  /** modifier rho et theta.
   * @param r coordonne polaire rho
   * @param t coordone polaire theta
   */
  public void bougerRhoTheta(double r, double t) {

    // A negative radius is turned into the opposite direction: (-2, 30) becomes (2, 210).
    if (r < 0) {
      r *= -1;
      t += 180;
    }

    // Theta is brought into [0, 360); for example -90 becomes 270 and 450 becomes 90.
    while (t < 0) {
      t += 360;
    }

    rho = r;
    theta = t % 360;
  }

  /** modifier les coord. rho et theta.
   * @param x l'abscisse.
   * @param y ordonnee.
   * */
  public void bougerXY(double x,double y) {
    // atan2 returns -180 to 180 degrees; bougerRhoTheta maps that to [0, 360).
    bougerRhoTheta(Math.sqrt(x*x + y*y), Math.toDegrees(Math.atan2(y,x)));
  }

  /** creer un point.
   * @param r la coord polaire rho.
   * @param t la coord polaire theta.
   * */
  public Point(double r,double t) {
    bougerRhoTheta(r,t);
  }
}
