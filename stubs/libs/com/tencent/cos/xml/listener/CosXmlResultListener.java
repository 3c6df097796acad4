// Stand-in for Tencent COS's com.tencent.cos.xml.listener.CosXmlResultListener.
package com.tencent.cos.xml.listener;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

/**
 * In this stub onFail always gets both exceptions, whereas the SDK passes one and leaves the other
 * null, so a check on which one is null always finds the client exception set here.
 */
public interface CosXmlResultListener {
    void onSuccess(CosXmlRequest request, CosXmlResult result);

    /** Both exceptions are given: the client one says what failed, the service one what the server answered (status 0 if unreached). */
    void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException);
}
