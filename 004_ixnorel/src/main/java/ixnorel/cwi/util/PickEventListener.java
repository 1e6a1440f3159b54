/*
 * Callback type through which PickEvent objects reach catchPickEvent.
 */
package ixnorel.cwi.util;

import ixnorel.cwi.framework.IxnorelEventListener;

public interface PickEventListener extends IxnorelEventListener
{
  public void catchPickEvent(PickEvent pe);
}
