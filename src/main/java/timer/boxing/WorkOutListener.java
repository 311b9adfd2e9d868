/*
 * Callbacks that WorkOutSession makes on each phase change and at the end of a workout.
 */
package timer.boxing;

public interface WorkOutListener
{

    void onPrepareStart();

    void onBreakStart();

    void onNewRound(int round);

    void onWarningStart();

    void onWorkOutFinished();
}
