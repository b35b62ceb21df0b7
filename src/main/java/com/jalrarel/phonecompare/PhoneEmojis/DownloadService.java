/*
 * Fetches the sticker zip through Retrofit, streams it to a file in the public Downloads folder,
 * then extracts it below external storage, sending progress as local broadcasts along the way.
 * onHandleIntent runs the steps in order: saveZip broadcasts whole percents under 100 while bytes
 * arrive, unzip writes the entries, and only then does sendProgress(100) mark completion. A failed
 * HTTP answer or any IOException ends the run after a log line with no final broadcast, so
 * listeners never see 100 for a failed run.
 */
package com.jalrarel.phonecompare.PhoneEmojis;

import android.app.IntentService;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;

import com.jalrarel.phonecompare.Constants;
import com.jalrarel.phonecompare.utils.CommonMethods;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Downloads the sticker pack (a zip) from the app's server to Downloads/file.zip and unpacks it
 * into the stickers folder the comment screens read. Progress goes out as local broadcasts with
 * action MESSAGE_PROGRESS and a Download under "download"; 100 is sent only once the stickers are
 * unpacked.
 */
public class DownloadService extends IntentService {
    private static final String LOG_TAG = "DownloadService";
    public static final String MESSAGE_PROGRESS = "message_progress";
    /** Where the comment screens look for the stickers, below external storage. */
    public static final String STICKERS_FOLDER = "Mr Phone/.Stickers/";

    public DownloadService() {
        super("Download Service");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // execute() blocks, which is allowed here because IntentService runs onHandleIntent on
            // its own worker thread.
            Response<ResponseBody> response = CommonMethods.InitiateRetrofit(Constants.LOGIN_URL, true).downloadFile().execute();
            if (!response.isSuccessful() || response.body() == null) {
                Constants.logger("e", LOG_TAG, "Download failed: HTTP " + response.code());
                return;
            }
            File zip = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "file.zip");
            // The zip is fully written and closed before unzip reopens it from disk.
            saveZip(response.body(), zip);
            unzip(zip, new File(Environment.getExternalStorageDirectory(), STICKERS_FOLDER));
            sendProgress(100);
        } catch (IOException e) {
            Constants.logger("e", LOG_TAG, "Exception = " + e.getMessage());
        }
    }

    /**
     * Writes the body to file, broadcasting each new whole percent below 100 when the size is known.
     */
    private void saveZip(ResponseBody body, File file) throws IOException {
        // The result of mkdirs is not checked, so a folder that can't be created shows up as the
        // FileOutputStream exception.
        file.getParentFile().mkdirs();
        // OkHttp gives -1 when the server sends no length. Then the total > 0 test fails and
        // nothing is broadcast until the final 100.
        long total = body.contentLength();
        long done = 0;
        int lastProgress = -1;
        byte[] buffer = new byte[4096];
        InputStream in = new BufferedInputStream(body.byteStream(), 8192);
        OutputStream out;
        // If opening the output fails, the input is closed here, because the finally below only
        // covers the copy loop.
        try {
            out = new FileOutputStream(file);
        } catch (IOException e) {
            in.close();
            throw e;
        }
        try {
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                done += count;
                if (total > 0) {
                    // For example, 1,500,000 of 2,000,000 bytes gives 150,000,000 / 2,000,000 =
                    // 75. The long product avoids int overflow on large files.
                    int progress = (int) (done * 100 / total);
                    // Skips repeats so each percent goes out once, and holds back 100 so that 100
                    // still means the stickers are unpacked.
                    if (progress != lastProgress && progress < 100) {
                        sendProgress(progress);
                        lastProgress = progress;
                    }
                }
            }
            out.flush();
        } finally {
            out.close();
            in.close();
        }
    }

    private void unzip(File zip, File targetDirectory) throws IOException {
        targetDirectory.mkdirs();
        // The trailing separator stops a sibling folder whose name merely starts with .Stickers
        // from passing the prefix test below.
        String targetPath = targetDirectory.getCanonicalPath() + File.separator;
        ZipInputStream zin = new ZipInputStream(new BufferedInputStream(new FileInputStream(zip)));
        try {
            byte[] buffer = new byte[4096];
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                File file = new File(targetDirectory, entry.getName());
                // Entries whose resolved path leaves the target folder, such as a name containing
                // ../, are logged and skipped.
                if (!file.getCanonicalPath().startsWith(targetPath)) {
                    Constants.logger("e", LOG_TAG, "Skipping entry outside stickers folder: " + entry.getName());
                    continue;
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                } else {
                    file.getParentFile().mkdirs();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        int count;
                        // ZipInputStream.read returns -1 at the end of the current entry, so this
                        // loop copies exactly one file.
                        while ((count = zin.read(buffer)) != -1) {
                            out.write(buffer, 0, count);
                        }
                    } finally {
                        out.close();
                    }
                }
                zin.closeEntry();
            }
        } finally {
            zin.close();
        }
    }

    private void sendProgress(int progress) {
        Intent intent = new Intent(MESSAGE_PROGRESS);
        intent.putExtra("download", new Download(progress));
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
