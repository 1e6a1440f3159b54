package ixnorel.cwi.framework.edit;

import ixnorel.cwi.framework.IxnorelMessage;
import ixnorel.cwi.util.PickData;

/**
 * Defines the ColourMessage.
 */
public class ColourMessage extends EditMessage {

    private String colour = null;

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
     * Returns the automatic inverse for this message.
     *
     * @return the inverse message.
     */
    public IxnorelMessage[] getAutomaticInverse() {
        ColourMessage inv = new ColourMessage(source, data, colour);
        return new IxnorelMessage[] { inv };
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
        return "Resize";
    }

}
