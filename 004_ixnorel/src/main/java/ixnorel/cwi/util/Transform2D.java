/*
 * Wraps a java.awt.geom AffineTransform so callers work with Transform2D, Vector3D, Coordinates
 * and EnclosingBox instead. Each instance owns one mutable matrix: translate, rotate, scale, shear
 * and concatenate change it in place, and the transform methods then map points through it. Only x
 * and y of a Vector3D take part, and a matrix that cannot be inverted surfaces as the nested
 * checked exception.
 */
package ixnorel.cwi.util;

import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;

import ixnorel.cwi.layout.Coordinates;
import ixnorel.cwi.layout.EnclosingBox;

/**
 * This class represents a wrapper around java.awt.geom.AffineTransform to
 * minimise dependencies on that class.
 */

public class Transform2D
{
  /**
   * Checked exception for a singular matrix; it records the Transform2D that could not be
   * inverted.
   */
  public static class NonInvertibleTransformException extends Exception
  {
    private final Transform2D transform;

    public NonInvertibleTransformException(Transform2D transform)
    {
      this.transform = transform;
    }
  }

  private AffineTransform theTransform = null;

  /**
   * Starts as the identity matrix.
   */
  public Transform2D()
  {
    theTransform = new AffineTransform();
  }

  // utility constructor to make a copy
  public Transform2D(Transform2D Tx)
  {
    // The copy gets its own AffineTransform, so later changes to either object do not reach the
    // other.
    if (Tx.theTransform != null)
      theTransform = new AffineTransform(Tx.theTransform);
  }

  // used by createInverse
  private Transform2D(AffineTransform Tx)
  {
    // Takes the given matrix without copying; createInverse passes a freshly built inverse that
    // nothing else holds.
    theTransform = Tx;
  }

  public Transform2D(float m00, float m01, float m02, float m10, float m11,
    float m12)
  {
    // The values pass straight through, in order, as AffineTransform's scaleX, shearY, shearX,
    // scaleY, translateX and translateY.
    theTransform = new AffineTransform(m00, m01, m02, m10, m11, m12);
  }

  public Transform2D(double m00, double m01, double m02, double m10,
    double m11, double m12)
  {
    theTransform = new AffineTransform(m00, m01, m02, m10, m11, m12);
  }

  public Transform2D(float[] flatmatrix)
  {
    theTransform = new AffineTransform(flatmatrix);
  }

  public Transform2D(double[] flatmatrix)
  {
    theTransform = new AffineTransform(flatmatrix);
  }

  public Transform2D createInverse() throws NonInvertibleTransformException
  {
    try
    {
      // The inverse is a new object, so it does not follow later changes to this transform; a zero
      // determinant lands in the catch.
      return (new Transform2D(theTransform.createInverse()));
    }
    catch (NoninvertibleTransformException e)
    {
      throw new NonInvertibleTransformException(this);
    }
  }

  public boolean equals(Object o)
  {
    // Two Transform2D objects are equal when their wrapped AffineTransforms hold the same matrix.
    return o instanceof Transform2D
      && theTransform.equals(((Transform2D) o).theTransform);
  }

  public int hashCode()
  {
    return theTransform.hashCode();
  }

  public double getDeterminant()
  {
    return theTransform.getDeterminant();
  }

  public double[] getMatrix()
  {
    // Six values in AffineTransform order: scaleX, shearY, shearX, scaleY, translateX, translateY;
    // the identity gives {1, 0, 0, 1, 0, 0}.
    double[] retval = new double[6];
    theTransform.getMatrix(retval);
    return retval;
  }

  public double getScaleX()
  {
    return theTransform.getScaleX();
  }

  public double getScaleY()
  {
    return theTransform.getScaleY();
  }

  public double getShearX()
  {
    return theTransform.getShearX();
  }

  public double getShearY()
  {
    return theTransform.getShearY();
  }

  public double getTranslateX()
  {
    return theTransform.getTranslateX();
  }

  public double getTranslateY()
  {
    return theTransform.getTranslateY();
  }

  public void translate(double tx, double ty)
  {
    // Concatenates onto the current matrix, so points are translated first and then mapped by what
    // the matrix already held; setToTranslation discards the old matrix instead.
    theTransform.translate(tx, ty);
  }

  public void setToTranslation(double tx, double ty)
  {
    theTransform.setToTranslation(tx, ty);
  }

  public void rotate(double theta)
  {
    theTransform.rotate(theta);
  }

  public void setToRotation(double theta)
  {
    theTransform.setToRotation(theta);
  }

  public void rotate(double theta, double x, double y)
  {
    // On an identity matrix, theta = pi/2 about (1, 0) maps the point (2, 0) to (1, 1).
    theTransform.rotate(theta, x, y);
  }

