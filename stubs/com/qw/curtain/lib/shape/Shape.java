// Stand-in for Curtain (com.qw.curtain.lib): a small working replacement.
// Shape: the outline of the hole a guide cuts around a highlighted view.
package com.qw.curtain.lib.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public interface Shape {
    void draw(Canvas canvas, Paint paint, RectF bounds);
}
