package ixnorel.cwi.framework.edit;

import ixnorel.cwi.framework.IxnorelMessage;
import ixnorel.cwi.util.PickData;

/**
 *  This class represents a Resize operation, which resizes
 *  Nodes in a given Graph based on a PickData list.
 */
public class ResizeMessage
    extends EditMessage {

    private double multiplier = 1.0;

    public
    ResizeMessage(Object source, Object data, double multiplier) {
        // A multiplier of 0 gives an infinite factor in the inverse. For example, 2.0 is undone by
        // 0.5.
        super(source, data);
        this.multiplier = multiplier;
    }

    /**
     * Returns the multiplier that determines the size change for the
     * associated set of <code>Nodes</code>.
     *
     * @return multiplier used for resizing.
     */
    public double
    getMultiplier() {
        return(multiplier);
    }

    /**
     * Generates the <code>PickData</code> representing this
     * ResizeMessage's target.  This may be used to represent a
     * selection of Nodes currently being resized.  Later on the
     * <code>PickData</code> object can be used to generate
     * an "undo" ResizeMessage to reverse the ResizeMessage's effects.
     */
    public PickData
    getPickData() {
        return((PickData)getData());
    }

    /**
     * Creates an inverse ResizeMessage so that a resize operation
     * can be undone.
     *
     * @return a new ResizeMessage that will reverse this ResizeMessage.
     */
    public IxnorelMessage[]
    getAutomaticInverse() {

        //
        // The scale factor in the inverse is the multiplicative inverse
        // of the original ResizeMessage.
        //

        ResizeMessage inv =
            new ResizeMessage(source, data, (1.0 / multiplier));

        return(new IxnorelMessage[] {inv});
    }

    /**
     * Returns the String synopsis of ResizeMessage switch-on types.
     */
    public String
    toString() {
        String s = null;
        if (multiplier > 1.0) {
            s = "[RESIZE LARGER (" + multiplier + ") ]";
        }
        if (multiplier < 1.0) {
            s = "[RESIZE SMALLER (" + multiplier + ") ]";
        }
        // A NaN multiplier matches none of the three cases, and s then ends up beginning with the
        // text "null".
        if (multiplier == 1.0) {
            s = "[RESIZE NO CHANGE]";
        }
        s += " ";
        s += super.toString();
        return(s);
    }

    /**
     * Returns a String synopsis of what the ResizeMessage is doing.
     */
    public String
    feedbackSynopsis() {
        return("Resize");
    }
}
