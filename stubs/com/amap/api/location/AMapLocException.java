// Stand-in for the AMap location SDK's com.amap.api.location.core.AMapLocException-style error of a
// fix (the AMap SDK is not served by any registry here): error code 0 means a position was found.
package com.amap.api.location;

public class AMapLocException extends Exception {
    public static final int ERROR_CODE_NONE = 0;
    /** No position could be found (no test position was set). */
    public static final int ERROR_CODE_UNKNOWN = 30;

    private final int errorCode;

    public AMapLocException() {
        this(ERROR_CODE_NONE, "success");
    }

    public AMapLocException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
