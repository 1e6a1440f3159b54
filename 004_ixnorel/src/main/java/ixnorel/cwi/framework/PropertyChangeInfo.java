package ixnorel.cwi.framework;

/** What a PropertyChange carries: the property name, its new value and the owner of the table. */
public class PropertyChangeInfo {

	private String name;
	private Object newValue;
	private Object owner;

	public PropertyChangeInfo(String name, Object newValue, Object owner) {
		this.name = name;
		this.newValue = newValue;
		this.owner = owner;
	}

	public String getName() {
		return name;
	}

	public Object getNewValue() {
		return newValue;
	}

	public Object getOwner() {
		return owner;
	}

	public String toString() {
		return name + " = " + newValue;
	}
}
