/*
 * Keeps one process-wide observer list, created lazily under a lock. The list is copy-on-write, so
 * it can be iterated while observers are added or cleared. add skips null and any observer already
 * present.
 */
package com.rt.printerlibrary.observer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The observers the drivers tell of connection changes and received bytes.
 */
public class PrinterObserverManager {
    private static PrinterObserverManager instance;
    private final List<PosObserver> observers = new CopyOnWriteArrayList<>();

    public static synchronized PrinterObserverManager getInstance() {
        if (instance == null) instance = new PrinterObserverManager();
        return instance;
    }

    public void add(PosObserver observer) {
        if (observer != null && !observers.contains(observer)) observers.add(observer);
    }

    public void clear() {
        observers.clear();
    }

    public List<PosObserver> getObservers() {
        return observers;
    }
}
