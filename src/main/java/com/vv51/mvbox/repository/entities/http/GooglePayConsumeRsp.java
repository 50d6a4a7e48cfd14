/*
 * Holds the result of a purchase-consume call: the item id, an order count and a client result
 * code, from which it derives two flags.
 */
package com.vv51.mvbox.repository.entities.http;

public class GooglePayConsumeRsp extends Rsp {

    private String payItemID;

    private int payOrderNum;

    private int clientReslut;

    public int getClientReslut() {
        return clientReslut;
    }

    public String getPayItemID() {
        return payItemID;
    }

    public int getPayOrderNum() {
        return payOrderNum;
    }

    /**
     * Needs both the inherited success check and clientReslut equal to 1, so a successful response
     * with clientReslut 0 is still not a consumed purchase.
     */
    public boolean isConsumeSuccess() {
        return isSuccess() && clientReslut == 1;
    }

    /**
     * True only when payOrderNum is 0; any other count means the purchase is not new.
     */
    public boolean isNewPurchase() {
        return payOrderNum == 0;
    }

    public void setClientReslut(int clientReslut) {
        this.clientReslut = clientReslut;
    }

    public void setPayItemID(String payItemID) {
        this.payItemID = payItemID;
    }

    public void setPayOrderNum(int payOrderNum) {
        this.payOrderNum = payOrderNum;
    }
}
