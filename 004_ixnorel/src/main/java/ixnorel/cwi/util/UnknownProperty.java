package ixnorel.cwi.util;

/**
 * Exceptions have been encapsulated so that Ixnorel classes can update the
 * system log as needed.
 */

public class UnknownProperty extends IxnorelException implements DebugConstants
{
  /**
   * Each construction logs the exception at level 2, even if it is never thrown.
   */
  private static Debug s_debug = new Debug("UnknownProperty");

  public UnknownProperty()
  {
    super();
    s_debug.log(2, this);
  }

  public UnknownProperty(String message)
  {
    super(message);
    s_debug.log(2, this);
  }
}
