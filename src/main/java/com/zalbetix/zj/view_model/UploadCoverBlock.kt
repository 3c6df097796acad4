package com.zalbetix.zj.view_model

import com.zalbetix.zj.HLApplication
import com.zalbetix.zj.cos.CosClient
import kotlinx.coroutines.CoroutineScope

/**
 * 把本地图片 [picturePath] 上传到 COS，返回图片地址；头像不加水印
 */
internal class UploadCoverBlock(private val picturePath: String) : suspend CoroutineScope.() -> String {

    override suspend fun invoke(scope: CoroutineScope): String {
        return CosClient.getInstance(HLApplication.instance).uploadFile(picturePath, isWatermark = false)
    }
}
