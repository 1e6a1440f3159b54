/*
 * Times wall-clock milliseconds between start and stop, logging misuse such as a second start
 * through the given Debug. With active false, start, stop and click do nothing, and stop and click
 * return 0.
 */
package ixnorel.cwi.util;

public class Stopwatch implements DebugConstants
{
  private Debug debug = null;
  public String owner = null;
  public long startTime = 0;
  public long stopTime = 0;

  public boolean running = false;

  public boolean active = true;

  public Stopwatch()
  {
  }

  public Stopwatch(Object ownerObject, String ownerMethodName, Debug debug)
  {
    // The label is the caller's runtime class name, a dot and the method name; only labelled
    // watches log START and STOP.
    owner = ownerObject.getClass().getName() + "." + ownerMethodName;
    this.debug = debug;
  }

  public synchronized void start()
  {
    if (!active)
      return;

    if (running)
    {
      debug.log(0,
        owner + ": Attempted to start stopwatch without stopping it first");
      return;
    }

    if (owner != null)
      debug.log(4, owner + ": START");

    running = true;
    startTime = System.currentTimeMillis();
  }

  public synchronized long stop()
  {
    if (!active)
      return 0;

    if (!running)
    {
      debug.log(0,
        owner + ": Attempted to stop stopwatch without starting it first");
      return 0;
    }

    stopTime = System.currentTimeMillis();
    running = false;

    if (owner != null)
      debug.log(4, owner + ": STOP after "
        + (stopTime - startTime) + " msec");

    return ((stopTime) - (startTime));
  }

  /**
   * Returns the time since the last start and restarts: started at 1000 ms, a click at 1250
   * returns 250 and restarts from 1250; if not running it returns 0.
   */
  public synchronized long click()
  {
    if (!active)
      return 0;

    long elapsed = 0;

    if (running)
      elapsed = stop();

    start();

    return elapsed;
  }

  public synchronized boolean isRunning()
  {
    return running;
  }
}
