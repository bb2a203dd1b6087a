// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

public class y02 {}
