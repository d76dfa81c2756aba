/*
 * Broadcasts app-wide events to java.util.Observer instances: both postEvent overloads wrap a
 * code, and optionally data, in a NotifyMsgEntity and pass it to dispatchEvent, which notifies
 * observers from a Runnable posted through MainHandler. Posters and observers must share the
 * lazily created getInstance object to see the same events.
 */
package com.soldetec.business.app.event;

import com.soldetec.business.app.model.NotifyMsgEntity;
import com.soldetec.lib.common.util.MainHandler;

import java.util.Observable;

/**
 * 全局通知中心，用于向外广播
 */
public class EventDispatcher extends Observable {
    private static EventDispatcher instance;

    public static EventDispatcher getInstance() {
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) {
                    instance = new EventDispatcher();
                }
            }
        }
        return instance;
    }

    private EventDispatcher() {

    }

    /**
     * 发送一个简单事件（不带数据）
     */
    public void postEvent(int code) {
        NotifyMsgEntity message = new NotifyMsgEntity();
        message.setCode(code);
        dispatchEvent(message);
    }

    /**
     * 发送一个数据事件
     */
    public void postEvent(int code, Object data) {
        NotifyMsgEntity message = new NotifyMsgEntity();
        message.setCode(code);
        message.setData(data);
        dispatchEvent(message);
    }

    /**
     * 派发事件
     */
    public void dispatchEvent(final NotifyMsgEntity message) {
        // Observers are told inside the posted Runnable, not during the call, so postEvent can
        // return before any observer runs.
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                // notifyObservers does nothing unless the changed flag is set, and it clears the
                // flag afterwards, so every dispatch must set it again.
                setChanged();
                notifyObservers(message);
            }
        });
    }
}
