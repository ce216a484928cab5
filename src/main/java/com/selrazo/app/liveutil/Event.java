/*
 * EventBus event types: LiveListEvent carries a page of live-list data or a failed request, and
 * SerOrderEvent carries either a refresh code or a list of TestItemsBean.
 */
package com.selrazo.app.liveutil;

import com.selrazo.app.bean.TestItemsBean;

import java.util.List;

import okhttp3.Call;

/**
 * EventBus 事件类型
 */
public class Event {

    public static class BaseEvent {

        public BaseEvent() {
        }

        public BaseEvent(Call call, Exception e) {

        }
    }

    public static class LiveListEvent extends BaseEvent {

        public boolean isNext;
        public LiveDataBean liveDataBean;

        /**
         * Failure form: liveDataBean stays null and isNext stays false.
         */
        public LiveListEvent(Call call, Exception e, String errorMsg) {
            super(call, e);
        }

        public LiveListEvent(LiveDataBean liveDataBean, int total, boolean next, String s) {
            this.liveDataBean = liveDataBean;
            this.isNext = next;
        }

    }

    public static class SerOrderEvent extends BaseEvent {
        /**
         * Stays -1 when the event is built from a list, so receivers can tell the two kinds apart;
         * testItemsList stays null for the refresh kind.
         */
        public int refresh = -1;
        public List<TestItemsBean> testItemsList;

        public SerOrderEvent(int refresh) {
            this.refresh = refresh;
        }

        public SerOrderEvent(List<TestItemsBean> testItemsList) {
            this.testItemsList = testItemsList;
        }

    }
}
