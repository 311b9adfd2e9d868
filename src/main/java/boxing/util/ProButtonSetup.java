/*
 * Wires the go-pro button inside a parent view so that a click asks the given timer view to show
 * its go-pro dialog.
 */
package boxing.util;

import android.view.View;

import timer.boxing.R;
import timer.boxing.presentation.timer_screen.TimerContract;

public class ProButtonSetup
{
    public static void setupProButton(View parentView, TimerContract.TimerView caller)
    {
        View goProButton = parentView.findViewById(R.id.buttonGoPro);
        goProButton.setOnClickListener(v -> caller.displayGoProDialog());
    }
}
