/*
 * Holds an address, a contact name and a contact phone in one nested DataBean, each a String
 * reached through plain getters and setters.
 */
package com.selrazo.app.bean.formatbean;

public class SerCustomerBean {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * All three fields start null; nothing here validates the phone format or trims input.
     */
    public static class DataBean {
        public String address;
        public String contacts;
        public String contactsPhone;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getContacts() {
            return contacts;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public String getContactsPhone() {
            return contactsPhone;
        }

        public void setContactsPhone(String contactsPhone) {
            this.contactsPhone = contactsPhone;
        }
    }
}
