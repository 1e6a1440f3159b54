package ixnorel.cwi.framework;

/** Receives the changes of the properties it registered for. */
public interface PropertyChangeListener extends IxnorelEventListener {

	void catchPropertyChange(PropertyChange event);
}
