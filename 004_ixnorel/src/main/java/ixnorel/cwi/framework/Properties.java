package ixnorel.cwi.framework;

import java.util.HashMap;

/**
 * A set of properties, each assigning a value to a name; expressions are
 * evaluated against it.
 */
public class Properties {

	protected HashMap map = new HashMap();

	public Object getProperty(Object key) {
		return map.get(key);
	}

	public boolean hasProperty(Object key) {
		return map.containsKey(key);
	}

	public void setProperty(Object key, Object value) {
		map.put(key, value);
	}
}
