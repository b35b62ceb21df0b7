// Stand-in for Facebook Audience Network (ads service, not rebuilt): an ad unit.
package com.facebook.ads;

public interface Ad {
}
