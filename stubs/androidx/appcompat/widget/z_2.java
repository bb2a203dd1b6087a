// Stand-in for a holder of one shared result future.
package androidx.appcompat.widget;

public class z_2 {
    public Object f_3;
}
