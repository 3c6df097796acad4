// Stand-in for Tencent COS's com.tencent.cos.xml.exception.CosXmlServiceException (a request the storage server refused).
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
    private static final long serialVersionUID = 1L;

    /** HTTP status of the reply, or 0 when the server was not reached. */
    public final int statusCode;

    public CosXmlServiceException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }
}
