/*
 * Groups a message code, a message, an order, a result and a total_money string for a GConsume
 * response.
 */
package com.m1905.micro.reserve.dao;

public class GConsume$DataEntity {

    /**
     * msgCode defaults to 0 and the other fields to null; none of them is created eagerly.
     */
    private int msgCode;
    private String message;
    /**
     * order and result may both be null, so code reading getOrder().getMoney() or any getResult()
     * field must check them first.
     */
    private GConsume$DataEntity$OrderEntity order;
    private GConsume$DataEntity$ResultEntity result;
    private String total_money;

    public String getMessage() {
        return message;
    }

    public int getMsgCode() {
        return msgCode;
    }

    public GConsume$DataEntity$OrderEntity getOrder() {
        return order;
    }

    public GConsume$DataEntity$ResultEntity getResult() {
        return result;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsgCode(int msgCode) {
        this.msgCode = msgCode;
    }

    public void setOrder(GConsume$DataEntity$OrderEntity order) {
        this.order = order;
    }

    public void setResult(GConsume$DataEntity$ResultEntity result) {
        this.result = result;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }
}
