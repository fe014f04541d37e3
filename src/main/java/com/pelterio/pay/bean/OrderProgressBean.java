/*
 * Holds a list of progress entries; each entry carries a message, a sales order number, a factory
 * id and two display flags.
 */
package com.pelterio.pay.bean;

import java.util.ArrayList;

public class OrderProgressBean {
    private ArrayList<OrderProgressSecondBean> orderMessage;

    public ArrayList<OrderProgressSecondBean> getOrderMessage() {
        return orderMessage;
    }

    public void setOrderMessage(ArrayList<OrderProgressSecondBean> orderMessage) {
        this.orderMessage = orderMessage;
    }

    /**
     * Inner, not static: creating an entry needs an enclosing OrderProgressBean, as in outer.new
     * OrderProgressSecondBean(), and each entry keeps a reference to that outer object.
     */
    public class OrderProgressSecondBean {
        private String message;
        private String salesOrderNo;
        private String factoryId;
        /**
         * Both boolean flags default to false; their accessors follow the is/set pattern, so the
         * bean property names are in and showLine.
         */
        private boolean isIn;
        private boolean isShowLine;

        public boolean isShowLine() {
            return isShowLine;
        }

        public void setShowLine(boolean showLine) {
            isShowLine = showLine;
        }

        public boolean isIn() {
            return isIn;
        }

        public void setIn(boolean in) {
            isIn = in;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getFactoryId() {
            return factoryId;
        }

        public void setFactoryId(String factoryId) {
            this.factoryId = factoryId;
        }

        public String getSalesOrderNo() {
            return salesOrderNo;
        }

        public void setSalesOrderNo(String salesOrderNo) {
            this.salesOrderNo = salesOrderNo;
        }
    }
}
