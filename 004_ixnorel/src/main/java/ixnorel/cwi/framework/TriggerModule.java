package ixnorel.cwi.framework;

/**
 * Defines a convenience TriggerModule type class that acts as both a Trigger
 * and a Module.  Triggered events and messages are passed straight to the
 * module's own event and message handling.
 */
public abstract class TriggerModule
    extends Module implements Trigger {

    /**
     *  A default constructor.
     *
     */
    public TriggerModule() {
        super();
    }

    /**
     * A default constructor which can set whether thread
     * will run.
     *
     * @param threadRun whether a thread shall be running.
     */
    public TriggerModule(boolean threadRun) {
        super(threadRun);
    }

    /**
     * Creates a TriggerModule for the given object.
     *
     * @param o the associated object.
     */
    public TriggerModule(Object o) {
        super(o);
    }

    /**
     * Creates a TriggerModule for the given object, setting whether a
     * thread will run.
     *
     * @param o the associated object.
     * @param threadRun whether a thread shall be running.
     */
    public TriggerModule(Object o, boolean threadRun) {
        super(o, threadRun);
    }

    /**
     * Forwards <code>e</code> to listening event handler.
     *
     * @param e the IxnorelEvent.
     */
    public void triggerThroughEvent(IxnorelEvent e) {
        // Calls this module's own catchIxnorelEvent on the caller's thread. No listener lookup
        // takes place here.
        catchIxnorelEvent(e);
    }

    /**
     * Forwards <code>m</code> to listening message handler.
     *
     * @param m the IxnorelMessage.
     */
    public void triggerThroughMessage(IxnorelMessage m) {
        // Calls this module's own handleIxnorelMessage on the caller's thread. No handler
        // registration is consulted.
        handleIxnorelMessage(m);
    }

}
