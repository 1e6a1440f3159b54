/*
 * Unchecked IxnorelException subtype with an optional message and no state of its own.
 */
package ixnorel.cwi.util;

public class PropertyMismatch extends IxnorelException
{
  public PropertyMismatch()
  {
    super();
  }

  public PropertyMismatch(String message)
  {
    super(message);
  }
}
