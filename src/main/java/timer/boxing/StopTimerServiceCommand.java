/*
 * Command that stops TimerService with an explicit intent, through the application context, which
 * outlives any single activity.
 */
package timer.boxing;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import timer.services.TimerService;

public class StopTimerServiceCommand implements Command
{
    private Context context;

    public StopTimerServiceCommand(Application context)
    {
        this.context = context;
    }

    @Override
    public void execute()
    {
        context.stopService(new Intent(context, TimerService.class));
    }
}
