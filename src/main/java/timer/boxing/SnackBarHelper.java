package timer.boxing;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Shows a string resource as a Snackbar on the given view.
 */
public class SnackBarHelper
{
    /**
     * Both methods take a string resource id, not text, and differ only in display time.
     */
    public static void displayMessageLong(View view, int messageResId)
    {
        Snackbar.make(view, messageResId, Snackbar.LENGTH_LONG).show();
    }

    public static void displayMessageShort(View view, int messageResId)
    {
        Snackbar.make(view, messageResId, Snackbar.LENGTH_SHORT).show();
    }
}
