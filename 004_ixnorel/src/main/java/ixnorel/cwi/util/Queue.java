/*
 * First-in first-out queue over an ArrayList: items enter at the front and leave from the back.
 */
package ixnorel.cwi.util;

import java.util.ArrayList;

public class Queue
{
  private ArrayList queue = new ArrayList();

  public Queue()
  {
  }

  public void enqueue(Object obj)
  {
    queue.add(0, obj);
  }

  public Object dequeue()
  {
    // An empty queue yields null, so a null return cannot be told apart from a dequeued null item.
    if (! isEmpty())
    {
      int lastPos = queue.size() - 1;
      Object retObj = queue.get(lastPos);
      queue.remove(lastPos);
      return retObj;
    }
    else
    {
      return null;
    }
  }

  public boolean isEmpty()
  {
    if ((queue != null) && (queue.size() != 0))
      return false;
    else
      return true;
  }

  public String toString()
  {
    return queue.toString();
  }
}
