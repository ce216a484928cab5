/*
 * Holds one goods attribute as three strings (id, name, value), exposed both as public fields and
 * through getters and setters that read and write those same fields.
 */
package com.selrazo.app.bean;

import java.io.Serializable;

public class SerGoodsAttrBean implements Serializable {
    public String id;
    public String name;
    public String value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
