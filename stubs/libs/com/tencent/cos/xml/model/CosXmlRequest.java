// Stand-in for Tencent COS's com.tencent.cos.xml.model.CosXmlRequest (base of every request).
package com.tencent.cos.xml.model;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class CosXmlRequest {
    private Set<String> signParams = Collections.emptySet();
    private Set<String> signHeaders = Collections.emptySet();

    /**
     * Names of the query parameters and headers to include in the request's signature (null for
     * none). Uploads sign their Host header; the bucket list is read from the app's settings, so
     * no request is sent for it.
     */
    public void setSignParamsAndHeaders(Set<String> params, Set<String> headers) {
        // The sets are stored, but signing here always covers only the Host header; the SDK signs
        // exactly the parameters and headers named in them.
        signParams = params == null ? Collections.emptySet() : new HashSet<>(params);
        signHeaders = headers == null ? Collections.emptySet() : new HashSet<>(headers);
    }
}
