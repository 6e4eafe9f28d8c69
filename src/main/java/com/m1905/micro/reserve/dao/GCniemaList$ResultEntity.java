/*
 * Holds a result code, a message and the cinemas block of a GCniemaList response.
 */
package com.m1905.micro.reserve.dao;

public class GCniemaList$ResultEntity {

    /**
     * code starts at -1 and cinemas is pre-built, so getCinemas() returns a non-null object unless
     * setCinemas(null) is called.
     */
    private int code = -1;
    private String message = "";
    private GCniemaList$ResultEntity$CinemasEntity cinemas = new GCniemaList$ResultEntity$CinemasEntity();

    public GCniemaList$ResultEntity$CinemasEntity getCinemas() {
        return cinemas;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setCinemas(GCniemaList$ResultEntity$CinemasEntity cinemas) {
        this.cinemas = cinemas;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
