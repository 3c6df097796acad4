/*
 * Handles the reply to a bucket-list request sent by CosClient. On success it casts the result to
 * GetServiceResult, passes each bucket named ThirdPartyKeyManager.cosBuckets to block, then caches
 * the result on component. On failure it shows the client exception's message as a toast, using
 * the owner's context.
 */
package com.zalbetix.zj.cos

import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.model.service.GetServiceResult
import com.tencent.cos.xml.model.tag.ListAllMyBuckets.Bucket
import com.zalbetix.zj.showToast
import com.zalbetix.zj.utils.ThirdPartyKeyManager

internal class CheckServiceResultListener(
    private val owner: CosClient,
    private val component: CosClient,
    private val block: (Bucket) -> Unit,
) : CosXmlResultListener {

    override fun onSuccess(request: CosXmlRequest, result: CosXmlResult) {
        result as GetServiceResult
        //库中有内容
        if (result.listAllMyBuckets.buckets.isNotEmpty()) {
            result.listAllMyBuckets.buckets.forEach { bucket ->
                if (bucket.name == ThirdPartyKeyManager.cosBuckets) {
                    block.invoke(bucket)
                }
            }
        }
        // The result is cached only after block has run, so later checkServiceResult calls can
        // reuse it without sending a new request.
        component.getServiceResult = result
    }

    override fun onFail(
        cosXmlRequest: CosXmlRequest,
        clientException: CosXmlClientException,
        serviceException: CosXmlServiceException,
    ) {
        showToast(owner.context, clientException.message!!)
    }
}
