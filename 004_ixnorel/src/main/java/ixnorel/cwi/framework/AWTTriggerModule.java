/*
 * Adds the Trigger interface to AWTModule, routing triggers to inherited Ixnorel event and message
 * handling.
 */
package ixnorel.cwi.framework;

/**
 * AWTTriggerModule is an AWTModule implementing the trigger interface 
 *
 */
public abstract class AWTTriggerModule 
extends AWTModule implements Trigger 
{  
  public AWTTriggerModule()
  {
    super();
  }
  
  public AWTTriggerModule(boolean isThreadActive)
  {
    super(isThreadActive);
  }
  
  public AWTTriggerModule(Object source)
  {
    super(source);
  }
  
  public AWTTriggerModule(Object source, boolean isThreadActive)
  {
    super(source, isThreadActive);
  }
  
  /**
   * An event goes through catchIxnorelEvent, while a message goes straight to
   * handleIxnorelMessage.
   */
  public void triggerThroughEvent(IxnorelEvent e)
  {
    catchIxnorelEvent(e);
  }
  
  public void triggerThroughMessage(IxnorelMessage msg)
  {
    handleIxnorelMessage(msg);
  }
}
