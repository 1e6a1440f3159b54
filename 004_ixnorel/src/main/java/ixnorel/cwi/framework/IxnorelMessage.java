package ixnorel.cwi.framework;

/** A request sent by a source to the handlers of its type, with the data it carries. */
public abstract class IxnorelMessage {

	protected Object source;
	protected Object data;

	public IxnorelMessage(Object source) {
		this.source = source;
	}

	public IxnorelMessage(Object source, Object data) {
		this.source = source;
		this.data = data;
	}

	public Object getSource() {
		return source;
	}

	public Object getData() {
		return data;
	}
}
