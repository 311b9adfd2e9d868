/*
 * A NumberPicker that offers the values 0 to 59, shows each one as the entry at that index of a
 * string array resource, and blocks focus on its children so the number cannot be typed in.
 * Whenever a child is added through one of the overridden addView overloads, an EditText child
 * gets a font loaded once from resources and a text size of 25.
 */
package timer.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import timer.boxing.R;

public class MyNumberPicker extends NumberPicker {
    private Typeface mTypeFace;

    public MyNumberPicker(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // The range is set before the displayed values so the array is indexed by the picker
        // value: value 7 shows entry 7.
        setMinValue(0);
        setMaxValue(59);

        setDisplayedValues(context.getResources().getStringArray(R.array.displayvaluestimer));

        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);//disable Editing here

    }

    /**
     * This repeats the four-argument setup, so the three constructors must be kept in step.
     */
    public MyNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);

        setMinValue(0);
        setMaxValue(59);

        setDisplayedValues(context.getResources().getStringArray(R.array.displayvaluestimer));

        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);

    }

    public MyNumberPicker(Context context) {
        super(context);

        setMinValue(0);
        setMaxValue(59);

        setDisplayedValues(context.getResources().getStringArray(R.array.displayvaluestimer));

        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);

    }

    /**
     * Each overload styles the child only after the superclass has attached it.
     */
    @Override
    public void addView(View child) {
        super.addView(child);
        updateView(child);
    }

    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        updateView(child);
    }

    @Override
    public void addView(View child, android.view.ViewGroup.LayoutParams params) {
        super.addView(child, params);
        updateView(child);
    }

    /**
     * Applies the font and text size to the view if it is an EditText.
     */
    private void updateView(final View v) {
        if (v instanceof EditText) {
            // The font is loaded on first use and then reused for every later EditText.
            if (mTypeFace == null) {
                initFont();
            }
            ((EditText) v).setTypeface(mTypeFace);
            ((EditText) v).setTextSize(25);
        }
    }

    private void initFont() {
        mTypeFace = ResourcesCompat.getFont(getContext(), R.font.quartz_regular);
    }
}
