package ixnorel.cwi.util;

/**
 * Runtime exception signalling use of a table that has not been set up.
 */
public class UninitializedTable extends IxnorelException
{
  public UninitializedTable()
  {
    super();
  }

  public UninitializedTable(String message)
  {
    super(message);
  }
}
