/*
 * Registers an activity-scoped subcomponent that injects BoxingTimerActivity using
 * BoxingTimerActivityModule and the timer fragment builder. Its builder is bound into the injector
 * factory map under the BoxingTimerActivity.class key. dagger.android finds it there when that
 * activity is injected.
 */
package timer.boxing.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import timer.boxing.BoxingTimerActivity;
import timer.boxing.di.scopes.ActivityScope;
import timer.boxing.di.timer_screen.TimerFragmentBuilder;

/**
 * This module is implementation of what Dagger codegen would generate for the following binding
 *
 * <pre><code>
 *     {@literal @}ActivityScope
 *     {@literal @}ContributesAndroidInjector(modules = {
 *             BoxingTimerActivityModule.class,
 *             TimerFragmentBuilder.class
 *     })
 *     abstract BoxingTimerActivity bindTimerActivity();
 * </code></pre>
 */
@Module(subcomponents = ActivityBuilder_BindTimerActivity.BoxingTimerActivitySubcomponent.class)
public abstract class ActivityBuilder_BindTimerActivity {
  /**
   * Never instantiated, because every binding is abstract or nested and Dagger needs no module
   * instance.
   */
  private ActivityBuilder_BindTimerActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(BoxingTimerActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(BoxingTimerActivitySubcomponent.Builder builder);

  @Subcomponent(
      modules = {
          BoxingTimerActivityModule.class,
          TimerFragmentBuilder.class
      }
  )
  @ActivityScope
  public interface BoxingTimerActivitySubcomponent extends AndroidInjector<BoxingTimerActivity> {
    // AndroidInjector.Builder binds the activity instance itself into this subcomponent before
    // building it.
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BoxingTimerActivity> {}
  }
}
