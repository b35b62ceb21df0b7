package com.jalrarel.phonecompare.screens.product.samples;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/** The views of one camera sample page: the zoomable image and its download progress. */
final class SampleImageHolder {

    final SubsamplingScaleImageView imageView;
    final CircularProgressBar progressBar;

    SampleImageHolder(SubsamplingScaleImageView imageView, CircularProgressBar progressBar) {
        this.imageView = imageView;
        this.progressBar = progressBar;
    }
}
