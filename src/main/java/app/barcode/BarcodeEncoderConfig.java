/*
 * Registers a fixed table of encoders with a registry. The single method passes the registry one
 * pair per line: a key class named without qualification, and the static field a of a class in the
 * com.google.android.gms.internal.mlkit_vision_barcode package. The class holds no fields, so one
 * shared INSTANCE can serve every call. The whole table is installed by one call to a with the
 * registry to fill. What happens to each pair, including a key given twice, depends on the
 * registry's own a method.
 */
package app.barcode;

/**
 * a()方法为所有编码器的注册方法
 */
public final class BarcodeEncoderConfig implements xb.a_2 {
    /**
     * Typed as the interface rather than this class, so callers reach the table only through a. A
     * fresh instance would behave the same, since there is no state to differ.
     */
    public static final xb.a_2 INSTANCE = new BarcodeEncoderConfig();

    /**
     * Makes 89 calls to registry.a, one per line and in a fixed order, and returns nothing. If any
     * call throws, the run stops there: pairs above it have already been passed and pairs below it
     * never are. To add or change an encoder, edit the matching line, where the left class is the
     * key and the right field is the value passed with it.
     */
    @Override
    public final void a(xb.b_2<?> registry) {
        // Keys are unqualified and the file has no imports, so each one resolves through this
        // class's scope and its package app.barcode, never through the internal package named on
        // the right. A key and a value with the same simple name are therefore different classes:
        // for example, p2_2 is a value here and a key further down.
        registry.a(d2_2.class, com.google.android.gms.internal.mlkit_vision_barcode.p2_2.a);
        registry.a(n3_2.class, com.google.android.gms.internal.mlkit_vision_barcode.y3_2.a);
        registry.a(e2_2.class, com.google.android.gms.internal.mlkit_vision_barcode.q2_2.a);
        registry.a(h2_2.class, com.google.android.gms.internal.mlkit_vision_barcode.s2_2.a);
        registry.a(f2_2.class, com.google.android.gms.internal.mlkit_vision_barcode.r2_2.a);
        registry.a(g2_2.class, com.google.android.gms.internal.mlkit_vision_barcode.t2_2.a);
        registry.a(q1_2.class, com.google.android.gms.internal.mlkit_vision_barcode.b2_2.a);
        registry.a(p1_2.class, com.google.android.gms.internal.mlkit_vision_barcode.a2_2.a);
        registry.a(x1_2.class, com.google.android.gms.internal.mlkit_vision_barcode.j2_2.a);
        registry.a(k3_2.class, com.google.android.gms.internal.mlkit_vision_barcode.w3_2.a);
        registry.a(o1_2.class, com.google.android.gms.internal.mlkit_vision_barcode.z1_2.a);
        registry.a(n1_2.class, com.google.android.gms.internal.mlkit_vision_barcode.y1_2.a);
        registry.a(n2_2.class, com.google.android.gms.internal.mlkit_vision_barcode.z2_2.a);
        registry.a(q3_2.class, com.google.android.gms.internal.mlkit_vision_barcode.g2_2.a);
        registry.a(v1_2.class, com.google.android.gms.internal.mlkit_vision_barcode.h2_2.a);
        registry.a(u1_2.class, com.google.android.gms.internal.mlkit_vision_barcode.f2_2.a);
        registry.a(o2_2.class, com.google.android.gms.internal.mlkit_vision_barcode.a3_2.a);
        registry.a(h3_2.class, com.google.android.gms.internal.mlkit_vision_barcode.t3_2.a);
        registry.a(i3_2.class, com.google.android.gms.internal.mlkit_vision_barcode.u3_2.a);
        registry.a(l2_2.class, com.google.android.gms.internal.mlkit_vision_barcode.x2_2.a);
        // This key, and the value on the d3_2 line, use the name p3 with no suffix, unlike their
        // neighbours. The two are still different classes: one is resolved locally and the other
        // is fully qualified.
        registry.a(p3.class, com.google.android.gms.internal.mlkit_vision_barcode.l1_2.a);
        registry.a(m2_2.class, com.google.android.gms.internal.mlkit_vision_barcode.y2_2.a);
        registry.a(p2_2.class, com.google.android.gms.internal.mlkit_vision_barcode.b3_2.a);
        registry.a(s2_2.class, com.google.android.gms.internal.mlkit_vision_barcode.e3_2.a);
        registry.a(r2_2.class, com.google.android.gms.internal.mlkit_vision_barcode.d3_2.a);
        registry.a(q2_2.class, com.google.android.gms.internal.mlkit_vision_barcode.c3_2.a);
        registry.a(x2_2.class, com.google.android.gms.internal.mlkit_vision_barcode.j3_2.a);
        registry.a(y2_2.class, com.google.android.gms.internal.mlkit_vision_barcode.k3_2.a);
        registry.a(a3_2.class, com.google.android.gms.internal.mlkit_vision_barcode.m3_2.a);
        registry.a(z2_2.class, com.google.android.gms.internal.mlkit_vision_barcode.l3_2.a);
        registry.a(k2_2.class, com.google.android.gms.internal.mlkit_vision_barcode.w2_2.a);
        registry.a(b3_2.class, com.google.android.gms.internal.mlkit_vision_barcode.n3_2.a);
        registry.a(c3_2.class, com.google.android.gms.internal.mlkit_vision_barcode.o3_2.a);
        registry.a(d3_2.class, com.google.android.gms.internal.mlkit_vision_barcode.p3.a);
        registry.a(e3_2.class, com.google.android.gms.internal.mlkit_vision_barcode.q3_2.a);
        registry.a(g3_2.class, com.google.android.gms.internal.mlkit_vision_barcode.r3_2.a);
        registry.a(f3_2.class, com.google.android.gms.internal.mlkit_vision_barcode.s3_2.a);
        registry.a(w2_2.class, com.google.android.gms.internal.mlkit_vision_barcode.f3_2.a);
        registry.a(b2_2.class, com.google.android.gms.internal.mlkit_vision_barcode.n2_2.a);
        registry.a(u2_2.class, com.google.android.gms.internal.mlkit_vision_barcode.h3_2.a);
        registry.a(t2_2.class, com.google.android.gms.internal.mlkit_vision_barcode.g3_2.a);
        registry.a(v2_2.class, com.google.android.gms.internal.mlkit_vision_barcode.i3_2.a);
        registry.a(j3_2.class, com.google.android.gms.internal.mlkit_vision_barcode.v3_2.a);
        registry.a(o3_2.class, com.google.android.gms.internal.mlkit_vision_barcode.z3_2.a);
        registry.a(f1_2.class, com.google.android.gms.internal.mlkit_vision_barcode.q1_2.a);
        registry.a(d1_2.class, com.google.android.gms.internal.mlkit_vision_barcode.o1_2.a);
        registry.a(c1_2.class, com.google.android.gms.internal.mlkit_vision_barcode.n1_2.a);
        registry.a(e1_2.class, com.google.android.gms.internal.mlkit_vision_barcode.p1_2.a);
        registry.a(h1_2.class, com.google.android.gms.internal.mlkit_vision_barcode.s1_2.a);
        registry.a(g1_2.class, com.google.android.gms.internal.mlkit_vision_barcode.r1_2.a);
        registry.a(i1_2.class, com.google.android.gms.internal.mlkit_vision_barcode.t1_2.a);
        registry.a(j1_2.class, com.google.android.gms.internal.mlkit_vision_barcode.u1_2.a);
        registry.a(k1_2.class, com.google.android.gms.internal.mlkit_vision_barcode.v1_2.a);
        registry.a(l1_2.class, com.google.android.gms.internal.mlkit_vision_barcode.w1_2.a);
        registry.a(m1_2.class, com.google.android.gms.internal.mlkit_vision_barcode.x1_2.a);
        registry.a(w0_2.class, com.google.android.gms.internal.mlkit_vision_barcode.i1_2.a);
        registry.a(y0_2.class, com.google.android.gms.internal.mlkit_vision_barcode.k1_2.a);
        registry.a(x0_2.class, com.google.android.gms.internal.mlkit_vision_barcode.j1_2.a);
        registry.a(z1_2.class, com.google.android.gms.internal.mlkit_vision_barcode.l2_2.a);
        registry.a(r1_2.class, com.google.android.gms.internal.mlkit_vision_barcode.c2_2.a);
        registry.a(e0_2.class, com.google.android.gms.internal.mlkit_vision_barcode.q0_2.a);
        registry.a(d0_2.class, com.google.android.gms.internal.mlkit_vision_barcode.r0_2.a);
        registry.a(s1_2.class, com.google.android.gms.internal.mlkit_vision_barcode.d2_2.a);
        registry.a(g0_2.class, com.google.android.gms.internal.mlkit_vision_barcode.s0_2.a);
        registry.a(f0_2.class, com.google.android.gms.internal.mlkit_vision_barcode.t0_2.a);
        registry.a(l0_2.class, com.google.android.gms.internal.mlkit_vision_barcode.w0_2.a);
        registry.a(k0_2.class, com.google.android.gms.internal.mlkit_vision_barcode.x0_2.a);
        registry.a(j0_2.class, com.google.android.gms.internal.mlkit_vision_barcode.u0_2.a);
        registry.a(i0_2.class, com.google.android.gms.internal.mlkit_vision_barcode.v0_2.a);
        registry.a(n0_2.class, com.google.android.gms.internal.mlkit_vision_barcode.y0_2.a);
        registry.a(m0_2.class, com.google.android.gms.internal.mlkit_vision_barcode.z0_2.a);
        registry.a(p0_2.class, com.google.android.gms.internal.mlkit_vision_barcode.a1_2.a);
        registry.a(o0_2.class, com.google.android.gms.internal.mlkit_vision_barcode.b1_2.a);
        registry.a(v0_2.class, com.google.android.gms.internal.mlkit_vision_barcode.g1_2.a);
        registry.a(u0_2.class, com.google.android.gms.internal.mlkit_vision_barcode.h1_2.a);
        registry.a(r0_2.class, com.google.android.gms.internal.mlkit_vision_barcode.c1_2.a);
        registry.a(q0_2.class, com.google.android.gms.internal.mlkit_vision_barcode.d1_2.a);
        registry.a(t0_2.class, com.google.android.gms.internal.mlkit_vision_barcode.e1_2.a);
        registry.a(s0_2.class, com.google.android.gms.internal.mlkit_vision_barcode.f1_2.a);
        registry.a(l3_2.class, com.google.android.gms.internal.mlkit_vision_barcode.x3_2.a);
        registry.a(y1_2.class, com.google.android.gms.internal.mlkit_vision_barcode.k2_2.a);
        registry.a(c2_2.class, com.google.android.gms.internal.mlkit_vision_barcode.o2_2.a);
        registry.a(b1_2.class, com.google.android.gms.internal.mlkit_vision_barcode.m1_2.a);
        registry.a(w1_2.class, com.google.android.gms.internal.mlkit_vision_barcode.i2_2.a);
        registry.a(a2_2.class, com.google.android.gms.internal.mlkit_vision_barcode.m2_2.a);
        registry.a(t1_2.class, com.google.android.gms.internal.mlkit_vision_barcode.e2_2.a);
        registry.a(j2_2.class, com.google.android.gms.internal.mlkit_vision_barcode.v2_2.a);
        registry.a(i2_2.class, com.google.android.gms.internal.mlkit_vision_barcode.u2_2.a);
        // This pair ends the table, and the method does nothing else afterwards. A class missing
        // from this list gets no encoder from this config.
        registry.a(c0_2.class, com.google.android.gms.internal.mlkit_vision_barcode.p0_2.a);
    }
}
