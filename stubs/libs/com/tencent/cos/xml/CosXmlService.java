// Stand-in for Tencent COS's com.tencent.cos.xml.CosXmlService (adds listing the account's buckets).
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.service.GetServiceRequest;
import com.tencent.cos.xml.model.service.GetServiceResult;
import com.tencent.cos.xml.model.tag.ListAllMyBuckets;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;

public class CosXmlService extends CosXmlSimpleService {

    public CosXmlService(Context context, CosXmlServiceConfig config, ShortTimeCredentialProvider credentialProvider) {
        super(context, config, credentialProvider);
    }

    /** Lists the account's buckets (the app's cos_bucket setting, in the configured region). */
    public void getServiceAsync(GetServiceRequest request, CosXmlResultListener listener) {
        // No request is sent: the list holds only the cos_bucket setting, or nothing when that
        // setting is empty or absent, whereas the SDK asks COS for the account's buckets.
        execute(() -> {
            GetServiceResult result = new GetServiceResult();
            result.listAllMyBuckets = new ListAllMyBuckets();
            String name = setting("cos_bucket");
            if (name != null && !name.isEmpty()) {
                ListAllMyBuckets.Bucket bucket = new ListAllMyBuckets.Bucket();
                bucket.name = name;
                result.listAllMyBuckets.buckets.add(bucket);
            }
            onMain(() -> listener.onSuccess(request, result));
        });
    }
}
