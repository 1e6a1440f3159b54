/*
 * Point in polar form, with the angle in degrees. x and y are computed on demand and truncated
 * toward zero, and the number is a free label that shapes report as their own.
 */
package caldelio.geometrie;

public class Point {

    private double rho, theta;
    private int numero;

    public Point(double r, double t) {
	bougerRhoTheta(r, t);
    }

    public void bougerRhoTheta(double r, double t) {
	// A negative radius is flipped to the opposite direction, and the angle is brought into [0,
	// 360). Radius -5 at 30 becomes 5 at 210, and angle -450 becomes 270.
	if(r<0) { r *= (-1); t+= 180; }
	while(t<0) { t+=360; }

	rho = r;
	theta = t % 360;
    }

    public void bougerXY(int x, int y) {
	bougerRhoTheta(Math.sqrt(x*x + y*y), 
		       Math.toDegrees(Math.atan2(y, x)));
    }

    public void changerNum(int num) {
	numero=num;
    }
    
    public double coordRho() {
	return rho;
    }

    public double coordTheta() {
	return theta;
    }

    public int coordX() {
	return (int)(rho*Math.cos(Math.toRadians(theta)));
    }

    public int coordY() {
	return (int)(rho*Math.sin(Math.toRadians(theta)));
    }
    
    public int numero() {
	return numero;
    }
}
