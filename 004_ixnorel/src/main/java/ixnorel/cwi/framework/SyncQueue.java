/*
 * Holds a module's pending work in three lists (AWT events, IxnorelEvents and IxnorelMessages) and
 * hands it to a consumer thread that blocks until something arrives. put files each Element by the
 * kind of its payload and wakes one waiter, and get serves the kinds in a fixed priority. Payloads
 * that are PropertyChanges are also counted in a static QueueMonitor shared by all queues, so
 * other code can learn when every such change has been taken out.
 */
package ixnorel.cwi.framework;

import java.awt.AWTEvent;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

import ixnorel.cwi.util.Debug;
import ixnorel.cwi.util.DebugConstants;
import ixnorel.cwi.util.Stopwatch;

/**
 *    Defines the Queue class, which should be used only within {@link Module} and its subclasses.  An instance of SyncQueue(s) will be created within Module automatically.
 */
public class SyncQueue implements Serializable, DebugConstants {

    private static Debug s_debug = new Debug("SyncQueue");
    /**
     * Static, so every SyncQueue shares one monitor per Class key.
     */
    protected static Hashtable s_queueMonitors = new Hashtable();
    Module owner;
    private transient ArrayList awtEvents = new ArrayList(); //java.awt.AWTEvent
    private transient ArrayList ixnorelEvents = new ArrayList(); //ixnorel.cwi.framework.IxnorelEvent
    private transient ArrayList ixnorelMessages = new ArrayList(); //ixnorel.cwi.framework.IxnorelMessage

    SyncQueue(Module o) {
        owner = o;
    }

    /**
     * Inserts at index 0 while get removes the last index, so each kind is first in, first out:
     * put A then B, and get returns A first. A payload of none of the three kinds is not stored,
     * though a waiter is still notified.
     */
    synchronized void put(Element e) {
        if (e.obj instanceof java.awt.AWTEvent) {
            awtEvents.add(0, e);
        }
        else if (e.obj instanceof IxnorelEvent) {
            Stopwatch stopwatch = ((IxnorelEvent)e.obj).getStopwatch();
            // The stopwatch is clicked again in get, so the time between the two clicks covers the
            // wait in the queue.
            stopwatch.click();
            ixnorelEvents.add(0, e);
        }
        else if (e.obj instanceof IxnorelMessage) {
            ixnorelMessages.add(0, e);
        }
        if (e.obj instanceof PropertyChange) {
            s_debug.log(2, "put()", ((PropertyChangeInfo)((PropertyChange)e.obj).getData()).getName());
            // Each put raises this count and each get lowers it.
            QueueMonitor qm = getMonitor (PropertyChange.class);
            qm.incrementRefCount();
        }

        notify();
    }

    synchronized Element get() {
        // The loop rechecks after every wake-up, and an interrupt is swallowed, so the thread
        // keeps waiting.
        while (awtEvents.size() == 0 && ixnorelEvents.size() == 0 && ixnorelMessages.size() == 0) {
            try {
                wait();
            }
            catch (InterruptedException e) {
            }
        }
        Element retval = null;
        // AWT events always win, then IxnorelEvents, then messages. A lower kind is served only
        // when every higher list is empty.
        if (awtEvents.size() > 0) {
            int i  = awtEvents.size() - 1;
            retval = (Element)awtEvents.get(i);
            awtEvents.remove(i);
        }
        else if (ixnorelEvents.size() > 0) {
            int i  = ixnorelEvents.size() - 1;
            retval = (Element)ixnorelEvents.get(i);
            ixnorelEvents.remove(i);

            Stopwatch stopwatch = ((IxnorelEvent)retval.obj).getStopwatch();
            stopwatch.click();

        }
        else if (ixnorelMessages.size() > 0) {
            int i  = ixnorelMessages.size() - 1;
            retval = (Element)ixnorelMessages.get(i);
            ixnorelMessages.remove(i);
        }
        if (retval.obj instanceof PropertyChange) {
            s_debug.log(2, "get()", ((PropertyChangeInfo)((PropertyChange)retval.obj).getData()).getName());
            QueueMonitor qm = getMonitor (PropertyChange.class);
            qm.decrementRefCount();

        }
        return retval;
    }

    /**
     * Synchronized so that two callers cannot each create a monitor for the same class.
     */
    public static synchronized QueueMonitor getMonitor(Class c) {
        QueueMonitor qm = (QueueMonitor)s_queueMonitors.get(c);
        if (qm == null) {
            qm = new QueueMonitor();
            s_queueMonitors.put(c, qm);
        }
        return qm;
    }

    static class Element implements Serializable {

        Object obj;
        /**
         * Only the two-argument constructor sets this; otherwise it stays 0.
         */
        int info;

        Element(Object o) {
            obj = o;
        }

        Element(Object o, int i) {
            obj = o;
            info = i;
        }
    }

    public static class QueueMonitor {
        private int refCount = 0;
        
        public QueueMonitor() {}
        public synchronized void incrementRefCount() { refCount++; }
        /**
         * Wakes one waiter only when the count falls to exactly zero.
         */
        public synchronized void decrementRefCount() { refCount--; if (refCount == 0) notify();}
        public synchronized int getRefCount() {return refCount;}
    }

}
