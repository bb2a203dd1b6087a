// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

import java.io.ByteArrayOutputStream;

public class tp1 extends ByteArrayOutputStream {
    public up1 a() { return new sp1(toByteArray()); }
}
