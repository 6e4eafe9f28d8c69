/*
 * Holds the raw string and a status that stays null until parseResult() is called.
 */
package com.m1905.micro.reserve.pay;

/**
 * The Alipay SDK's answer string, "resultStatus={9000};memo={...};result={...}"; parseResult()
 * reads the status out of it.
 */
public class PayResult {
    private final String rawResult;
    private String resultStatus;

    public PayResult(String rawResult) {
        this.rawResult = rawResult;
    }

    /**
     * Splits on ';' and takes what lies between "resultStatus={" and the closing '}', so
     * "resultStatus={9000};memo={}" gives "9000"; a null or non-matching input leaves null.
     */
    public void parseResult() {
        if (rawResult == null) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus={") && part.endsWith("}")) {
                resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
