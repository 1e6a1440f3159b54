package ixnorel.cwi.framework;

/**
 * Declares the Trigger interface, used to forward IxnorelMessages and
 * IxnorelEvents to their handlers and listeners.<p>
 *
 * TriggerModule is one implementation of this interface.
 */
public interface Trigger {

	/**
	 * Causes the trigger to forward <code>m</code> to the appropriate
	 * message handlers.
	 *
	 * @param m the message to send.
	 */
    public void triggerThroughMessage(IxnorelMessage m);
    
	/**
	 * Causes the trigger to forward <code>e</code> to the appropriate
	 * event listeners.
	 *
	 * @param e the event to raise.
	 */
    public void triggerThroughEvent(IxnorelEvent e);

}
