/*
 * Supplies AndServer with the handler adapters for each server group. The constructor builds a
 * table from group name to adapters once, and each onRegister call passes the adapters of the
 * requested group to the given Register.
 */
package com.mitator.mealrecognition.andserver.processor.generator;

import android.content.Context;

import com.mitator.mealrecognition.sync.server.controller.SyncServerControllerAdapter;
import com.yanzhenjie.andserver.framework.handler.HandlerAdapter;
import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Description: Registers the adapters of the web server's "default" group. AndServer's
 * ComponentRegister finds this class through the asset "com.mitator.mealrecognition.andserver". </>
 */
public final class AdapterRegister implements OnRegister {

    /**
     * Keyed by group name. Only "default" is filled, holding one SyncServerControllerAdapter, so a
     * call for any other group registers nothing.
     */
    private Map<String, List<HandlerAdapter>> mMap;

    public AdapterRegister() {
        this.mMap = new HashMap<>();
        List<HandlerAdapter> defaultList = new ArrayList<>();
        defaultList.add(new SyncServerControllerAdapter());
        this.mMap.put("default", defaultList);
    }

    @Override
    public void onRegister(Context context, String group, Register register) {
        // A missing group gives null and an empty list gives nothing to add; both are skipped
        // without error.
        List<HandlerAdapter> list = mMap.get(group);
        if (list != null && !list.isEmpty()) {
            for (HandlerAdapter adapter : list) {
                register.addAdapter(adapter);
            }
        }
    }
}
