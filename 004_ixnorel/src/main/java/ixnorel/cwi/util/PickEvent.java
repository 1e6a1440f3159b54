package ixnorel.cwi.util;

import ixnorel.cwi.framework.IxnorelEvent;

/**
 * Elements picked in a view (its data is a PickData); toggle asks to flip
 * their selection, append to add them to the current one.
 */
public class PickEvent extends IxnorelEvent {

	private boolean toggle;
	private boolean append;

	public PickEvent(Object source, PickData data) {
		this(source, data, false, false);
	}

	public PickEvent(Object source, PickData data, boolean toggle, boolean append) {
		super(source, data);
		this.toggle = toggle;
		this.append = append;
	}

	public boolean getToggle() {
		return toggle;
	}

	public boolean getAppend() {
		return append;
	}
}
