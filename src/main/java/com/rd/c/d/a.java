package com.rd.c.d;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.rd.c.d.b.b_2;
import com.rd.c.d.b.c_2;
import com.rd.c.d.b.d_2;
import com.rd.c.d.b.e_2;
import com.rd.c.d.b.f_2;
import com.rd.c.d.b.g_2;
import com.rd.c.d.b.h_2;
import com.rd.c.d.b.i;
import com.rd.c.d.b.j;
import com.rd.c.d.b.k;

/**
 * Owns one drawer per shape and forwards each draw call with the position and coordinates last
 * stored by k.
 */
public class a {

    // Drawers for layers

    private b_2 a;
    private c_2 b;
    private g_2 c;
    private k d;
    private h_2 e;
    private e_2 f;
    private j g;
    private d_2 h;
    private i i;
    private f_2 j;

    private int k;
    private int l;
    private int m;

    public a(com.rd.c.c.a indicator) {
        // One Paint instance is shared by every drawer, so a color set by one drawer stays on the
        // Paint for the next.
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        a = new b_2(paint, indicator);
        b = new c_2(paint, indicator);
        c = new g_2(paint, indicator);
        d = new k(paint, indicator);
        e = new h_2(paint, indicator);
        f = new e_2(paint, indicator);
        g = new j(paint, indicator);
        h = new d_2(paint, indicator);
        i = new i(paint, indicator);
        j = new f_2(paint, indicator);
    }

    public void a(Canvas canvas, boolean hasChanged) {
        if (b != null) {
            a.a(canvas, k, hasChanged, l, m);
        }
    }

    public void b(Canvas canvas, com.rd.b.c.a value) {
        if (b != null) {
            b.a(canvas, value, k, l, m);
        }
    }

    public void c(Canvas canvas, com.rd.b.c.a value) {
        if (h != null) {
            h.a(canvas, value, l, m);
        }
    }

    public void d(Canvas canvas, com.rd.b.c.a value) {
        if (f != null) {
            f.a(canvas, value, k, l, m);
        }
    }

    public void e(Canvas canvas, com.rd.b.c.a value) {
        if (c != null) {
            c.a(canvas, value, k, l, m);
        }
    }

    public void f(Canvas canvas, com.rd.b.c.a value) {
        if (j != null) {
            j.a(canvas, value, k, l, m);
        }
    }

    public void g(Canvas canvas, com.rd.b.c.a value) {
        if (e != null) {
            e.a(canvas, value, l, m);
        }
    }

    public void h(Canvas canvas, com.rd.b.c.a value) {
        if (i != null) {
            i.a(canvas, value, k, l, m);
        }
    }

    public void i(Canvas canvas, com.rd.b.c.a value) {
        if (g != null) {
            g.a(canvas, value, l, m);
        }
    }

    public void j(Canvas canvas, com.rd.b.c.a value) {
        if (d != null) {
            d.a(canvas, value, l, m);
        }
    }

    /**
     * Call this before any draw method. The stored values are reused by every later draw call
     * until they are replaced. Some drawers use only the coordinates and ignore the index.
     */
    public void k(int activeIndex, int positionX, int positionY) {
        this.k = activeIndex;
        this.l = positionX;
        this.m = positionY;
    }
}
