/*
 * Models a response that holds the inherited code and msg plus a list of label-value pairs.
 */
package com.selrazo.app.bean;

import java.util.List;

public class AgreementBean extends BaseBean {
    public List<AgreementDataBean> data;

    public List<AgreementDataBean> getData() {
        return data;
    }

    public void setData(List<AgreementDataBean> data) {
        this.data = data;
    }

    /**
     * One label-value pair; both are plain Strings and stay null when the response omits them.
     */
    public static class AgreementDataBean {
        public String label;
        public String value;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
