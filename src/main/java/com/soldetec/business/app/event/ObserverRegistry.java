/*
 * Keeps a process-wide list of Listener objects behind a lazily created singleton; adding ignores
 * null and duplicates, and removing ignores null and listeners not in the list.
 */
package com.soldetec.business.app.event;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 观察者管理
 */
public class ObserverRegistry {

    private static ObserverRegistry instance;

    public interface Listener {
    }

    public static ObserverRegistry getInstance() {
        if (instance == null) {
            synchronized (ObserverRegistry.class) {
                if (instance == null) {
                    instance = new ObserverRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * A copy-on-write list lets iteration run alongside adds and removes without a
     * ConcurrentModificationException.
     */
    private CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    private ObserverRegistry() {
    }

    /**
     * 添加事件监听
     */
    public void addListener(Listener listener) {
        // Each listener object is registered at most once, so a second add of the same object
        // changes nothing.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 移出事件监听
     */
    public void removeListener(Listener listener) {
        if (listener != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

}
