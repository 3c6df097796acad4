// Stand-in for Tencent COS's com.tencent.cos.xml.transfer.TransferConfig (when and how finely transfers are split).
package com.tencent.cos.xml.transfer;

public class TransferConfig {
    final long divisionForCopy;
    final long sliceSizeForCopy;
    final long divisionForUpload;
    final long sliceSizeForUpload;

    private TransferConfig(Builder b) {
        divisionForCopy = b.divisionForCopy;
        sliceSizeForCopy = b.sliceSizeForCopy;
        divisionForUpload = b.divisionForUpload;
        sliceSizeForUpload = b.sliceSizeForUpload;
    }

    public static class Builder {
        private long divisionForCopy = 5L * 1024 * 1024;
        private long sliceSizeForCopy = 5L * 1024 * 1024;
        private long divisionForUpload = 2L * 1024 * 1024;
        private long sliceSizeForUpload = 1024 * 1024;

        /** Copies larger than this are done in slices (the SDK's own spelling). */
        public Builder setDividsionForCopy(long bytes) {
            divisionForCopy = bytes;
            return this;
        }

        public Builder setSliceSizeForCopy(long bytes) {
            sliceSizeForCopy = bytes;
            return this;
        }

        /** Uploads larger than this are sent slice by slice. */
        public Builder setDivisionForUpload(long bytes) {
            divisionForUpload = bytes;
            return this;
        }

        public Builder setSliceSizeForUpload(long bytes) {
            sliceSizeForUpload = bytes;
            return this;
        }

        public TransferConfig build() {
            return new TransferConfig(this);
        }
    }
}
