package ixnorel.cwi.framework;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import ixnorel.cwi.util.Debug;
import ixnorel.cwi.util.DebugConstants;

/**
 * A unit of the program that catches events and handles messages. A module
 * made with a thread queues what it receives and handles it in turn on that
 * thread (a SynchronousMessage is still handled before the sender goes on);
 * otherwise it is handled at once. An event or message of class Xxx goes to
 * the module's public method catchXxx (events) or handleXxx (messages) taking
 * it, else to the one for its nearest superclass.
 */
public abstract class Module implements IxnorelEventListener, IxnorelMessageHandler, DebugConstants {

	private static Debug s_debug = new Debug("Module");

	protected SyncQueue incomingQueue = new SyncQueue(this);
	/** The object this module works for, if any. */
	protected Object owner;
	private Thread thread;

	public Module() {
		this(null, false);
	}

	public Module(boolean threadRun) {
		this(null, threadRun);
	}

	public Module(Object o) {
		this(o, false);
	}

	public Module(Object o, boolean threadRun) {
		owner = o;
		if (threadRun) {
			thread = new Thread(getClass().getName()) {
				public void run() {
					while (true) {
						try {
							dispatch(incomingQueue.get());
						} catch (RuntimeException e) {
							s_debug.log(0, e);
						}
					}
				}
			};
			thread.setDaemon(true);
			thread.start();
		}
	}

	public boolean isThreadAlive() {
		return thread != null && thread.isAlive();
	}

	public void catchIxnorelEvent(IxnorelEvent e) {
		receive(e, false);
	}

	public void handleIxnorelMessage(IxnorelMessage m) {
		receive(m, m instanceof SynchronousMessage);
	}

	private void receive(Object o, boolean now) {
		SyncQueue.Element el = new SyncQueue.Element(o);
		if (!now && isThreadAlive() && Thread.currentThread() != thread)
			incomingQueue.put(el);
		else
			dispatch(el);
	}

	/** Hands a received event or message to the method that takes it. */
	protected void dispatch(SyncQueue.Element e) {
		if (e.obj instanceof IxnorelEvent)
			invoke("catch", e.obj, IxnorelEvent.class);
		else if (e.obj instanceof IxnorelMessage)
			invoke("handle", e.obj, IxnorelMessage.class);
	}

	private void invoke(String prefix, Object o, Class base) {
		for (Class c = o.getClass(); c != base; c = c.getSuperclass()) {
			Method m;
			try {
				m = getClass().getMethod(prefix + c.getSimpleName(), c);
			} catch (NoSuchMethodException e) {
				continue;
			}
			try {
				m.setAccessible(true);
				m.invoke(this, o);
			} catch (InvocationTargetException e) {
				if (e.getCause() instanceof RuntimeException)
					throw (RuntimeException) e.getCause();
				throw new RuntimeException(e.getCause());
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
			return;
		}
		s_debug.log(1, "dispatch()", getClass().getName() + " takes no " + o.getClass().getName());
	}
}
