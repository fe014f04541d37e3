/*
 * Holds one user's profile data: identity and role flags, ids, names, an avatar, account linkage
 * values, an access token, a membership-level object and a nested account record. MemberLevelBean
 * is an inner class tied to a UserVo instance, while AccountInfoBean is static and stands on its
 * own. Every accessor only stores or returns its field, and the class computes and checks nothing,
 * so null and default values pass straight through to callers.
 */
package com.pelterio.pay.bean;

public class UserVo {

    /**
     * Because identity is an Integer rather than an int, it is null when never set, and unboxing
     * it into an int then throws NullPointerException.
     */
    private Integer identity;  //是否实名认证 0 否 1 是

    /**
     * Null until setMemberLevel is called, so callers must check it before reading any membership
     * field.
     */
    private MemberLevelBean memberLevel;

    /**
     * As a non-static inner class, each MemberLevelBean holds a hidden reference to an enclosing
     * UserVo, so it must be created as user.new MemberLevelBean() and not with a plain new from
     * static code.
     */
    public class MemberLevelBean {
        /**
         * orderStatistics : 1
         * phoneBillDiscount : 16
         * memberTypeName :
         * childAccount : 1
         * bindingCar : 1
         * configInfoId : 1
         * bindingCustomer : 1
         * moneyStatistics : 2
         */
        private String orderStatistics; //客户年度订单金额统计 0 关闭  1开启
        /**
         * Both statistics switches are Strings, so callers compare text such as "0" and "1" rather
         * than numbers.
         */
        private String moneyStatistics; //客户年度订单数量统计  0 关闭  1 开启
        /**
         * Held as a double, so a check against 0 is exact only for an unset field or a value of
         * exactly 0.0.
         */
        private double phoneBillDiscount; //手机话费充值折扣  不为0 会员
        /**
         * bindingCar and bindingCustomer are ints that read 0 when unset, which is the "not bound"
         * value in their notes, so a missing value looks the same as "not bound".
         */
        private int bindingCar; //车辆绑定权益  0 未绑定 1 绑定
        private int bindingCustomer;  //是否绑定了客户  0 否 1 是
        private String memberTypeName; //会员等级  “”
        private String childAccount; //子账户  0 关闭 1 开启
        /**
         * No meaning is given for configInfoId; it is an int and reads 0 when unset.
         */
        private int configInfoId;

        /**
         * The accessors come in a different order from the fields, but each pair still reads and
         * writes only its own field.
         */
        public int getConfigInfoId() {
            return configInfoId;
        }

        public void setConfigInfoId(int configInfoId) {
            this.configInfoId = configInfoId;
        }

        public String getOrderStatistics() {
            return orderStatistics;
        }

        public void setOrderStatistics(String orderStatistics) {
            this.orderStatistics = orderStatistics;
        }

        public String getMoneyStatistics() {
            return moneyStatistics;
        }

        public void setMoneyStatistics(String moneyStatistics) {
            this.moneyStatistics = moneyStatistics;
        }

        public double getPhoneBillDiscount() {
            return phoneBillDiscount;
        }

        public void setPhoneBillDiscount(double phoneBillDiscount) {
            this.phoneBillDiscount = phoneBillDiscount;
        }

        public int getBindingCar() {
            return bindingCar;
        }

        public void setBindingCar(int bindingCar) {
            this.bindingCar = bindingCar;
        }

        public int getBindingCustomer() {
            return bindingCustomer;
        }

        public void setBindingCustomer(int bindingCustomer) {
            this.bindingCustomer = bindingCustomer;
        }

        public String getMemberTypeName() {
            return memberTypeName;
        }

        public void setMemberTypeName(String memberTypeName) {
            this.memberTypeName = memberTypeName;
        }

        public String getChildAccount() {
            return childAccount;
        }

        public void setChildAccount(String childAccount) {
            this.childAccount = childAccount;
        }
    }

    /**
     * Returns the boxed value, so a null passes unchanged to callers.
     */
    public Integer getIdentity() {
        return identity;
    }

    public void setIdentity(Integer identity) {
        this.identity = identity;
    }

    public MemberLevelBean getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(MemberLevelBean memberLevel) {
        this.memberLevel = memberLevel;
    }

    /**
     * The token is returned exactly as set; nothing here expires, checks or clears it.
     */
    private String access_token;
    /**
     * select is a boolean that defaults to false and is independent of every other field, so it
     * changes only through explicit setSelect calls.
     */
    private boolean select;
    private String my;
    private int id;
    /**
     * username and user_name are separate fields with separate accessors, so setting one leaves
     * the other unchanged.
     */
    private String username;
    private String user_name;
    private String head_img;
    /**
     * is_driver and is_ident are ints that read 0 when unset; is_ident is stored apart from
     * identity above, so the two can hold different values.
     */
    private int is_driver;
    private String create_time;
    private String jg_password;
    /**
     * factory_id is an int here, whereas AccountInfoBean.factoryId is an Object, so the two are
     * read in different ways.
     */
    private int factory_id;
    private String jg_account;
    private int is_ident;
    private String weixin_id;
    /**
     * forum_uid and manager_uid are plain ints that read 0 when unset.
     */
    private int forum_uid;
    private int manager_uid;
    private String user_no;
    /**
     * Null until set; it holds the nested account record defined below.
     */
    private AccountInfoBean account_info;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getMy() {
        return my;
    }

