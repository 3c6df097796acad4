/*
 * Plain mutable holders with public fields: the caller fills TXPublishParam, and the listener gets
 * byte counts during the upload and one TXPublishResult at the end.
 */
package com.halingoo.halingooapp.video.videoupload;

/**
 * Parameter, result and listener of {@link TXUGCPublish}.
 */
public class TXUGCPublishTypeDef {

    public static class TXPublishParam {
        /** Upload signature from the server (Video/GetUploadSignature). */
        public String signature;
        /** Local video file. */
        public String videoPath;
        /** Local cover image; empty for none. */
        public String coverPath;
    }

    public static class TXPublishResult {
        /** 0 on success, otherwise an error code with descMsg telling why. */
        public int retCode;
        public String descMsg;
        /**
         * On success, the lowercase MD5 hex of the video; null on any failure.
         */
        public String videoId;
        public String videoURL;
        /**
         * An empty string when no cover was sent.
         */
        public String coverURL;
    }

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }
}
