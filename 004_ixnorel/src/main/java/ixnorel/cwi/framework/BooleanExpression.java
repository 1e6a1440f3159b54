package ixnorel.cwi.framework;

/**
 * BooleanExpression is used to represent expressions yielding boolean values 
 * (like logical operations or comparisons) that can be evaluated with respect to 
 * a set of properties (each of them assigning some actual value to a variable name). 
 *
 *@see ixnorel.cwi.framework.Properties
 */
public interface BooleanExpression
{
  
  /**
   * Evaluates this expression against the given properties.
   *
   *@see ixnorel.cwi.framework.Properties
   */
  boolean eval(Properties curProps);
}
