// Stand-in for Tencent COS's com.tencent.cos.xml.model.service.GetServiceRequest (list the account's buckets).
package com.tencent.cos.xml.model.service;

import com.tencent.cos.xml.model.CosXmlRequest;

public class GetServiceRequest extends CosXmlRequest {
}
