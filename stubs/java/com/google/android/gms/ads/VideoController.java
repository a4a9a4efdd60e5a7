// Stand-in for AdMob's video controller (see MobileAds): the stand-in's ads have no video.
package com.google.android.gms.ads;

/**
 * Has no playback methods, unlike the SDK's controller.
 */
public class VideoController {
}
