package ixnorel.cwi.framework.edit;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import ixnorel.cwi.framework.IxnorelMessage;
import ixnorel.cwi.structure.Element;
import ixnorel.cwi.util.PickData;

/**
 * Defines the ColourMessage.
 */
public class ColourMessage extends EditMessage {

    private String colour = null;
    private LinkedHashMap oldColours = new LinkedHashMap(); // element -> colour before this message

    /**
     * Creates a new ColourMessage with an associated source.
     *
     * @param source the originating object.
     * @param data the data associated with the ColourMessage.
     * @param colour the colour carried by the message.
     */
    public ColourMessage(Object source, Object data, String colour) {
        super(source, data);
        // The colour is stored as given. Null is allowed and shows as "null" in toString().
        this.colour = colour;
    }

	/**
     * gets	the colour found in the message
     *
     * @return colour
     */
    public String getColour(){
		return colour;
	}

    /**
     * Returns the pick data for this message.
     *
     * @return the pickdata
     */
    public PickData getPickData() {
        // Throws ClassCastException if the data is not a PickData.
        return (PickData)getData();
    }


    /**
     * Keeps the colour the element had before this message, for the inverse.
     */
    public void setOldColour(Element element, String oldColour) {
        oldColours.put(element, oldColour);
    }

    /**
     * Returns the automatic inverse for this message: one message per
     * element, giving it back its old colour.
     *
     * @return the inverse messages.
     */
    public IxnorelMessage[] getAutomaticInverse() {
        IxnorelMessage[] inv = new IxnorelMessage[oldColours.size()];
        int i = 0;
        for (Iterator iter = oldColours.entrySet().iterator(); iter.hasNext();) {
            Map.Entry old = (Map.Entry)iter.next();
            PickData pd = PickData.fromElementArray(new Element[] { (Element)old.getKey() });
            inv[i++] = new ColourMessage(source, pd, (String)old.getValue());
        }
        return inv;
    }

    /**
     * Returns a String representing the work done by this object.
     *
     * @return a string providing feedback to the user.
     */
    public String toString() {
        String s = "[COLOUR WITH (" + colour + ") ]";
        s += " " + super.toString();
        return s;
    }

    /**
     * Returns a String which acts as a synopsis for this message.
     *
     * @return synopsis
     */
    public String feedbackSynopsis() {
        return "Colour";
    }

}
