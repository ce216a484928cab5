/*
 * Passes add and remove through to the wrapped list, while isEmpty always reports true and poll
 * always returns null. A caller that drains by polling therefore sees nothing, and the wrapped
 * list keeps every item added through this proxy.
 */
package com.selrazo.app.utils;

import java.util.LinkedList;

/**
 * 替换 QueuedWork.sFinishers 的列表（见 Utils.spAnrDeal）：添加、删除仍作用于原列表，
 * 但对外总是空的，所以页面暂停、停止时 QueuedWork.waitToFinish 不会等待 SharedPreferences
 * 的 apply 写完，避免 ANR。
 */
public class ProxyFinishersList<T> extends LinkedList<T> {
    public final LinkedList<T> sFinishers;

    public ProxyFinishersList(LinkedList<T> sFinishers) {
        this.sFinishers = sFinishers;
    }

    @Override
    public boolean add(T t) {
        return sFinishers.add(t);
    }

    @Override
    public boolean remove(Object o) {
        return sFinishers.remove(o);
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public T poll() {
        return null;
    }
}
