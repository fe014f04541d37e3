/*
 * Pairs one order record with one printing record. The outer class only holds the two nested
 * objects, each of which is a flat set of fields with plain getters and setters. The accessors
 * keep the snake_case field names, so getOrder_id gives bean-style tools a property named
 * order_id. Nothing links the two parts: the order's factory_id and the printing record's
 * factory_id are stored separately and never compared here.
 */
package com.pelterio.pay.bean;

public class HtmlOrderVo {

    /**
     * order and printing are null until their setters run, so readers must check each before use.
     */
    private OrderBean order;
    private PrintingBean printing;

    public OrderBean getOrder() {
        return order;
    }

    /**
     * setOrder keeps the given reference, so later changes to that OrderBean show through
     * getOrder.
     */
    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public PrintingBean getPrinting() {
        return printing;
    }

    public void setPrinting(PrintingBean printing) {
        this.printing = printing;
    }

    /**
     * Being static, it is built with a plain new OrderBean() and needs no enclosing HtmlOrderVo
     * instance.
     */
    public static class OrderBean {

        private int id;
        private int order_id;
        private int driver_id;
        private int factory_id;
        private String in_time;
        /**
         * tare_weight, gross_weight, weight and net_weight are separate ints, and nothing here
         * derives net_weight from gross minus tare. With gross 30000 and tare 10000, net_weight
         * still reads whatever was set, or 0 if it was never set.
         */
        private int tare_weight;
        private String load_time;
        private int gross_weight;
        /**
         * money is text, and so is capital, so arithmetic on either needs parsing first.
         */
        private String money;
        private String settle_time;
        /**
         * status and order_status are two separate ints; neither setter touches the other.
         */
        private int status;
        /**
         * out_time, delete_time, is_pay, pay_time, pay_money, load_end_time and fac_name are typed
         * Object, so each may hold any value type or null and must be checked before a cast.
         */
        private Object out_time;
        private int weight;
        /**
         * create_time and update_time are ints while in_time, load_time and settle_time are
         * strings, so the two groups of times are held in different forms and cannot be compared
         * directly.
         */
        private int create_time;
        private int update_time;
        private Object delete_time;
        /**
         * order_no and str_no are both strings beside the numeric id and order_id, so an order has
         * four identifying fields, kept independently.
         */
        private String order_no;
        private Object is_pay;
        private Object pay_time;
        private Object pay_money;
        /**
         * local_pk, like every int field, defaults to 0 when absent, so 0 cannot be told apart
         * from a missing value.
         */
        private int local_pk;
        private Object load_end_time;
        private int car_id;
        private String driver_name;
        /**
         * plate_number and driver_name are plain strings copied as given; car_id and driver_id
         * carry numeric ids, and nothing here checks that they agree.
         */
        private String plate_number;
        /**
         * is_order_check is an int rather than a boolean, so any value, not just 0 and 1, can be
         * stored.
         */
        private int is_order_check;
        private String str_no;
        private int stone_id;
        /**
         * pay_type is an int while is_pay is an Object, and the two are stored independently.
         */
        private int pay_type;
        private Object fac_name;
        private int order_status;
        private String stone_name;
        private int net_weight;
        private String customer_name;
        private String capital;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public int getDriver_id() {
            return driver_id;
        }

        public void setDriver_id(int driver_id) {
            this.driver_id = driver_id;
        }

        public int getFactory_id() {
            return factory_id;
        }

        public void setFactory_id(int factory_id) {
            this.factory_id = factory_id;
        }

        public String getIn_time() {
            return in_time;
        }

        public void setIn_time(String in_time) {
            this.in_time = in_time;
        }

        public int getTare_weight() {
            return tare_weight;
        }

        public void setTare_weight(int tare_weight) {
            this.tare_weight = tare_weight;
        }

        public String getLoad_time() {
            return load_time;
        }

        public void setLoad_time(String load_time) {
            this.load_time = load_time;
        }

        public int getGross_weight() {
            return gross_weight;
        }

