// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

public class yl {
    public static rl Q4 = new rl("Ad Choices"), Gb = new rl(false), m7 = new rl(false), fa = new rl(60000),
            Bd = new rl(false), la = new rl(false), ga = new rl(10), ka = new rl(false), L8 = new rl(false),
            N8 = new rl(false), e = new rl(15000), Vb = new rl(false), q6 = new rl(false), d0 = new rl(5000L);
}
