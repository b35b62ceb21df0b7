package com.jalrarel.phonecompare.screens.product.samples;

/** Shows a sample's download progress, in percent of its length, on the page's progress bar. */
final class ProgressCallback implements ProgressAppGlideModule.ProgressListener {

    private final SampleImageHolder holder;

    ProgressCallback(SampleImageHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onProgress(long bytesRead, long expectedLength) {
        if (holder.progressBar != null && expectedLength > 0) {
            holder.progressBar.setProgress(100f * bytesRead / expectedLength);
        }
    }
}
