/*
 * Command that starts TimerService with an explicit intent, through the application context, which
 * outlives any single activity.
 */
package timer.boxing;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import timer.services.TimerService;

public class StartTimerServiceCommand implements Command
{
    private Context context;

    public StartTimerServiceCommand(Application context)
    {
        this.context = context;
    }

    @Override
    public void execute()
    {
        context.startService(new Intent(context, TimerService.class));
    }
}
