package ixnorel.cwi.structure;

import java.util.HashMap;
import java.util.Iterator;

/** A map with two keys: firstVariable maps each first key to a HashMap from second keys to values. */
public class BiHashMap {

	public HashMap firstVariable = new HashMap();

	public void put(Object key1, Object key2, Object value) {
		HashMap second = (HashMap) firstVariable.get(key1);
		if (second == null)
			firstVariable.put(key1, second = new HashMap());
		second.put(key2, value);
	}

	public Object get(Object key1, Object key2) {
		HashMap second = (HashMap) firstVariable.get(key1);
		return second == null ? null : second.get(key2);
	}

	public Object remove(Object key1, Object key2) {
		HashMap second = (HashMap) firstVariable.get(key1);
		if (second == null)
			return null;
		Object value = second.remove(key2);
		if (second.isEmpty())
			firstVariable.remove(key1);
		return value;
	}

	/** The number of first keys that hold a value for key2. */
	public int size(Object key2) {
		int n = 0;
		for (Iterator iter = firstVariable.values().iterator(); iter.hasNext();)
			if (((HashMap) iter.next()).containsKey(key2))
				n++;
		return n;
	}
}
