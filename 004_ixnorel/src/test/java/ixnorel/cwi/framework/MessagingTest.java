package ixnorel.cwi.framework;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;

import junit.framework.TestCase;

/**
 * Messages and events sent through a TargetControl to modules, with and
 * without a module thread; AWT events turned into module calls; triggers;
 * the order in which a module's queue gives back what it holds.
 */
public class MessagingTest extends TestCase {

	static class Async extends AsynchronousMessage {
		Async(Object data) {
			super("test", data);
		}
	}

	static class Later extends Async {
		Later(Object data) {
			super(data);
		}
	}

	static class Sync extends SynchronousMessage {
		Sync(Object data) {
			super("test", data);
		}
	}

	static class Event extends IxnorelEvent {
		Event(Object data) {
			super("test", data);
		}
	}

	static class Control extends TargetControl {
	}

	static List log = Collections.synchronizedList(new ArrayList());
	static Thread sender;

	/** Notes what was received, and whether on the sender's thread or the module's. */
	static void note(Object what) {
		log.add(what + (Thread.currentThread() == sender ? "@sender" : "@module"));
	}

	public static class Recorder extends Module {
		Recorder(boolean threadRun) {
			super(threadRun);
		}

		public void handleAsync(Async m) {
			note(m.getData());
		}

		public void handleSync(Sync m) {
			note(m.getData());
		}

		public void catchEvent(Event e) {
			note(e.getData());
		}
	}

	public static class Trig extends TriggerModule {
		public void catchEvent(Event e) {
			note(e.getData());
		}
	}

	public static class AWTTrig extends AWTTriggerModule {
		AWTTrig(boolean threadRun) {
			super(threadRun);
		}

		public void handleAsync(Async m) {
			note(m.getData());
		}

		protected void actionPerformed(ActionEvent e) {
			note(e.getActionCommand());
		}

		protected void keyTyped(KeyEvent e) {
			note(e.getKeyChar());
		}
	}

	protected void setUp() {
		log.clear();
		sender = Thread.currentThread();
	}

	private static void await(int n) throws InterruptedException {
		for (int i = 0; i < 500 && log.size() < n; i++)
			Thread.sleep(10);
	}

	public void testWithoutThread() {
		Control control = new Control();
		control.addMessageHandler(new Recorder(false), Async.class.getName());
		control.addMessageHandler(new Recorder(false), Async.class.getName());
		control.addEventListener(new Recorder(false), Event.class.getName());
		control.sendMessage(new Async("a"));
		control.raiseEvent(new Event("e"));
		assertEquals("[a@sender, a@sender, e@sender]", log.toString());
	}

	/** Asynchronous messages and events wait in the queue; a synchronous message is handled before the sender goes on. */
	public void testWithThread() throws InterruptedException {
		Control control = new Control();
		Recorder r = new Recorder(true);
		control.addMessageHandler(r, Async.class.getName());
		control.addMessageHandler(r, Sync.class.getName());
		control.addEventListener(r, Event.class.getName());
		control.sendMessage(new Sync("s"));
		assertEquals("[s@sender]", log.toString());
		control.sendMessage(new Async("a"));
		await(2);
		control.raiseEvent(new Event("e"));
		await(3);
		assertEquals("[s@sender, a@module, e@module]", log.toString());
	}

	/**
	 * Handlers are looked up by the message's exact class and registered
	 * once; a module takes a message by the method for its nearest class.
	 */
	public void testRoutingRules() {
		Control control = new Control();
		Recorder r = new Recorder(false);
		control.addMessageHandler(r, AsynchronousMessage.class.getName());
		control.addMessageHandler(r, Later.class.getName());
		control.addMessageHandler(r, Later.class.getName());
		control.sendMessage(new Async("a"));
		control.sendMessage(new Later("later"));
		control.removeMessageHandler(r, Later.class.getName());
		control.sendMessage(new Later("removed"));
		assertEquals("[later@sender]", log.toString());
	}

	public void testAWTModule() throws InterruptedException {
		AWTTrig now = new AWTTrig(false);
		now.getAWTEventListener().actionPerformed(new ActionEvent(this, 0, "go"));
		AWTTrig queued = new AWTTrig(true);
		queued.getAWTEventListener().keyTyped(new KeyEvent(new JButton(), KeyEvent.KEY_TYPED, 0, 0,
			KeyEvent.VK_UNDEFINED, 'k'));
		await(2);
		assertEquals("[go@sender, k@module]", log.toString());
	}

	public void testTriggers() {
		new Trig().triggerThroughEvent(new Event("e"));
		new AWTTrig(false).triggerThroughMessage(new Async("m"));
		assertEquals("[e@sender, m@sender]", log.toString());
	}

	/** AWT events first, then Ixnorel events, then messages; first in, first out within each. */
	public void testQueueOrder() {
		SyncQueue q = new SyncQueue(null);
		Object[] put = { new Async("m1"), new Event("e1"), new ActionEvent(this, 0, "a1"),
			new Async("m2"), new ActionEvent(this, 0, "a2") };
		for (int i = 0; i < put.length; i++)
			q.put(new SyncQueue.Element(put[i]));
		int[] order = { 2, 4, 1, 0, 3 };
		for (int i = 0; i < order.length; i++)
			assertSame(put[order[i]], q.get().obj);
	}
}
