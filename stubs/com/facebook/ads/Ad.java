/* Stand-in for the Audience Network SDK (its served code cannot load on a JVM): the app's FacebookAd runs through it, see README. */
package com.facebook.ads;

public interface Ad {
}
