// Stand-in for materialshowcaseview (not served): timing shared by the views of a showcase sequence.
package uk.co.deanwild.materialshowcaseview;

public class ShowcaseConfig {
    private long delay = 0;
    private long fadeDuration = 300;

    /** Delay in ms before each showcase view appears. */
    public void setDelay(long delay) {
        this.delay = delay;
    }

    public long getDelay() {
        return delay;
    }

    /** Fade-in and fade-out time in ms. */
    public void setFadeDuration(long fadeDuration) {
        this.fadeDuration = fadeDuration;
    }

    public long getFadeDuration() {
        return fadeDuration;
    }
}
