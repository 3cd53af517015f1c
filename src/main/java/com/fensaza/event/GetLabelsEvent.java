/*
 * Mutable holder for a labels id string, set by the constructor and printed by toString.
 */
package com.fensaza.event;

public class GetLabelsEvent {
    public String labelsId;
    public GetLabelsEvent(String labelsId){
        this.labelsId = labelsId;
    }

    @Override
    public String toString() {
        return "GETLabelsEvent{" +
                "LabelsId=" + labelsId +
                '}';
    }
}
