package com.brivolio.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that lays out every row instead of scrolling on its own.
 */
public class MyGridView extends GridView
{

    public MyGridView(Context context)
    {
        super(context);

    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public MyGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    // Measure with the largest possible height so the grid shows all rows inside a scroll view.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {

        // Shifting right by 2 keeps the size inside the bits a MeasureSpec leaves for size;
        // AT_MOST lets the grid grow to fit all rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
