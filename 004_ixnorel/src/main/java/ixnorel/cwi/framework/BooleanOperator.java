package ixnorel.cwi.framework;

/**
 *  An implementing class of this interface represents an 
 *  operator which applies to two boolean values and returns
 *  a boolean value.
 *
 *
 */

public interface BooleanOperator
{

  /**
   * Applies the implementing operator to two boolean
   * values.
   *
   *@param b1 The first boolean.
   *@param b2 The second boolean.
   *@return The result of the operation applied to b1 and b2.
   */
  boolean apply(boolean b1, boolean b2);
}
