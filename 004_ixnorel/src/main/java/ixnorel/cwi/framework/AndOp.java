package ixnorel.cwi.framework;

/**
 *  This implementation of the <code>BooleanOperator</code>
 *  interface represents the AND boolean operation.
 *
 *
 */

public class AndOp implements BooleanOperator
{

  /**
   * Both operands arrive already evaluated, so && skips no work here.
   */
  public boolean apply(boolean b1, boolean b2)
  {
    return b1 && b2;
  }
  
  public String toString()
  {
    return "AND";
  }
}
