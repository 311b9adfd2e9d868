/*
 * Background color resources for each timer state; SOURCE retention means the annotation exists
 * only to flag int color parameters when compiling.
 */
package timer.boxing.presentation.timer_screen;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import timer.boxing.R;

@Retention(RetentionPolicy.SOURCE)
public @interface TimerColors {
    int IDLE = R.color.timergray;
    int IN_PROGRESS = R.color.background_inprogress;
    int PAUSE = R.color.background_pause;
    int WARNING = R.color.background_warning;
}
