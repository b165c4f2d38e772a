// Stand-in for the Facebook Audience Network SDK (an ad service): no ads are fetched.
package com.facebook.ads;

public class AdError {
}
