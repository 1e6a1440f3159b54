package ixnorel.cwi.framework.edit;

import ixnorel.cwi.framework.IxnorelMessageHandler;

/**
 * This interface specifies the methods expected by modules
 * that handle <code>OpenCloseMessages</code>.
 */

public interface OpenCloseMessageHandler extends IxnorelMessageHandler {
    /**
     * Called once for each OpenCloseMessage delivered to the module.
     */
    public void handleOpenCloseMessage(OpenCloseMessage cm);
}
