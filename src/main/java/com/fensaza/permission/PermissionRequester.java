package com.fensaza.permission;

import androidx.fragment.app.FragmentActivity;

/**
 * Asks the user for permissions on behalf of an activity.
 */
public class PermissionRequester {

    public final FragmentActivity activity;

    public PermissionRequester(FragmentActivity activity) {
        this.activity = activity;
    }
}
