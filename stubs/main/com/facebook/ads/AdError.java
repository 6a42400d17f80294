/* Stand-in for the Audience Network SDK (an ad service, not served here): only the members this app calls. */
package com.facebook.ads;

public class AdError {
}
