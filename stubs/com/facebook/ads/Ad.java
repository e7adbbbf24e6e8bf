// Stand-in for Facebook's Audience Network (its AAR needs libraries not served here and goes to
// the network): what every ad is.
package com.facebook.ads;

public interface Ad {
}
