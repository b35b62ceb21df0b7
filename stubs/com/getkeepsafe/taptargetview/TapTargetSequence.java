// Stand-in for taptargetview (not served for Support Library apps): shows tap targets one after another and reports steps, end or cancel.
package com.getkeepsafe.taptargetview;

import android.app.Activity;

import java.util.Collections;
import java.util.LinkedList;
import java.util.Queue;

public class TapTargetSequence {
    private final Activity activity;
    private final Queue<TapTarget> targets = new LinkedList<>();
    private Listener listener;
    private boolean active;

    public interface Listener {
        void onSequenceFinish();

        void onSequenceStep(TapTarget lastTarget, boolean targetClicked);

        void onSequenceCanceled(TapTarget lastTarget);
    }

    public TapTargetSequence(Activity activity) {
        this.activity = activity;
    }

    public TapTargetSequence targets(TapTarget... targets) {
        Collections.addAll(this.targets, targets);
        return this;
    }

    public TapTargetSequence listener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        if (targets.isEmpty() || active) {
            return;
        }
        active = true;
        showNext();
    }

    private void showNext() {
        final TapTarget target = targets.poll();
        if (target == null) {
            active = false;
            if (listener != null) {
                listener.onSequenceFinish();
            }
            return;
        }
        TapTargetView.showFor(activity, target, new TapTargetView.Listener() {
            @Override
            public void onTargetClick(TapTargetView view) {
                view.dismiss();
                if (listener != null) {
                    listener.onSequenceStep(target, true);
                }
                showNext();
            }

            // By default the library also ends the sequence here with onSequenceCanceled, but with
            // continueOnCancel set it calls onSequenceStep with targetClicked false and shows the
            // next target; this stub has no such option.
            @Override
            public void onTargetCancel(TapTargetView view) {
                view.dismiss();
                active = false;
                if (listener != null) {
                    listener.onSequenceCanceled(target);
                }
            }
        });
    }
}
