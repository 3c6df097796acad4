// Stand-in for Tencent COS's com.tencent.cos.xml.CosXmlServiceConfig (region and protocol of the storage service).
package com.tencent.cos.xml;

/**
 * Keeps only region and protocol; the COS SDK's config holds many more settings.
 */
public class CosXmlServiceConfig {
    final String region;
    final boolean https;

    private CosXmlServiceConfig(Builder builder) {
        region = builder.region;
        https = builder.https;
    }

    public static class Builder {
        private String region;
        private boolean https;

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder isHttps(boolean https) {
            this.https = https;
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
