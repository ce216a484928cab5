package com.selrazo.app.liveutil;

import com.selrazo.app.bean.TestItemsBean;

import java.util.List;

public class Event$SerOrderEvent extends Event$BaseEvent {
        /**
         * Stays -1 when built from a list; the list stays null when built from refresh.
         */
        public int refresh = -1;
        public List<TestItemsBean> testItemsList;

        public Event$SerOrderEvent(int refresh) {
            this.refresh = refresh;
        }

        public Event$SerOrderEvent(List<TestItemsBean> testItemsList) {
            this.testItemsList = testItemsList;
        }

    }
