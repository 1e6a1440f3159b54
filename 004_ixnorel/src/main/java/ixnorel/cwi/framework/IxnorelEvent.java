package ixnorel.cwi.framework;

import ixnorel.cwi.util.Debug;
import ixnorel.cwi.util.Stopwatch;

/** Something that happened, raised by a source with some data; its stopwatch times its queueing. */
public class IxnorelEvent {

	private static Debug s_debug = new Debug("IxnorelEvent");

	protected Object source;
	protected Object data;
	private Stopwatch stopwatch;

	public IxnorelEvent(Object source, Object data) {
		this.source = source;
		this.data = data;
	}

	public Object getSource() {
		return source;
	}

	public Object getData() {
		return data;
	}

	public synchronized Stopwatch getStopwatch() {
		if (stopwatch == null)
			stopwatch = new Stopwatch(this, "queued", s_debug);
		return stopwatch;
	}

	public String toString() {
		return getClass().getName() + "(" + data + ")";
	}
}
