package ixnorel.cwi.framework.edit;

import ixnorel.cwi.framework.IxnorelMessageHandler;

/**
 * This interface specifies the methods expected by modules
 * that handle <code>MoveMessages</code>.
 */

public interface MoveMessageHandler extends IxnorelMessageHandler {
    /**
     * Called once for each MoveMessage delivered to the module.
     */
    public void
    handleMoveMessage(MoveMessage mm);
}
