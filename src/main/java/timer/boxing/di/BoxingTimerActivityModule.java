/*
 * An empty activity module that adds no bindings to the timer activity's subcomponent.
 */
package timer.boxing.di;

import dagger.Module;

@Module
public class BoxingTimerActivityModule {
}
