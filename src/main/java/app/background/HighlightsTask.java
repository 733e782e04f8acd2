package app.background;

import android.net.Uri;
import android.util.Log;

import com.soltator.activities.SearchWineActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.WineHighlightBackend;
import com.soltator.viewModels.VintageDetailsViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;

import app.adapters.WineListAdapter;
import app.profile.SearchAllSoltatorFragment2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import retrofit2.Response;

/**
 * Hands loaded data to a screen; kind picks the screen:
 * 3 the wine search screen searches the text it was given;
 * 5 the wine page's review tabs take their stored reviews (tasks.TaskRunnable kind 7) once they are stored;
 * 6 the wine search's list takes the next page's rows;
 * 13 the wine page's view model loads its vintage's highlights (the recommended vintages) and posts them, when any.
 */
public final class HighlightsTask implements Runnable {
    public final Object target;
    public final Object data;
    public final int kind;

    public HighlightsTask(Object target, Object data, int kind) {
        this.target = target;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                SearchWineActivity activity = (SearchWineActivity) target;
                if (activity.queryTextListener != null) {
                    activity.queryTextListener.onQueryTextChange((String) data);
                }
                return;
            }
            case 5:
                new tasks.TaskRunnable(target, data, 7).run();
                return;
            case 6: {
                WineListAdapter holder = ((SearchAllSoltatorFragment2) target).wineAdapter;
                synchronized (holder) {
                    holder.adapter.setItems((List) data);
                }
                return;
            }
            case 13: {
                VintageDetailsViewModel viewModel = (VintageDetailsViewModel) target;
                try {
                    Response<List<WineHighlightBackend>> response = viewModel.api.getVintageHighlights(((Vintage) data).getId()).execute();
                    if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
                        viewModel.highlightsData.postValue(response.body());
                    }
                } catch (IOException e) {
                    Log.w("VintageDetailsViewModel", "Highlights not loaded", e);
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * Downloads the file at uri into a new temporary file and hands it to onDownloaded, on the
     * calling thread; a download that fails hands nothing on.
     */
    public static void downloadFile(Uri uri, Function1<File, Unit> onDownloaded) {
        File file = null;
        try (InputStream in = new URL(uri.toString()).openStream()) {
            file = File.createTempFile("download", null);
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (IOException e) {
            if (file != null) {
                file.delete();
            }
            return;
        }
        onDownloaded.invoke(file);
    }
}
