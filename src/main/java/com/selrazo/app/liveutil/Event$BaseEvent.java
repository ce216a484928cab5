package com.selrazo.app.liveutil;

import okhttp3.Call;

/**
 * Common parent of the event types here; holds no state itself.
 */
public class Event$BaseEvent {

        public Event$BaseEvent() {
        }

        public Event$BaseEvent(Call call, Exception e) {

        }
    }
