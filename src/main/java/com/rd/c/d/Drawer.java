/*
 * Forwards indicator drawing to a set of drawer objects that all share one Paint and the
 * indicator. A caller first calls setup with a position and its coordinates, then calls one of the
 * draw methods. Each draw method passes the canvas, a Value where it takes one, and the stored
 * fields on to its matching drawer. The lettered methods forward to the fields of the lettered
 * types, while drawSwap, drawThinBar and drawBar forward to the drawers of those names.
 */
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
import com.rd.c.d.b.BarDrawer;
import com.rd.c.d.b.SwapDrawer;
import com.rd.c.d.b.ThinBarDrawer;

/**
 * Owns one drawer per shape and forwards each draw call with the position and coordinates last
 * stored by setup.
 */
public class Drawer {

    // Drawers for layers

    private b_2 a;
    private c_2 b;
    private g_2 c;
    private BarDrawer barDrawer;
    private h_2 e;
    private e_2 f;
    private ThinBarDrawer thinBarDrawer;
    private d_2 h;
    private SwapDrawer swapDrawer;
    private f_2 j;

    /**
     * These fields hold whatever the last setup call stored, and they are 0 before the first call.
     */
    private int position;
    private int coordinateX;
    private int coordinateY;

    public Drawer(com.rd.c.c.Indicator indicator) {
        // One Paint instance is shared by every drawer, so a color set by one drawer stays on the
        // Paint for the next.
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        // SwapDrawer and ThinBarDrawer read colors, radius and orientation from the indicator on
        // every draw, so changes to the indicator show on the next frame without rebuilding this
        // object.
        a = new b_2(paint, indicator);
        b = new c_2(paint, indicator);
        c = new g_2(paint, indicator);
        barDrawer = new BarDrawer(paint, indicator);
        e = new h_2(paint, indicator);
        f = new e_2(paint, indicator);
        thinBarDrawer = new ThinBarDrawer(paint, indicator);
        h = new d_2(paint, indicator);
        swapDrawer = new SwapDrawer(paint, indicator);
        j = new f_2(paint, indicator);
    }

    /**
     * hasChanged goes straight through to the drawer. This is the only forwarder here that takes a
     * flag instead of a Value.
     */
    public void a(Canvas canvas, boolean hasChanged) {
        if (b != null) {
            a.draw(canvas, position, hasChanged, coordinateX, coordinateY);
        }
    }

    public void b(Canvas canvas, com.rd.b.c.Value value) {
        if (b != null) {
            b.draw(canvas, value, position, coordinateX, coordinateY);
        }
    }

    public void c(Canvas canvas, com.rd.b.c.Value value) {
        if (h != null) {
            h.draw(canvas, value, coordinateX, coordinateY);
        }
    }

    public void d(Canvas canvas, com.rd.b.c.Value value) {
        if (f != null) {
            f.draw(canvas, value, position, coordinateX, coordinateY);
        }
    }

    public void e(Canvas canvas, com.rd.b.c.Value value) {
        if (c != null) {
            c.draw(canvas, value, position, coordinateX, coordinateY);
        }
    }

    public void f(Canvas canvas, com.rd.b.c.Value value) {
        if (j != null) {
            j.draw(canvas, value, position, coordinateX, coordinateY);
        }
    }

    public void g(Canvas canvas, com.rd.b.c.Value value) {
        if (e != null) {
            e.draw(canvas, value, coordinateX, coordinateY);
        }
    }

    /**
     * drawSwap passes position so that SwapDrawer can compare it with the indicator's selected,
     * selecting and last selected positions to pick the color and x.
     */
    public void drawSwap(Canvas canvas, com.rd.b.c.Value value) {
        if (swapDrawer != null) {
            swapDrawer.draw(canvas, value, position, coordinateX, coordinateY);
        }
    }

    /**
     * ThinBarDrawer gets no position. It places its rectangle from the BarValue and the stored
     * coordinates alone.
     */
    public void drawThinBar(Canvas canvas, com.rd.b.c.Value value) {
        if (thinBarDrawer != null) {
            thinBarDrawer.draw(canvas, value, coordinateX, coordinateY);
        }
    }

    /**
     * drawBar also passes no position, only the value and the stored coordinates.
     */
    public void drawBar(Canvas canvas, com.rd.b.c.Value value) {
        if (barDrawer != null) {
            barDrawer.draw(canvas, value, coordinateX, coordinateY);
        }
    }

    /**
     * Call this before any draw method. The stored values are reused by every later draw call
     * until they are replaced. Some drawers use only the coordinates and ignore the position.
     */
    public void setup(int position, int coordinateX, int coordinateY) {
        // Example: setup(2, 40, 12) followed by drawSwap draws circle 2, and 12 becomes its y when
        // the layout is horizontal.
        this.position = position;
        this.coordinateX = coordinateX;
        this.coordinateY = coordinateY;
    }
}
