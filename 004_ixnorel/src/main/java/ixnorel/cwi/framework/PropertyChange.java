package ixnorel.cwi.framework;

/** Raised by a PropertyInfo (its source) when a property is set; its data is a PropertyChangeInfo. */
public class PropertyChange extends IxnorelEvent {

	public PropertyChange(PropertyInfo source, PropertyChangeInfo info) {
		super(source, info);
	}
}