    public void setMy(String my) {
        this.my = my;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public int getIs_driver() {
        return is_driver;
    }

    public void setIs_driver(int is_driver) {
        this.is_driver = is_driver;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getJg_password() {
        return jg_password;
    }

    public void setJg_password(String jg_password) {
        this.jg_password = jg_password;
    }

    public int getFactory_id() {
        return factory_id;
    }

    public void setFactory_id(int factory_id) {
        this.factory_id = factory_id;
    }

    public String getJg_account() {
        return jg_account;
    }

    public void setJg_account(String jg_account) {
        this.jg_account = jg_account;
    }

    public int getIs_ident() {
        return is_ident;
    }

    public void setIs_ident(int is_ident) {
        this.is_ident = is_ident;
    }

    public String getWeixin_id() {
        return weixin_id;
    }

    public void setWeixin_id(String weixin_id) {
        this.weixin_id = weixin_id;
    }

    public int getForum_uid() {
        return forum_uid;
    }

    public void setForum_uid(int forum_uid) {
        this.forum_uid = forum_uid;
    }

    public int getManager_uid() {
        return manager_uid;
    }

    public void setManager_uid(int manager_uid) {
        this.manager_uid = manager_uid;
    }

    public String getUser_no() {
        return user_no;
    }

    public void setUser_no(String user_no) {
        this.user_no = user_no;
    }

    public AccountInfoBean getAccount_info() {
        return account_info;
    }

    public void setAccount_info(AccountInfoBean account_info) {
        this.account_info = account_info;
    }

    /**
     * As a static nested class, it can be created without a UserVo. It mirrors ZJAccountVo in
     * camelCase, except that userId is a String here and money and user_type have no counterpart.
     */
    public static class AccountInfoBean {
        private String userId;

        private String srlPtnsrl;


        /**
         * Typed as Object, so a reader must check its runtime type before using it.
         */
        private Object factoryId;

        /**
         * The cltacc and clt strings are held exactly as given; nothing checks their format or
         * length.
         */
        private String cltaccCltno;

        private String cltaccCltnm;

        private String cltNm;

        private String cltCdno;

        private String cltaccSubno;

        private String cltMobno;

        private String createTime;

        private String cltaccBnkeid;

        private String cltaccOpenbknm;

        private String cltaccOpenbkcd;

        private String cltaccAcctcd;

        private String cltaccCltpid;

        private String srlPlatsrl;

        /**
         * balance is text, so any arithmetic needs a parse that handles null or non-numeric
         * values.
         */
        private String balance;


        public String getSrlPtnsrl() {
            return srlPtnsrl;
        }

        public void setSrlPtnsrl(String srlPtnsrl) {
            this.srlPtnsrl = srlPtnsrl;
        }

        public Object getFactoryId() {
            return factoryId;
        }

        public void setFactoryId(Object factoryId) {
            this.factoryId = factoryId;
        }

        public String getCltaccCltno() {
            return cltaccCltno;
        }

        public void setCltaccCltno(String cltaccCltno) {
            this.cltaccCltno = cltaccCltno;
        }

        public String getCltaccCltnm() {
            return cltaccCltnm;
        }

        public void setCltaccCltnm(String cltaccCltnm) {
            this.cltaccCltnm = cltaccCltnm;
        }

        public String getCltNm() {
            return cltNm;
        }

        public void setCltNm(String cltNm) {
            this.cltNm = cltNm;
        }

        public String getCltCdno() {
            return cltCdno;
        }

        public void setCltCdno(String cltCdno) {
            this.cltCdno = cltCdno;
        }

        public String getCltaccSubno() {
            return cltaccSubno;
        }

        public void setCltaccSubno(String cltaccSubno) {
            this.cltaccSubno = cltaccSubno;
        }

        public String getCltMobno() {
            return cltMobno;
        }

        public void setCltMobno(String cltMobno) {
            this.cltMobno = cltMobno;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getCltaccBnkeid() {
            return cltaccBnkeid;
        }

        public void setCltaccBnkeid(String cltaccBnkeid) {
            this.cltaccBnkeid = cltaccBnkeid;
        }

        public String getCltaccOpenbknm() {
            return cltaccOpenbknm;
        }

        public void setCltaccOpenbknm(String cltaccOpenbknm) {
            this.cltaccOpenbknm = cltaccOpenbknm;
        }

        public String getCltaccOpenbkcd() {
            return cltaccOpenbkcd;
        }

        public void setCltaccOpenbkcd(String cltaccOpenbkcd) {
            this.cltaccOpenbkcd = cltaccOpenbkcd;
        }

        public String getCltaccAcctcd() {
            return cltaccAcctcd;
        }

        public void setCltaccAcctcd(String cltaccAcctcd) {
            this.cltaccAcctcd = cltaccAcctcd;
        }

        public String getCltaccCltpid() {
            return cltaccCltpid;
        }

        public void setCltaccCltpid(String cltaccCltpid) {
            this.cltaccCltpid = cltaccCltpid;
        }

        public String getSrlPlatsrl() {
            return srlPlatsrl;
        }

        public void setSrlPlatsrl(String srlPlatsrl) {
            this.srlPlatsrl = srlPlatsrl;
        }

        /**
         * The userId and balance accessors sit after the others but, like them, only store and
         * return their own fields.
         */
        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }
    }
}
