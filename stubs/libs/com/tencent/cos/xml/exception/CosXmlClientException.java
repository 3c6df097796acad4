// Stand-in for Tencent COS's com.tencent.cos.xml.exception.CosXmlClientException (a failure on the client side, e.g. no network or no file).
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {
    private static final long serialVersionUID = 1L;

    public final int errorCode;

    public CosXmlClientException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
