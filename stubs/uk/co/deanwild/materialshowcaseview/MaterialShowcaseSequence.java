// Stand-in for materialshowcaseview (not served): shows showcase views one after another; a single-use sequence remembers its progress and runs to the end once.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Progress is kept as the library keeps it: SharedPreferences "material_showcaseview_prefs", key
 * "status_" + id, holding the count of items dismissed, or -1 once the sequence has finished.
 */
public class MaterialShowcaseSequence {
    private static final String PREFS_NAME = "material_showcaseview_prefs";
    private static final int SEQUENCE_FINISHED = -1;

    private final Activity activity;
    private final List<MaterialShowcaseView> items = new ArrayList<>();
    private ShowcaseConfig config;
    private String sequenceId;
    private int position;

    public MaterialShowcaseSequence(Activity activity, String sequenceId) {
        this.activity = activity;
        singleUse(sequenceId);
    }

    public MaterialShowcaseSequence singleUse(String sequenceId) {
        this.sequenceId = sequenceId;
        return this;
    }

    public void setConfig(ShowcaseConfig config) {
        this.config = config;
    }

    public MaterialShowcaseSequence addSequenceItem(MaterialShowcaseView view) {
        items.add(view);
        return this;
    }

    public void start() {
        position = status();
        if (position == SEQUENCE_FINISHED) {
            return;
        }
        showNext();
    }

    private void showNext() {
        if (position >= items.size()) {
            saveStatus(SEQUENCE_FINISHED);
            return;
        }
        MaterialShowcaseView view = items.get(position);
        if (config != null) {
            view.setConfig(config);
        }
        view.show(activity, new Runnable() {
            @Override
            public void run() {
                position++;
                saveStatus(position);
                showNext();
            }
        });
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private int status() {
        return sequenceId == null ? 0 : prefs().getInt("status_" + sequenceId, 0);
    }

    private void saveStatus(int status) {
        if (sequenceId != null) {
            prefs().edit().putInt("status_" + sequenceId, status).apply();
        }
    }
}
