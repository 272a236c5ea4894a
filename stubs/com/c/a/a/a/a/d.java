/* Stand-in for the styled toast library com.c.a.a.a (see com.c.a.a.a.c): its colour helper. */
package com.c.a.a.a.a;

import android.graphics.Color;

public class d {
    /** Turns hex digits without '#' ("F44336") into a colour. */
    public static int a(String hex) {
        return Color.parseColor("#" + hex);
    }
}
