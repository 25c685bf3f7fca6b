// Stand-in for the ads library's banner size, which is not served here.
package com.google.android.gms.ads;

public class AdSize {

	public static final AdSize SMART_BANNER = new AdSize();

}
