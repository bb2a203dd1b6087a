// Stand-in for Kotlin's Ref.ObjectRef: a mutable slot shared by a collector and its block.
package kotlin.jvm.internal;

public final class p_2 {
    public Object a;
}
