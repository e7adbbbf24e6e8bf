// Stand-in for Facebook's Audience Network: the error a failed load reports (none fails here).
package com.facebook.ads;

/**
 * Carries no code or message here, unlike the SDK's AdError, which offers getErrorCode and
 * getErrorMessage.
 */
public class AdError {
}
