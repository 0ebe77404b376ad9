// Stand-in for the ad SDK's request (com.google.ads.AdRequest): the ad service is not rebuilt,
// so a request carries nothing.
package com.google.ads;

public class AdRequest {
}
