// Stand-in for OkGo's FileCallback: the body saved to a file.
package com.lzy.okgo.callback;

import java.io.File;

import okio.BufferedSink;
import okio.Okio;

public abstract class FileCallback extends AbsCallback<File> {

    private final File file;

    public FileCallback(String destFileDir, String destFileName) {
        file = new File(destFileDir, destFileName);
    }

    /**
     * No download progress is reported here, unlike OkGo's FileCallback.
     */
    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        file.getParentFile().mkdirs();
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeAll(response.body().source());
        }
        return file;
    }
}
