// Stand-in for mmin18 RealtimeBlurView: the real one blurs what lies behind it with RenderScript,
// which is not had here; this view only lays its translucent white overlay over it.
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class RealtimeBlurView extends View {

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0xAAFFFFFF);
    }
}
