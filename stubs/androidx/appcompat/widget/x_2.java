// Stand-in for a countdown join: m receives the value once the count is used up.
package androidx.appcompat.widget;

public class x_2 {
    public int a;
    public Object b;

    public void m(Object value) {
        b = value;
    }
}
