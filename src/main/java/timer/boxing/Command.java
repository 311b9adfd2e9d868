/*
 * Interface for a parameterless action that implementations run in execute.
 */
package timer.boxing;

public interface Command
{
    void execute();
}
