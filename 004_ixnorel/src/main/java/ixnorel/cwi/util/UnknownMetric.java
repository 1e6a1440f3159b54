package ixnorel.cwi.util;

/**
 * Exceptions have been encapsulated so that Ixnorel classes can update the
 * system log as needed.
 */

public class UnknownMetric extends IxnorelException
{
  /**
   * Runtime exception signalling a metric name that is not recognised.
   */
  public UnknownMetric()
  {
    super();
  }

  public UnknownMetric(String message)
  {
    super(message);
  }
}
