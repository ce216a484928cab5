/*
 * Holds three counters as text, exposed both as public fields and through matching getters and
 * setters; it implements Serializable, and all of its fields are Strings.
 */
package com.selrazo.app.bean;

import java.io.Serializable;

public class LaunchStatisticsBean implements Serializable {

    /**
     * All three counts are Strings, not numbers, so callers must parse them before any arithmetic,
     * and each is null until set.
     */
    public String attentionCount;
    public String participateInCount;
    public String productCount;

    public String getAttentionCount() {
        return attentionCount;
    }

    public void setAttentionCount(String attentionCount) {
        this.attentionCount = attentionCount;
    }

    public String getParticipateInCount() {
        return participateInCount;
    }

    public void setParticipateInCount(String participateInCount) {
        this.participateInCount = participateInCount;
    }

    public String getProductCount() {
        return productCount;
    }

    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }
}
