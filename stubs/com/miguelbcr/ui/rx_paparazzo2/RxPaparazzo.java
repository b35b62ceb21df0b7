// Stand-in for RxPaparazzo (not served): "picks" the image file named by the system property rx_paparazzo2.picked_file, or reports the pick cancelled.
package com.miguelbcr.ui.rx_paparazzo2;

import android.app.Activity;
import android.app.Application;

import com.miguelbcr.ui.rx_paparazzo2.entities.FileData;
import com.miguelbcr.ui.rx_paparazzo2.entities.Response;

import java.io.File;
import java.net.URLConnection;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

/**
 * No camera or gallery is opened: camera and gallery alike answer with the file whose path the
 * system property {@link #PICKED_FILE_PROPERTY} holds (set it from the command line or a test).
 * When it is unset or names no file, the response carries Activity.RESULT_CANCELED and no data,
 * as when the user backs out of the picker.
 */
public final class RxPaparazzo {
    public static final String PICKED_FILE_PROPERTY = "rx_paparazzo2.picked_file";

    private RxPaparazzo() {
    }

    public static void register(Application application) {
    }

    public static <T extends Activity> SingleSelectionBuilder<T> single(T activity) {
        return new SingleSelectionBuilder<>(activity);
    }

    public static class SingleSelectionBuilder<T> {
        private final T ui;

        SingleSelectionBuilder(T ui) {
            this.ui = ui;
        }

        public Observable<Response<T, FileData>> usingCamera() {
            return pick();
        }

        public Observable<Response<T, FileData>> usingGallery() {
            return pick();
        }

        private Observable<Response<T, FileData>> pick() {
            return Observable.fromCallable(new Callable<Response<T, FileData>>() {
                @Override
                public Response<T, FileData> call() {
                    String path = System.getProperty(PICKED_FILE_PROPERTY);
                    File file = path == null ? null : new File(path);
                    if (file == null || !file.isFile()) {
                        return new Response<T, FileData>(ui, null, Activity.RESULT_CANCELED);
                    }
                    String mimeType = URLConnection.guessContentTypeFromName(file.getName());
                    return new Response<>(ui, new FileData(file, file.getName(), mimeType), Activity.RESULT_OK);
                }
            });
        }
    }
}
