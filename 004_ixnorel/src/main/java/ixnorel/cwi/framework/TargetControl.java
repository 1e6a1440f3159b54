package ixnorel.cwi.framework;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import ixnorel.cwi.util.Debug;
import ixnorel.cwi.util.DebugConstants;
import ixnorel.cwi.util.Stopwatch;

/**
 * Defines an abstract TargetControl class, which dispatches events and
 * messages to registered modules.
 *
 * <p>TargetControl supports two mechanisms for such kind of communication.
 * The first one is done via the <code>raiseEvent()</code> method, which
 * passes a IxnorelEvent to every listener registered for that event type
 * with <code>addEventListener()</code>.
 *
 * <p>The second one uses messages, managed by the <code>sendMessage</code>
 * and <code>addMessageHandler</code> methods.  A message is only sent to
 * handlers who have registered to listen to that kind of message.
 */
public abstract class TargetControl implements Serializable, DebugConstants {

    private static Debug s_debug = new Debug("TargetControl");

    /**
     * Sends <code>e</code> to listening event catching module.  Does not
     * throw an exception; exceptions are logged instead.  This method is
     * thread-safe.
     *
     * @param e the IxnorelEvent.
     */
    public void raiseEvent(IxnorelEvent e) {
        try {
            Stopwatch stopwatch = new Stopwatch(this, "raiseEvent(" + e.toString() + ")", s_debug);
            stopwatch.start();
            // Listeners are looked up by the exact runtime class name, so a listener registered
            // for a superclass name gets nothing.
            String name = e.getClass().getName();
            Object o;
            // The map lock is held only for the lookup, then the list is locked on its own.
            // Dispatch of one event type does not hold up registration under other names.
            synchronized (listeners) {
                o = listeners.get(name);
            }
            if (o == null) {
                // With no listeners the method returns before the stopwatch is stopped.
                return;
            }
            ArrayList v = (ArrayList)o;
            // Listeners run while the list lock is held. Adding or removing a listener for this
            // name from another thread waits until all have run.
            synchronized (v) {
                Module el;
                for (Iterator iter = v.iterator(); iter.hasNext();) {
                    el = (Module) iter.next();
                    try {
                        el.catchIxnorelEvent(e);
                    }
                    catch (Exception ex) {
                        s_debug.log(0, ex);
                    }
                }
            }
            stopwatch.stop();
        }
        catch (Exception ex) {
            // An exception from one listener is logged in the loop, and the rest still get the
            // event. Anything else is only logged here.
            s_debug.log(0, ex);
        }
    }
    private HashMap listeners = new HashMap();

    /**
     * Adds event listener <code>l</code> for events named
     * <code>eventName</code>.  Event names are IxnorelEvent class names.
     * This method is thread-safe.
     *
     * @param l the Module to be added as a listener.
     * @param eventName the event name to be added.
     */
    protected void addEventListener(IxnorelEventListener l, String eventName) {
        ArrayList v;
        synchronized (listeners) {
            Object o = listeners.get(eventName);
            if (o == null) {
                v = new ArrayList();
                listeners.put(eventName, v);
            } else {
                v = (ArrayList)o;
            }
        }
        synchronized (v) {
            // A listener is registered at most once per event name.
            if (!v.contains(l)) {
                v.add(l);
            }
        }
    }

    /**
     * Removes event listener <code>l</code> for events named
     * <code>eventName</code>.  This method is thread-safe.
     *
     * @param l the Module to be removed as a listener.
     * @param eventName the event name to be removed.
     */
    protected void removeEventListener(IxnorelEventListener l, String eventName) {
        Object o;
        synchronized (listeners) {
            o = listeners.get(eventName);
        }
        if (o != null) {
            ArrayList v = (ArrayList)o;
            synchronized (v) {
                v.remove(l);
            }
        }
    }

    private HashMap handlers = new HashMap();

    /**
     * Sends message <code>m</code> to listening message handlers.
     *
     * @param m the message to send.
     */
    public void sendMessage(IxnorelMessage m) {
        // Unlike raiseEvent, the whole handler map stays locked during delivery. Messages are
        // handled one at a time, and no handler of any type can be added or removed meanwhile.
        synchronized (handlers) {
            try {
                String name = m.getClass().getName();
                Object o = handlers.get(name);
                if (o == null) {
                    return;
                }
                ArrayList v = (ArrayList)o;
                Module mh;
                for (Iterator iter = v.iterator(); iter.hasNext();) {
                    mh = (Module)iter.next();
                    try {
                        mh.handleIxnorelMessage(m);
                    }
                    catch (Exception ex) {
                        s_debug.log(0, ex);
                    }
                }
            }
            catch (Exception ex) {
                // An exception from one handler is logged in the loop, and the remaining handlers
                // still get the message. Anything else is only logged here.
                s_debug.log(0, ex);
            }
        }
    }

    /**
     * Adds message handler <code>l</code> for message type
     * <code>messageName</code>.  This method is thread safe.
     *
     * @param l the message handler to be added.
     * @param messageName the message type to be added for the handler.
     */
    protected void addMessageHandler(IxnorelMessageHandler l, String messageName) {
        synchronized (handlers) {
            Object o = handlers.get(messageName);
            ArrayList v;
            if (o == null) {
                v = new ArrayList();
                handlers.put(messageName, v);
            } else {
                v = (ArrayList)o;
            }
            if (!v.contains(l)) {
                v.add(l);
            }
        }
    }

    /**
     * Removes message handler <code>l</code> for message type
     * <code>messageName</code>.  This method is thread safe.
     *
     * @param l the message handler to be removed.
     * @param messageName the message type to be removed for the handler.
     */
    protected void removeMessageHandler(IxnorelMessageHandler l, String messageName) {
        synchronized (handlers) {
            Object o = handlers.get(messageName);
            if (o != null) {
                ArrayList v = (ArrayList)o;
                // Removing an unknown handler or name does nothing.
                v.remove(l);
            }
        }
    }

}
