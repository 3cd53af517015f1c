/*
 * Static wrappers around the default EventBus instance. register and unregister check the current
 * registration first, so repeated calls are harmless.
 */
package com.mitator.mealrecognition.mvp.controller;

import org.greenrobot.eventbus.EventBus;

/**
 * EventBus 的统一入口
 */
public class EventBusManager {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    /**
     * A sticky event stays held by EventBus after posting, so a subscriber that registers later
     * still receives the last one of its type until removeStickyEvent is called.
     */
    public static void postStickyEvent(Object event) {
        EventBus.getDefault().postSticky(event);
    }

    public static void removeStickyEvent(Object event) {
        EventBus.getDefault().removeStickyEvent(event);
    }
}