        public void setGross_weight(int gross_weight) {
            this.gross_weight = gross_weight;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getSettle_time() {
            return settle_time;
        }

        public void setSettle_time(String settle_time) {
            this.settle_time = settle_time;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public Object getOut_time() {
            return out_time;
        }

        public void setOut_time(Object out_time) {
            this.out_time = out_time;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public int getCreate_time() {
            return create_time;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public int getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(int update_time) {
            this.update_time = update_time;
        }

        public Object getDelete_time() {
            return delete_time;
        }

        public void setDelete_time(Object delete_time) {
            this.delete_time = delete_time;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public Object getIs_pay() {
            return is_pay;
        }

        public void setIs_pay(Object is_pay) {
            this.is_pay = is_pay;
        }

        public Object getPay_time() {
            return pay_time;
        }

        public void setPay_time(Object pay_time) {
            this.pay_time = pay_time;
        }

        public Object getPay_money() {
            return pay_money;
        }

        public void setPay_money(Object pay_money) {
            this.pay_money = pay_money;
        }

        public int getLocal_pk() {
            return local_pk;
        }

        public void setLocal_pk(int local_pk) {
            this.local_pk = local_pk;
        }

        public Object getLoad_end_time() {
            return load_end_time;
        }

        public void setLoad_end_time(Object load_end_time) {
            this.load_end_time = load_end_time;
        }

        public int getCar_id() {
            return car_id;
        }

        public void setCar_id(int car_id) {
            this.car_id = car_id;
        }

        public String getDriver_name() {
            return driver_name;
        }

        public void setDriver_name(String driver_name) {
            this.driver_name = driver_name;
        }

        public String getPlate_number() {
            return plate_number;
        }

        public void setPlate_number(String plate_number) {
            this.plate_number = plate_number;
        }

        public int getIs_order_check() {
            return is_order_check;
        }

        public void setIs_order_check(int is_order_check) {
            this.is_order_check = is_order_check;
        }

        public String getStr_no() {
            return str_no;
        }

        public void setStr_no(String str_no) {
            this.str_no = str_no;
        }

        public int getStone_id() {
            return stone_id;
        }

        public void setStone_id(int stone_id) {
            this.stone_id = stone_id;
        }

        public int getPay_type() {
            return pay_type;
        }

        public void setPay_type(int pay_type) {
            this.pay_type = pay_type;
        }

        public Object getFac_name() {
            return fac_name;
        }

        public void setFac_name(Object fac_name) {
            this.fac_name = fac_name;
        }

        public int getOrder_status() {
            return order_status;
        }

        public void setOrder_status(int order_status) {
            this.order_status = order_status;
        }

        public String getStone_name() {
            return stone_name;
        }

        public void setStone_name(String stone_name) {
            this.stone_name = stone_name;
        }

        public int getNet_weight() {
            return net_weight;
        }

        public void setNet_weight(int net_weight) {
            this.net_weight = net_weight;
        }

        public String getCustomer_name() {
            return customer_name;
        }

        public void setCustomer_name(String customer_name) {
            this.customer_name = customer_name;
        }

        public String getCapital() {
            return capital;
        }

        public void setCapital(String capital) {
            this.capital = capital;
        }
    }

    /**
     * Static like OrderBean; it holds one print template as text with its own id, its own factory
     * id and an Object-typed create_time that may be null, unlike the int create_time of
     * OrderBean.
     */
    public static class PrintingBean {

        private int id;
        /**
         * template is stored as given, with no parsing or checking in this class.
         */
        private String template;
        private int factory_id;
        private Object create_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTemplate() {
            return template;
        }

        public void setTemplate(String template) {
            this.template = template;
        }

        public int getFactory_id() {
            return factory_id;
        }

        public void setFactory_id(int factory_id) {
            this.factory_id = factory_id;
        }

        public Object getCreate_time() {
            return create_time;
        }

        public void setCreate_time(Object create_time) {
            this.create_time = create_time;
        }
    }
}
