/*
 * Unchecked IxnorelException subtype with an optional message and no state of its own.
 */
package ixnorel.cwi.util;

public class ReadOnlyProperty extends IxnorelException
{
  public ReadOnlyProperty()
  {
    super();
  }

  public ReadOnlyProperty(String message)
  {
    super(message);
  }
}
