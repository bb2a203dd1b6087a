// Stand-in for a Kotlin type token whose field stays null.
package kotlin.jvm.internal;

public final class s_2 {
    public Object a;
}
