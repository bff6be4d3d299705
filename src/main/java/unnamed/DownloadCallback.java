/*
 * Declares the three hooks a downloader calls; onWriteProgress receives a URL, an output stream
 * and start and end ints.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public interface DownloadCallback {

    void warmUp();

    void onWriteStart();

    int onWriteProgress(String url, OutputStream output, int start, int end)
            throws com.huawei.hms.update.b.a, IOException;
}
