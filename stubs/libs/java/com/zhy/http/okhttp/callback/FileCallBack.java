// Stand-in for the okhttputils library's file callback: written from this app's calls; streams the body to dir/name.
package com.zhy.http.okhttp.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Response;

public abstract class FileCallBack {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    // progress runs from 0 to 1; called on the main thread.
    public void inProgress(float progress, long total, int id) {
    }

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(File response, int id);

    // Runs on the download thread; posts progress each time the whole percentage grows.
    public File saveFile(Response response, final int id) throws IOException {
        try (Response r = response) {
            if (!r.isSuccessful()) {
                throw new IOException("HTTP " + r.code());
            }
            final long total = r.body().contentLength();
            File dir = new File(destFileDir);
            dir.mkdirs();
            File file = new File(dir, destFileName);
            try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                long done = 0;
                int lastPercent = -1;
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    final float progress = total > 0 ? done * 1f / total : 0f;
                    int percent = (int) (progress * 100);
                    // okhttputils' FileCallBack posts inProgress after every chunk it reads; this
                    // one posts only when the whole percentage changes, and never when the length
                    // is unknown (total of 0 or less).
                    if (total > 0 && percent != lastPercent) {
                        lastPercent = percent;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                inProgress(progress, total, id);
                            }
                        });
                    }
                }
            }
            return file;
        }
    }
}
