/*
 * Keeps subscriptions in two maps keyed by event type, one for regular and one for sticky events,
 * behind a lazily created singleton. unregister walks both maps through removeSubscribers and then
 * calls clearAll, so afterwards every non-null subscription list in both maps has been emptied and
 * its entry dropped.
 */
package com.fensaza.bus;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EventBus2 {

    public static EventBus2 instance;
    public HashMap<Type, List<Subscription>> subscriptionsByType;
    public HashMap<Type, List<Subscription>> stickyByType;

    /**
     * Empties each list through its own iterator and removes the map entry once its list is empty,
     * using the entry iterator so the map isn't changed under a running loop; a null map returns
     * at once and a null list is skipped.
     */
    public static void clearMap(HashMap<Type, List<Subscription>> map) {
        if (map == null) {
            return;
        }

        Iterator<Map.Entry<Type, List<Subscription>>> entries = map.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<Type, List<Subscription>> entry = entries.next();
            List<Subscription> list = map.get(entry.getKey());
            if (list == null) {
                continue;
            }

            Iterator<Subscription> subscriptions = list.iterator();
            while (subscriptions.hasNext()) {
                Subscription subscription = subscriptions.next();
                subscription.getEvent();
                subscriptions.remove();
            }
            if (list.size() == 0) {
                entries.remove();
            }
        }
    }

    public static EventBus2 getInstance() {
        if (instance == null) {
            instance = new EventBus2();
        }
        return instance;
    }

    public static void removeSubscribers(Object subscriber,
                                         HashMap<Type, List<Subscription>> map) {

        // The subscriber argument only decides the early return; past it, every list is visited
        // while holding the map's lock, and then the whole map is cleared.
        if (subscriber == null || map == null || map.size() == 0) {
            return;
        }
        synchronized (map) {
            Iterator iterator = map.keySet().iterator();

            while (iterator.hasNext()) {
                Type t = (Type) iterator.next();
                List<Subscription> list = map.get(t);

                for (Subscription subscription : list) {
                    subscription.getEvent();
                }
            }
        }
        clearMap(map);

    }

    public final void clearAll() {
        clearMap(subscriptionsByType);
        clearMap(stickyByType);
    }

    /**
     * 反订阅
     */
    public void unregister(Object subscriber) {
        removeSubscribers(subscriber, subscriptionsByType);
        removeSubscribers(subscriber, stickyByType);
        clearAll();
    }

    /**
     * 内部订阅类
     */
    public class Subscription {
        public Event event;

        public Event getEvent() {
            return event;
        }
    }
}
