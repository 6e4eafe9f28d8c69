/*
 * Holds one order-detail reply as a tree of objects. The outer level carries a status number and a
 * message, and its result carries a code, a message, an order part and a pay part. Every level is
 * Serializable, so the whole tree can be serialized together. Nothing here creates nested objects
 * on demand: getResult, getOrderInfo and getPayInfo return null until the matching setter has
 * stored an object.
 */
package com.m1905.micro.reserve.dao;

import java.io.Serializable;

public class OrderDetail implements Serializable {
    private String message = "";
    /**
     * Starts at -1, so a status check on a freshly built object sees -1 rather than 0.
     */
    private int res = -1;
    /**
     * Has no initializer, so it is null on a new object. Callers must check it before reading
     * order or pay data through it.
     */
    private ResultEntity result;

    public String getMessage() {
        return this.message;
    }

    public int getRes() {
        return this.res;
    }

    public ResultEntity getResult() {
        return this.result;
    }

    public void setMessage(String msg) {
        this.message = msg;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    /**
     * This is the middle level of the tree. code starts at -1 and message at "", so both read as
     * defined values before they are set, while orderInfo and payInfo start as null.
     */
    public static class ResultEntity implements Serializable {
        private int code = -1;
        private String message = "";
        private OrderInfoEntity orderInfo;
        private PayInfoEntity payInfo;

        /**
         * Holds the order part. Its text fields default to "" and stay non-null unless a setter
         * passes null. Its int fields (times, amounts, status flags) default to 0.
         */
        public static class OrderInfoEntity implements Serializable {
            private String cinema_addr = "";
            private String cinema_image = "";
            private String cinema_name = "";
            private String cinema_order_sn = "";
            private String cinema_tel = "";
            /**
             * end_time and start_time are int here, but OrderInfo holds the same-named fields as
             * long. Copying from OrderInfo into these fields therefore needs an explicit narrowing
             * cast, which would wrap any value above 2147483647.
             */
            private int end_time;
            private String hall_name = "";
            private String host_name = "";
            private String net_order_sn = "";
            /**
             * order_money and pay_money are int here, but OrderInfo holds them as float. Casting a
             * float such as 9.5 into these fields truncates it to 9.
             */
            private int order_money;
            private int pay_money;
            /**
             * pay_status and refundable are plain ints that default to 0. Nothing in this class
             * restricts them to particular values.
             */
            private int pay_status;
            private int refundable;
            private int start_time;

            public String getCinema_addr() {
                return this.cinema_addr;
            }

            public String getCinema_image() {
                return this.cinema_image;
            }

            public String getCinema_name() {
                return this.cinema_name;
            }

            public String getCinema_order_sn() {
                return this.cinema_order_sn;
            }

            public String getCinema_tel() {
                return this.cinema_tel;
            }

            public int getEnd_time() {
                return this.end_time;
            }

            public String getHall_name() {
                return this.hall_name;
            }

            public String getHost_name() {
                return this.host_name;
            }

            public String getNet_order_sn() {
                return this.net_order_sn;
            }

            public int getOrder_money() {
                return this.order_money;
            }

            public int getPay_money() {
                return this.pay_money;
            }

            public int getPay_status() {
                return this.pay_status;
            }

            public int getRefundable() {
                return this.refundable;
            }

            public int getStart_time() {
                return this.start_time;
            }

            public void setCinema_addr(String addr) {
                this.cinema_addr = addr;
            }

            public void setCinema_image(String image) {
                this.cinema_image = image;
            }

            public void setCinema_name(String name) {
                this.cinema_name = name;
            }

            public void setCinema_order_sn(String cinema_order_sn) {
                this.cinema_order_sn = cinema_order_sn;
            }

            public void setCinema_tel(String cinema_tel) {
                this.cinema_tel = cinema_tel;
            }

            public void setEnd_time(int end_time) {
                this.end_time = end_time;
            }

            public void setHall_name(String hall_name) {
                this.hall_name = hall_name;
            }

            public void setHost_name(String host_name) {
                this.host_name = host_name;
            }

            public void setNet_order_sn(String net_order_sn) {
                this.net_order_sn = net_order_sn;
            }

            public void setOrder_money(int order_money) {
                this.order_money = order_money;
            }

            public void setPay_money(int pay_money) {
                this.pay_money = pay_money;
            }

            public void setPay_status(int pay_status) {
                this.pay_status = pay_status;
            }

            public void setRefundable(int refundable) {
                this.refundable = refundable;
            }

            public void setStart_time(int start_time) {
                this.start_time = start_time;
            }
        }

        /**
         * Holds the pay part: five ints that default to 0 and two strings that default to "".
         * Compared with PayInfo, it has no alipay, coupon code, need-pay or vipcard pay-money
         * fields, and its coupon_discount and vipcard_amount are int rather than float.
         */
        public static class PayInfoEntity implements Serializable {
            private int coupon_avaliable;
            private int coupon_discount;
            private int vipcard_amount;
            private int vipcard_avaliable;
            private int wx_avaliable;
            /**
             * vip_paymoney is stored as a string while the other amounts here are ints, so
             * arithmetic needs parsing first. Parsing the default "" with Integer.parseInt or
             * Float.parseFloat throws NumberFormatException.
             */
            private String vip_paymoney = "";
            private String vipcard_id = "";

            public int getCoupon_avaliable() {
                return this.coupon_avaliable;
            }

            public int getCoupon_discount() {
                return this.coupon_discount;
            }

            public String getVip_paymoney() {
                return this.vip_paymoney;
            }

            public int getVipcard_amount() {
                return this.vipcard_amount;
            }

            public int getVipcard_avaliable() {
                return this.vipcard_avaliable;
            }

            public String getVipcard_id() {
                return this.vipcard_id;
            }

            public int getWx_avaliable() {
                return this.wx_avaliable;
            }

            public void setCoupon_avaliable(int coupon_avaliable) {
                this.coupon_avaliable = coupon_avaliable;
            }

            public void setCoupon_discount(int coupon_discount) {
                this.coupon_discount = coupon_discount;
            }

            public void setVip_paymoney(String vip_paymoney) {
                this.vip_paymoney = vip_paymoney;
            }

            public void setVipcard_amount(int vipcard_amount) {
                this.vipcard_amount = vipcard_amount;
            }

            public void setVipcard_avaliable(int vipcard_avaliable) {
                this.vipcard_avaliable = vipcard_avaliable;
            }

            public void setVipcard_id(String vipcard_id) {
                this.vipcard_id = vipcard_id;
            }

            public void setWx_avaliable(int wx_avaliable) {
                this.wx_avaliable = wx_avaliable;
            }
        }

        /**
         * Returns -1 until setCode has been called.
         */
        public int getCode() {
            return this.code;
        }

        public String getMessage() {
            return this.message;
        }

        /**
         * Returns null until setOrderInfo has stored an object, since nothing here creates one.
         */
        public OrderInfoEntity getOrderInfo() {
            return this.orderInfo;
        }

        public PayInfoEntity getPayInfo() {
            return this.payInfo;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setOrderInfo(OrderInfoEntity orderInfo) {
            this.orderInfo = orderInfo;
        }

        public void setPayInfo(PayInfoEntity payInfo) {
            this.payInfo = payInfo;
        }
    }
}
