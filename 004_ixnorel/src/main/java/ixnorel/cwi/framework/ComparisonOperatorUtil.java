package ixnorel.cwi.framework;

import ixnorel.cwi.util.Debug;
import ixnorel.cwi.util.DebugConstants;

/**
 * This is a helper class used to compare <CODE>Comparable</CODE>s by knowing their
 * actual and wanted values.
 *
 */
public class ComparisonOperatorUtil
implements DebugConstants
{

  private static Debug s_debug = new Debug("ComparisonOperatorUtil");

  /**
   * This method compares two comparables, actualValue and value, by converting
   * one of them so that both have a common class type.
   *<P>
   * <B>Example:</B>
   * 
   * <CODE>
   * Integer i = new Integer(5);
   * String s = new String("4");
   *
   * int comparisonValue = ComparisonOperatorUtil.compare(i, s);
   * (comparisonValue should be a positive integer)
   * </CODE>
   *
   * <P>
   *
   * If you have a <CODE>Double</CODE> as first parameter, then the second one
   * will be an <CODE>Integer</CODE> converted to <CODE>Double</CODE> too, and
   * if you first parameter is a <CODE>String</CODE>, then the second <CODE>Comparable</CODE>
   * will be converted to a <CODE>String</CODE>.
   *<P>
   * <B>Note:</B>
   * For the moment, <CODE>ComparisonOperatorUtil.compare()</CODE> only 
   * deals with <CODE>Integer</CODE>, <CODE>Double</CODE>, and <CODE>String</CODE>.
   * Further development is needed to deal with other <CODE>Comparable</CODE> type
   * classes.
   *
   *@param actualValue the first value of the following comparison.
   *@param value the second value of the following comparison.
   *@return <CODE>int</CODE> negative if actualValue < value, 0 if actualValue
   * == value, and positive if actualValue > value.
   */
  public static int compare(Comparable actualValue, Comparable value)
  {
    // A null side orders before a non-null one, and two nulls are equal.
    if ((actualValue == null) && (value == null)){ return 0; }
    if ((actualValue == null) && (value != null)){ return -1; }
    if ((actualValue != null) && (value == null)){ return 1; }
    Comparable newValue = value;
    Comparable newActualValue = actualValue;
    // Only Integer and Double on the left are converted, against any Number or a String. Any
    // other pairing keeps both values as given for compareTo.
    if (actualValue instanceof Number)
    {
      if (actualValue instanceof Integer)
      {
        if (value instanceof Integer)
        {
          s_debug.log(2, "compare()", "No conversion necessary.");
          newActualValue = actualValue;
        }
        else if (value instanceof String)
        {
          s_debug.log(2, "compare()", value+" is a String.");
          // A number in text compares by value, so 10 against "9" is positive; other text
          // compares with the Integer's string form.
          newActualValue = actualValue.toString();
          try
          {
            newValue = Double.valueOf((String)value);
            newActualValue = new Double(((Integer)actualValue).doubleValue());
          }
          catch (NumberFormatException e) { }
        }
        else if (value instanceof Number)
        {
          s_debug.log(2, "compare()", "Converting "+actualValue+" to Double.");
          // Integer 5 against Double 4.5 becomes 5.0 against 4.5, which is positive.
          newActualValue = new Double(((Integer)actualValue).doubleValue());
          newValue = new Double(((Number)value).doubleValue());
        }
      }
      else
      {
        s_debug.log(2, "compare()", "Actual value "+actualValue+" is not an Integer.");
        if (actualValue instanceof Double)
        {
          if (value instanceof Double)
          {
            s_debug.log(2, "compare()", "No conversion necessary.");
            newActualValue = actualValue;
          }
          else if (value instanceof Number)
          {
            s_debug.log(2, "compare()", "Converting "+value+" to Double.");
            newValue = new Double(((Number)value).doubleValue());
          }
          else if (value instanceof String)
          {
            s_debug.log(2, "compare()", value+" is a String.");
            // As for an Integer: a number in text compares by value, other text as text.
            newActualValue = actualValue.toString();
            try
            {
              newValue = Double.valueOf((String)value);
              newActualValue = actualValue;
            }
            catch (NumberFormatException e) { }
          }
        }
      }
    }
    else if (actualValue instanceof String)
    {
      s_debug.log(2, "compare()", actualValue+" is a String.");
      // Any right-hand type becomes its string form, so "5" against Integer 12 is positive.
      newValue = value.toString();
    }
    else
    {
      s_debug.log(0, "compare()", "Couldn't match class types for comparison of \""+value+"\" and \""+actualValue+"\"");
      // Left values that are neither Number nor String always compare as greater.
      return 1;
    }
    return newActualValue.compareTo(newValue);
  }
}
