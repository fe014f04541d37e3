/*
 * Pairs a factory name with its id, both text. The constructor sets both and the setters allow
 * later change; declaring this constructor leaves the class with no no-argument constructor.
 */
package com.pelterio.pay.bean;

public class OrderFactoryBean {
    private String fname;
    private String factory_id;

    public OrderFactoryBean(String fname, String factory_id) {
        this.fname = fname;
        this.factory_id = factory_id;
    }

    public String getFname() {
        return fname;
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getFactory_id() {
        return factory_id;
    }

    public void setFactory_id(String factory_id) {
        this.factory_id = factory_id;
    }
}
