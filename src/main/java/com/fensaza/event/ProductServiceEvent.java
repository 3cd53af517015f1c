/*
 * Mutable holder for two booleans: whether a service restart is requested and whether syncing has
 * finished. toString prints them under the IsRestartService and IsSyncFinished labels.
 */
package com.fensaza.event;

public class ProductServiceEvent {
    public boolean restartService;
    public boolean syncFinished;

    public ProductServiceEvent(boolean restartService, boolean syncFinished){
        this.restartService = restartService;
        this.syncFinished = syncFinished;
    }

    @Override
    public String toString() {
        return "ProductServiceEvent{" +
                "IsRestartService=" + restartService +
                "IsSyncFinished=" + syncFinished +
                '}';
    }
}
