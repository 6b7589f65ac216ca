/*
 * Shows the clock in three text views: the time in the phone's 12- or 24-hour format, the long
 * date and the weekday name. The views are filled once after inflation and change only when update
 * is called again, so the host must call it as time passes.
 */
package com.zenlanor.cma.clocker.theme.rightslide;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Date;

/**
 * The clock: the time (12- or 24-hour as the phone is set), the date and the weekday.
 */
public class TimeLayer extends LinearLayout {

    private TextView mTimeView;
    private TextView mDateView;
    private TextView mWeekView;

    public TimeLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTimeView = findViewById(R.id.time);
        mDateView = findViewById(R.id.date);
        mWeekView = findViewById(R.id.week);
        update();
    }

    /**
     * Shows the current time, date and weekday.
     */
    public void update() {
        Date now = new Date();
        mTimeView.setText(DateFormat.getTimeFormat(getContext()).format(now));
        mDateView.setText(DateFormat.getLongDateFormat(getContext()).format(now));
        // The pattern EEEE gives the weekday's full name, such as Monday, in the default locale.
        mWeekView.setText(DateFormat.format("EEEE", now));
    }
}
