import caldelio.geometrie.Point;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * A 2D curve represented as a kind of spline. <br>
 * This class is defined by a set of coordinate points, let
 * <code>p</code> be this set. <br>
 * We consider <code>p[0] p[1] p[2]... p[n]</code>, ie
 * this class is defined based on a kind of Lagrange spline where
 * each point is a knot for which the spline passes through. <br>
 */
public class Curve2DLagrange {

	double[] tValues;
	int size;
    int n;
    Point[] points;
    static int subdiv = 10;
    List list;
    Color color;

    /**
     * The curve passes through all four points, at t = 0, 1/3, 2/3 and 1.
     */
    public Curve2DLagrange(Point pointDepart, Point pointCtrl1, Point pointCtrl2, Point pointArrivee) {
    	this.color = Color.black;
    	this.list = new LinkedList();
		this.points = new Point[4];
		this.points[0] = pointDepart;
		this.points[1] = pointCtrl1;
		this.points[2] = pointCtrl2;
		this.points[3] = pointArrivee;
    }

    /**
     * Computes and stores segments of the spline.
     */
    void computeSegments(){
        double x,y,lt;

        //n is the index of the last knot (number of knots minus one)
        this.n = 3;
        // Ten samples per interval between knots: 30 segments and 31 points in all.
        this.size = Curve2DLagrange.subdiv * this.n;
    	this.tValues = new double[this.size + 1];
    	
        //this for loop computes the t parameter for the Lagrange formula
        for(int i = 0; i <= this.size; i++)
            this.tValues[i] = (double) i / this.size;
        
        for(int t = 0; t <= this.size; t++){
            x = 0.0;
            y = 0.0;

            //use lagrange formula to compute interpolation from point to point
            for(int i = 0; i <= this.n; i++){
                lt = this.LagrangeTerm(i, t);
                x += (points[i].coordX() * lt);
                y += (points[i].coordY() * lt);
            }

            Point2D.Double p2 = new Point2D.Double(x,y);
            this.list.add(p2);
        }
    }
    
    /**
     * Computes and returns a term of the Lagrange equation.
     * @param i index of the knot
     * @param t index of the parameter in tValues
     * @return a term for the lagrange equation
     */
    double LagrangeTerm(int i, int t){
        double d = 1.0;
        
        for(int j = 0; j <= this.n; j++){
            if(j != i){
                // Knot i sits at tValues[subdiv*i], that is at i/3. The product is the Lagrange basis
                // polynomial, equal to 1 at its own knot and 0 at the other knots.
                d *= (this.tValues[t] - this.tValues[Curve2DLagrange.subdiv * j]) 
                / (this.tValues[Curve2DLagrange.subdiv * i] - this.tValues[Curve2DLagrange.subdiv * j]);
            }
        }
    return d;
    }

    /**
     * Sets the color used to draw the image.
     * @param c the color
     */
    public void setColor(Color c){
        color = c;
    }

    /**
     * Paints this shape.
     * @param g the context into which this shape is drawn
     */
    public final void draw(Graphics2D g){
        if(points == null){
            return;
        }

        g.setPaint(color);

        //go through the spline, drawing from point to point
        this.list.clear();
        this.computeSegments();
        ListIterator li 	= this.list.listIterator();
        Line2D.Double line 	= new Line2D.Double();
        Point2D.Double p2 	= null;

        for(int t = 0; li.hasNext(); t++){
            Point2D.Double p1 = p2;
            p2 = (Point2D.Double) li.next();

            // Skips the first point, which has no predecessor to draw a line from.
            if((p1 == null) || (p2 == null)){
                continue;
            }

            line.setLine(p1,p2);
            g.draw(line);
        }
    }
}
