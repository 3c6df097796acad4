// Stand-in for Tencent COS's com.tencent.cos.xml.transfer.COSXMLUploadTask: one file sent with HTTP PUT to the service's object address.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * The file goes in one PUT; above the config's upload division, progress is reported after each
 * slice, else once at the end. Progress, state and result reach the listeners on the main thread;
 * a result that arrives before its listener is set is delivered when the listener is set.
 */
public class COSXMLUploadTask {
    private static final int CLIENT_ERROR_INVALID_ARGUMENT = 10000;
    private static final int CLIENT_ERROR_IO = 10001;

    public static class COSXMLUploadTaskResult extends CosXmlResult {
    }

    /** The request this task made, as handed to the result listener. */
    private static final class PutObjectRequest extends CosXmlRequest {
        final String bucket;
        final String cosPath;

        PutObjectRequest(String bucket, String cosPath) {
            this.bucket = bucket;
            this.cosPath = cosPath;
        }
    }

    private final CosXmlSimpleService service;
    private final TransferConfig config;
    private final PutObjectRequest request;
    private final String srcPath;

    private CosXmlProgressListener progressListener;
    private CosXmlResultListener resultListener;
    private TransferStateListener stateListener;
    private boolean finished;
    private boolean delivered;
    private COSXMLUploadTaskResult result;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;

    COSXMLUploadTask(CosXmlSimpleService service, TransferConfig config, String bucket, String cosPath, String srcPath) {
        this.service = service;
        this.config = config;
        this.request = new PutObjectRequest(bucket, cosPath);
        this.srcPath = srcPath;
    }

    public synchronized void setCosXmlProgressListener(CosXmlProgressListener listener) {
        progressListener = listener;
    }

    public synchronized void setCosXmlResultListener(CosXmlResultListener listener) {
        resultListener = listener;
        if (finished) service.onMain(this::deliver);
    }

    public synchronized void setTransferStateListener(TransferStateListener listener) {
        stateListener = listener;
    }

    void start() {
        state(TransferState.WAITING);
        service.execute(this::send);
    }

    private void send() {
        File file = new File(srcPath == null ? "" : srcPath);
        String address = service.objectUrl(request.bucket, request.cosPath);
        if (!file.isFile()) {
            fail(new CosXmlClientException(CLIENT_ERROR_INVALID_ARGUMENT, "upload file does not exist: " + srcPath, null), 0);
            return;
        }
        if (address == null) {
            fail(new CosXmlClientException(CLIENT_ERROR_INVALID_ARGUMENT, "no server_url setting for the storage service", null), 0);
            return;
        }
        state(TransferState.IN_PROGRESS);
        try {
            try {
                put(file, address);
            } catch (SendException e) {
                // A kept-alive connection the server has closed meanwhile fails while sending;
                // the file is sent once more on a new connection.
                put(file, address);
            }
        } catch (SendException e) {
            fail(new CosXmlClientException(CLIENT_ERROR_IO, "upload failed: " + e.getCause(), e.getCause()), 0);
        }
    }

    /** Thrown when the request could not be sent. */
    private static final class SendException extends Exception {
        private static final long serialVersionUID = 1L;

        SendException(IOException cause) {
            super(cause);
        }
    }

    private void put(File file, String address) throws SendException {
        long total = file.length();
        // Slicing here only spaces the progress reports along one PUT; above divisionForUpload the
        // SDK uploads the file in parts instead, one request per slice of sliceSizeForUpload
        // bytes.
        long slice = total > config.divisionForUpload && config.sliceSizeForUpload > 0 ? config.sliceSizeForUpload : Math.max(total, 1);
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(address).openConnection();
            conn.setRequestMethod("PUT");
            conn.setDoOutput(true);
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(60000);
            conn.setFixedLengthStreamingMode(total);
            conn.setRequestProperty("Content-Type", contentType(request.cosPath));
            conn.setRequestProperty("Authorization", service.authorization("PUT", address));
            byte[] buffer = new byte[64 * 1024];
            long sent = 0, nextReport = Math.min(slice, total);
            try (InputStream in = new FileInputStream(file); OutputStream out = conn.getOutputStream()) {
                int n;
                while ((n = in.read(buffer, 0, (int) Math.min(buffer.length, Math.max(1, nextReport - sent)))) > 0) {
                    out.write(buffer, 0, n);
                    sent += n;
                    if (sent >= nextReport) {
                        progress(sent, total);
                        nextReport = Math.min(nextReport + slice, total);
                    }
                }
            } catch (IOException e) {
                throw new SendException(e);
            }
            int code = conn.getResponseCode();
            String body = read(code >= 400 ? conn.getErrorStream() : conn.getInputStream());
            if (code / 100 != 2) {
                fail(new CosXmlClientException(CLIENT_ERROR_IO, "upload refused: HTTP " + code, null),
                        new CosXmlServiceException(code, body));
                return;
            }
            JSONObject reply = new JSONObject(body);
            if (reply.optInt("status") != 1) {
                String message = reply.optString("message", "upload refused");
                fail(new CosXmlClientException(CLIENT_ERROR_IO, message, null), new CosXmlServiceException(code, message));
                return;
            }
            JSONObject data = reply.optJSONObject("data");
            COSXMLUploadTaskResult ok = new COSXMLUploadTaskResult();
            // accessUrl is the server's data.url, or the PUT address when the server sends none;
            // the SDK instead gives the object's address on COS.
            ok.accessUrl = data != null && data.has("url") ? data.getString("url") : address;
            succeed(ok);
        } catch (IOException | JSONException e) {
            fail(new CosXmlClientException(CLIENT_ERROR_IO, "upload failed: " + e, e), 0);
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) return "";
        try (InputStream s = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            int n;
            while ((n = s.read(b)) > 0) out.write(b, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static String contentType(String key) {
        String k = key.toLowerCase(Locale.ROOT);
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) return "image/jpeg";
        if (k.endsWith(".png")) return "image/png";
        if (k.endsWith(".gif")) return "image/gif";
        if (k.endsWith(".webp")) return "image/webp";
        if (k.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    private void progress(long complete, long target) {
        service.onMain(() -> {
            CosXmlProgressListener l;
            synchronized (this) {
                l = progressListener;
            }
            if (l != null) l.onProgress(complete, target);
        });
    }

    private void state(TransferState state) {
        service.onMain(() -> {
            TransferStateListener l;
            synchronized (this) {
                l = stateListener;
            }
            if (l != null) l.onStateChanged(state);
        });
    }

    private void succeed(COSXMLUploadTaskResult ok) {
        state(TransferState.COMPLETED);
        synchronized (this) {
            result = ok;
            finished = true;
        }
        service.onMain(this::deliver);
    }

    private void fail(CosXmlClientException client, int statusCode) {
        fail(client, new CosXmlServiceException(statusCode, client.getMessage()));
    }

    private void fail(CosXmlClientException client, CosXmlServiceException serviceError) {
        state(TransferState.FAILED);
        synchronized (this) {
            clientException = client;
            serviceException = serviceError;
            finished = true;
        }
        service.onMain(this::deliver);
    }

    /** Hands the result to the listener once, on the main thread. */
    private void deliver() {
        CosXmlResultListener l;
        synchronized (this) {
            if (delivered || resultListener == null) return;
            delivered = true;
            l = resultListener;
        }
        if (result != null) l.onSuccess(request, result);
        else l.onFail(request, clientException, serviceException);
    }
}