  public void setToRotation(double theta, double x, double y)
  {
    theTransform.setToRotation(theta, x, y);
  }

  public void scale(double sx, double sy)
  {
    theTransform.scale(sx, sy);
  }

  public void setToScale(double sx, double sy)
  {
    theTransform.setToScale(sx, sy);
  }

  public void shear(double shx, double shy)
  {
    theTransform.shear(shx, shy);
  }

  public void setToShear(double shx, double shy)
  {
    theTransform.setToShear(shx, shy);
  }

  public void setToIdentity()
  {
    theTransform.setToIdentity();
  }

  public void setTransform(Transform2D tx)
  {
    theTransform.setTransform(tx.theTransform);
  }

  public void concatenate(Transform2D tx)
  {
    // The result maps a point through tx first and then through the old matrix.
    theTransform.concatenate(tx.theTransform);
  }

  public Vector3D transform(Vector3D v)
  {
    double[] source =
      {v.x, v.y};
    double[] dest = new double[2];
    theTransform.transform(source, 0, dest, 0, 1);
    return new Vector3D(dest[0], dest[1]);
  }

  public Coordinates transform(Coordinates c)
  {
    Vector3D v3 = transform(c.getVector3D());
    // The 2D form is kept only when the input had two dimensions and the mapped z is within 1e-06
    // of zero; otherwise a 3D Coordinates comes back.
    if (c.getDimensions() == 2
      && Math.abs(v3.getZ()) < 1e-06)
    {
      Vector2D v2 = new Vector2D(v3.getX(), v3.getY());
      return new Coordinates(v2);
    }
    else
    {
      return new Coordinates(v3);
    }
  }

  public Vector3D[] transform(Vector3D[] v)
  {
    // Points are packed as x,y pairs so one AffineTransform call maps them all: [(1,2),(3,4)]
    // becomes {1,2,3,4}, and point i is read back from dest[2i] and dest[2i+1].
    double[] source = new double[2 * v.length];
    int j = 0;
    for (int i = 0; i < v.length; i++)
    {
      source[j++] = v[i].x;
      source[j++] = v[i].y;
    }
    double[] dest = new double[2 * v.length];
    theTransform.transform(source, 0, dest, 0, v.length);
    Vector3D[] retval = new Vector3D[v.length];
    j = 0;
    for (int i = 0; i < v.length; i++)
    {
      retval[i] = new Vector3D(dest[j], dest[j + 1]);
      j = j + 2;
    }
    return retval;
  }

  public Coordinates[] transform(Coordinates[] c)
  {
    Coordinates[] newC = new Coordinates[c.length];
    for (int i = 0; i < c.length; i++)
    {
      // Each entry goes through the single-Coordinates overload, so each keeps or loses its 2D
      // form on its own.
      newC[i] = transform(c[i]);
    }
    return newC;
  }

  public EnclosingBox transform(EnclosingBox b)
  {
    // All four corners are transformed, so the result encloses the transformed box under rotation,
    // shear or a negative scale too.
    Coordinates min = transform(b.getMin());
    EnclosingBox box = new EnclosingBox(min.getX(), min.getY());
    box.update(transform(b.getMax()));
    box.update(transform(new Coordinates(b.getXmin(), b.getYmax())));
    box.update(transform(new Coordinates(b.getXmax(), b.getYmin())));
    return box;
  }

  public Vector3D inverseTransform(Vector3D v)
    throws NonInvertibleTransformException
  {
    try
    {
      double[] source =
        {v.x, v.y};
      double[] dest = new double[2];
      theTransform.inverseTransform(source, 0, dest, 0, 1);
      return new Vector3D(dest[0], dest[1]);
    }
    catch (NoninvertibleTransformException e)
    {
      throw new NonInvertibleTransformException(this);
    }
  }

  public Vector3D[] inverseTransform(Vector3D[] v)
    throws NonInvertibleTransformException
  {
    try
    {
      double[] source = new double[2 * v.length];
      int j = 0;
      for (int i = 0; i < v.length; i++)
      {
        source[j++] = v[i].x;
        source[j++] = v[i].y;
      }
      double[] dest = new double[2 * v.length];
      // A singular matrix fails the whole batch; no partial result is returned.
      theTransform.inverseTransform(source, 0, dest, 0, v.length);
      Vector3D[] retval = new Vector3D[v.length];
      j = 0;
      for (int i = 0; i < v.length; i++)
      {
        retval[i] = new Vector3D(dest[j], dest[j + 1]);
        j = j + 2;
      }
      return retval;
    }
    catch (NoninvertibleTransformException e)
    {
      throw new NonInvertibleTransformException(this);
    }
  }

  public String toString()
  {
    return "Transform2D: " + theTransform.toString();
  }

  public boolean isIdentity()
  {
    return theTransform.isIdentity();
  }
}
