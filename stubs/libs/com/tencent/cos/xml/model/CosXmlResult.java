// Stand-in for Tencent COS's com.tencent.cos.xml.model.CosXmlResult (base of every result).
package com.tencent.cos.xml.model;

public class CosXmlResult {
    /** Address of the object the request concerned, if any. */
    public String accessUrl;
}
