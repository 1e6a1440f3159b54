package ixnorel.cwi.framework;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import ixnorel.cwi.util.PropertyMismatch;
import ixnorel.cwi.util.ReadOnlyProperty;
import ixnorel.cwi.util.UnknownProperty;

/**
 * The property table of an element. Each change raises a PropertyChange to the
 * listeners registered for that property name; a listener that is a Module
 * receives it through its own event handling.
 */
public class PropertyInfo extends Properties {

	private Object owner;
	private HashSet readOnly = new HashSet();
	private HashMap listeners = new HashMap(); // name -> ArrayList of listeners

	public PropertyInfo(Object owner) {
		this.owner = owner;
	}

	public HashMap getProperties() {
		return map;
	}

	public Set keySet() {
		return map.keySet();
	}

	public boolean isReadOnly(Object key) {
		return readOnly.contains(key);
	}

	/** Sets a property that is not read-only. */
	public void setProperty(Object key, Object value) {
		if (readOnly.contains(key))
			throw new ReadOnlyProperty(key.toString());
		setProperty(key, value, false);
	}

	/** Sets a property as its owner does, marking it read-only or not. */
	public void setProperty(Object key, Object value, boolean isReadOnly) {
		map.put(key, value);
		if (isReadOnly)
			readOnly.add(key);
		else
			readOnly.remove(key);
		ArrayList list = (ArrayList) listeners.get(key);
		if (list == null)
			return;
		PropertyChange change = new PropertyChange(this,
			new PropertyChangeInfo(key.toString(), value, owner));
		for (Iterator iter = new ArrayList(list).iterator(); iter.hasNext();) {
			PropertyChangeListener l = (PropertyChangeListener) iter.next();
			if (l instanceof Module)
				((Module) l).catchIxnorelEvent(change);
			else
				l.catchPropertyChange(change);
		}
	}

	/** False when the property is not set. */
	public boolean getPropertyAsBoolean(String key) {
		Object value = map.get(key);
		if (value == null)
			return false;
		if (!(value instanceof Boolean))
			throw new PropertyMismatch(key + " is not a Boolean: " + value);
		return ((Boolean) value).booleanValue();
	}

	public double getPropertyAsDouble(String key) {
		Object value = map.get(key);
		if (value == null)
			throw new UnknownProperty(key);
		if (!(value instanceof Number))
			throw new PropertyMismatch(key + " is not a number: " + value);
		return ((Number) value).doubleValue();
	}

	public void addPropertyChangeListener(PropertyChangeListener l, String name) {
		ArrayList list = (ArrayList) listeners.get(name);
		if (list == null)
			listeners.put(name, list = new ArrayList());
		if (!list.contains(l))
			list.add(l);
	}
}
