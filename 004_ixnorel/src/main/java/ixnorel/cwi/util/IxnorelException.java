package ixnorel.cwi.util;

import java.io.Serializable;

/**
 * these are only for run-time exceptions as it represents errors as a result of
 * mistake by the programmer of using the Cwi, as opposed to run-time errors
 * caused by a mistake by the use of the system.
 */

public abstract class IxnorelException extends RuntimeException
  implements Serializable
{
  // so that we can use this to store a possible value
  public Object[] Val = new Object[1];

  /**
   * Unchecked base for the package's exceptions, so callers are not forced to catch them.
   */
  public IxnorelException()
  {
    super();
  }

  public IxnorelException(String message)
  {
    super(message);
  }
}
