package com.selrazo.app.liveutil;

import okhttp3.Call;

public class Event$LiveListEvent extends Event$BaseEvent {

        /**
         * Set from the next flag of the success constructor.
         */
        public boolean isNext;
        public LiveDataBean liveDataBean;

        /**
         * Failure case: liveDataBean stays null and isNext false, so check for null first.
         */
        public Event$LiveListEvent(Call call, Exception e, String errorMsg) {
            super(call, e);
        }

        public Event$LiveListEvent(LiveDataBean liveDataBean, int total, boolean next, String s) {
            this.liveDataBean = liveDataBean;
            this.isNext = next;
        }

    }
