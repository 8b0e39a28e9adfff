// Stand-in for OkGo written for this app: saves a response body into a file, reporting progress.
package com.lzy.okgo.callback;

import android.os.Environment;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.ResponseBody;

public abstract class FileCallback implements Converter<File> {
    private static final long PROGRESS_INTERVAL_MS = 100;

    private final String destFileDir;

    /** Downloads into the download folder of the external storage. */
    public FileCallback() {
        this(Environment.getExternalStorageDirectory() + File.separator + "download" + File.separator);
    }

    public FileCallback(String destFileDir) {
        this.destFileDir = destFileDir;
    }

    public abstract void onSuccess(Response<File> response);

    public void onError(Response<File> response) {
    }

    public void downloadProgress(Progress progress) {
    }

    /** The file is named after the last path segment of the requested URL. */
    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        // The file name comes only from the last path segment of the first URL in a redirect
        // chain; OkGo's FileCallback first reads the Content-Disposition header and also takes a
        // chosen file name.
        okhttp3.Response first = response;
        while (first.priorResponse() != null) {
            first = first.priorResponse();
        }
        List<String> segments = first.request().url().pathSegments();
        String name = new File(segments.get(segments.size() - 1)).getName();
        if (name.isEmpty() || name.equals(".") || name.equals("..")) {
            name = "download";
        }
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create folder " + dir);
        }
        File file = new File(dir, name);
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("response has no body");
        }
        long total = body.contentLength();
        long current = 0;
        long lastReport = 0;
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                current += read;
                long now = System.currentTimeMillis();
                if (now - lastReport >= PROGRESS_INTERVAL_MS) {
                    lastReport = now;
                    // Progress is reported on the thread that reads the body, not posted to the
                    // main thread as OkGo does.
                    downloadProgress(new Progress(file.getAbsolutePath(), current, total));
                }
            }
        } catch (IOException e) {
            out.close();
            file.delete();
            throw e;
        } finally {
            out.close();
        }
        Progress done = new Progress(file.getAbsolutePath(), current, total);
        done.fraction = 1f;
        downloadProgress(done);
        return file;
    }
}
