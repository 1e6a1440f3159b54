package ixnorel.cwi.framework.edit;

import ixnorel.cwi.framework.IxnorelMessage;
import ixnorel.cwi.util.PickData;

/**
 * Opens or closes the subgraphs of its PickData in the PickData's layout
 * (the layout property "Opened"); its inverse does the other.
 */
public class OpenCloseMessage extends EditMessage {

    private boolean opening;

    public OpenCloseMessage(Object source, Object data, boolean opening) {
        super(source, data);
        this.opening = opening;
    }

    public boolean isOpening() {
        return opening;
    }

    public PickData getPickData() {
        return (PickData)getData();
    }

    public IxnorelMessage[] getAutomaticInverse() {
        OpenCloseMessage inv = new OpenCloseMessage(source, data, !opening);
        inv.setGraph(getGraph());
        return new IxnorelMessage[] { inv };
    }

    public String toString() {
        return (opening ? "[OPEN] " : "[CLOSE] ") + super.toString();
    }

    public String feedbackSynopsis() {
        return opening ? "Opening" : "Closing";
    }
}
