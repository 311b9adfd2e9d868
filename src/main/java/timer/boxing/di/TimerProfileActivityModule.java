/*
 * Declares an empty Dagger module that contributes no bindings.
 */
package timer.boxing.di;

@dagger.Module
public class TimerProfileActivityModule {
}
