/*
 * Mutable holder for a single integer role type, given to the constructor and shown by toString.
 */
package com.fensaza.event;

public class ChangeRoleEvent {
    public int roleType;

    public ChangeRoleEvent(int roleType){
        this.roleType = roleType;
    }

    @Override
    public String toString() {
        return "ChangeRoleEvent{" +
                "roleType=" + roleType +
                '}';
    }
}
