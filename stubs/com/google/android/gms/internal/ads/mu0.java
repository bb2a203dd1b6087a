// Stand-in for the ads SDK's internal class.
package com.google.android.gms.internal.ads;

import java.util.List;

public class mu0 {
    public String X, C, D, z, K, A, M, N, O, Q, U, T, R, S, E, F, G, H, P, W;
    public int I, L;
    public boolean Y;
    public List<Object> J;
    public hs1 V;

    public static gq1 B() { return new gq1(new mu0()); }
    public void Y() { Y = true; }
    public void I(int v) { I = v; }
    public void L(int v) { L = v; }
    public void J(List<Object> v) { J = v; }
    public void V(hs1 v) { V = v; }
    public void X(String v) { X = v; }
    public void C(String v) { C = v; }
    public void D(String v) { D = v; }
    public void z(String v) { z = v; }
    public void K(String v) { K = v; }
    public void A(String v) { A = v; }
    public void M(String v) { M = v; }
    public void N(String v) { N = v; }
    public void O(String v) { O = v; }
    public void Q(String v) { Q = v; }
    public void U(String v) { U = v; }
    public void T(String v) { T = v; }
    public void R(String v) { R = v; }
    public void S(String v) { S = v; }
    public void E(String v) { E = v; }
    public void F(String v) { F = v; }
    public void G(String v) { G = v; }
    public void H(String v) { H = v; }
    public void P(String v) { P = v; }
    public void W(String v) { W = v; }
}
