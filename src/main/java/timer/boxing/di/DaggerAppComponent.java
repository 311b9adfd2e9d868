/*
 * Builds the app's object graph: a root component holds the Application and one shared profile
 * repository, and injecting TimerApp gives it a dispatcher that maps each activity class to a
 * builder for that activity's subcomponent. Each activity subcomponent injects its activity with a
 * second dispatcher, which maps fragment classes to fragment subcomponent builders. Each fragment
 * subcomponent creates its presenter once and sets it on the fragment. Calls must follow a fixed
 * order: the root builder needs an Application before build(), and every subcomponent builder
 * needs seedInstance() before build(), or build() throws IllegalStateException.
 */
package timer.boxing.di;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import timer.boxing.BoxingTimerActivity;
import timer.boxing.ProfileActivity;
import timer.boxing.TimerApp;
import timer.boxing.TimerApp_MembersInjector;
import timer.boxing.data.repository.ProfileRepository;
import timer.boxing.di.edit_profile_screen.EditProfileFragmentBuilder_BindFragment;
import timer.boxing.di.edit_profile_screen.EditProfileFragmentModule;
import timer.boxing.di.edit_profile_screen.EditProfileFragmentModule_ProvidePresenterFactory;
import timer.boxing.di.profiles_screen.ProfilesFragmentBuilder_BindFragment;
import timer.boxing.di.profiles_screen.ProfilesFragmentModule;
import timer.boxing.di.profiles_screen.ProfilesFragmentModule_ProvidePresenterFactory;
import timer.boxing.di.timer_screen.TimerFragmentBuilder_BindFragment;
import timer.boxing.di.timer_screen.TimerFragmentModule;
import timer.boxing.di.timer_screen.TimerFragmentModule_ProvidePresenterFactory;
import timer.boxing.presentation.BaseFragmentActivity_MembersInjector;
import timer.boxing.presentation.BasePresenterFragment_MembersInjector;
import timer.boxing.presentation.edit_profile_screen.EditProfileFragment;
import timer.boxing.presentation.edit_profile_screen.EditProfilePresenterImpl;
import timer.boxing.presentation.profiles_screen.ProfilePresenterImpl;
import timer.boxing.presentation.profiles_screen.ProfilesFragment;
import timer.boxing.presentation.timer_screen.TimerFragment;
import timer.boxing.presentation.timer_screen.TimerPresenterImpl;

@SuppressWarnings("all")
public final class DaggerAppComponent implements AppComponent {
  /**
   * Wraps the Application passed to the builder, so every get() returns that same instance.
   */
  private Provider<Application> applicationProvider;

  /**
   * DoubleCheck memoizes the factory, so the repository is created on the first get() and then
   * shared by every fragment subcomponent under this component.
   */
  private Provider<ProfileRepository> profileRepositoryProvider;

  /**
   * Each get() returns a new builder for the BoxingTimerActivity subcomponent, so no builder state
   * carries over from one activity instance to the next.
   */
  private Provider<ActivityBuilder_BindTimerActivity.BoxingTimerActivitySubcomponent.Builder> boxingTimerActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_BindProfileActivity.ProfileActivitySubcomponent.Builder> profileActivitySubcomponentBuilderProvider;

  /**
   * The constructor is private, so the only way to get an instance is builder().build(), which has
   * already checked the inputs.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Maps each activity class to its subcomponent builder provider. The raw casts let the
   * providers, typed to the specific Builder classes, go into a map whose values are typed as
   * providers of AndroidInjector.Factory.
   */
  @SuppressWarnings("unchecked")
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
    return MapBuilder
        .<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
            newMapBuilder(2)
        .put(
            (Class) timer.boxing.BoxingTimerActivity.class,
            (Provider) boxingTimerActivitySubcomponentBuilderProvider)
        .put(
            (Class) timer.boxing.ProfileActivity.class,
            (Provider) profileActivitySubcomponentBuilderProvider)
        .build();
  }

  /**
   * Builds a new dispatcher and a new two-entry map on each call. The map's provider fields are
   * only read here, so they must already be set by initialize().
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.<Activity>newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf());
  }

  /**
   * The two builder providers only create objects when get() is called, so assigning them early
   * has no side effects.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.boxingTimerActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_BindTimerActivity.BoxingTimerActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilder_BindTimerActivity.BoxingTimerActivitySubcomponent.Builder get() {
            return new BoxingTimerActivitySubcomponentBuilder();
          }
        };
    this.profileActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_BindProfileActivity.ProfileActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilder_BindProfileActivity.ProfileActivitySubcomponent.Builder get() {
            return new ProfileActivitySubcomponentBuilder();
          }
        };
    // The builder has already rejected a null application, so this provider never returns null.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // Must run after applicationProvider is assigned, because the repository factory is given that
    // provider; reversing the two steps would pass null.
    this.profileRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProfileRepositoryFactory.create(builder.appModule, applicationProvider));
  }

  /**
   * The only injection entry point on the root component. Activities and fragments are reached
   * through the dispatcher installed here.
   */
  @Override
  public void inject(TimerApp timerApp) {
    injectTimerApp(timerApp);
  }

  /**
   * Puts the activity dispatcher into TimerApp's field so the app can route activity injection by
   * runtime class.
   */
  private TimerApp injectTimerApp(TimerApp instance) {
    TimerApp_MembersInjector.injectDispatchingAndroidInjector(
        instance, getDispatchingAndroidInjectorOfActivity());
    return instance;
  }

  /**
   * Collects the activity before build. If seedInstance() was never called, build() fails, and the
   * message names the class, for example "timer.boxing.BoxingTimerActivity must be set".
   */
  private final class BoxingTimerActivitySubcomponentBuilder
      extends ActivityBuilder_BindTimerActivity.BoxingTimerActivitySubcomponent.Builder {
    private BoxingTimerActivity seedInstance;

    @Override
    public ActivityBuilder_BindTimerActivity.BoxingTimerActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(BoxingTimerActivity.class.getCanonicalName() + " must be set");
      }
      return new BoxingTimerActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BoxingTimerActivity instance) {
      // checkNotNull rejects null at seeding time rather than later at build time.
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  private final class ProfileActivitySubcomponentBuilder
      extends ActivityBuilder_BindProfileActivity.ProfileActivitySubcomponent.Builder {
    private ProfileActivity seedInstance;

    @Override
    public ActivityBuilder_BindProfileActivity.ProfileActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ProfileActivity.class.getCanonicalName() + " must be set");
      }
      return new ProfileActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ProfileActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Each instance owns its own fragment-builder provider. Fragments injected through it can reach
   * the root component's providers through the outer class.
   */
  private final class BoxingTimerActivitySubcomponentImpl
      implements ActivityBuilder_BindTimerActivity.BoxingTimerActivitySubcomponent {
    private Provider<TimerFragmentBuilder_BindFragment.TimerFragmentSubcomponent.Builder>
        timerFragmentSubcomponentBuilderProvider;

    private BoxingTimerActivitySubcomponentImpl(BoxingTimerActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * A one-entry map: the only fragment class this activity's dispatcher has an entry for is
     * TimerFragment.
     */
    @SuppressWarnings("unchecked")
    private Map<
            Class<? extends Fragment>,
            Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return Collections
          .<Class<? extends Fragment>,
              Provider<AndroidInjector.Factory<? extends Fragment>>>
                  singletonMap(
              (Class) TimerFragment.class, (Provider) timerFragmentSubcomponentBuilderProvider);
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final BoxingTimerActivitySubcomponentBuilder builder) {
      this.timerFragmentSubcomponentBuilderProvider =
          new Provider<TimerFragmentBuilder_BindFragment.TimerFragmentSubcomponent.Builder>() {
            @Override
            public TimerFragmentBuilder_BindFragment.TimerFragmentSubcomponent.Builder get() {
              return new TimerFragmentSubcomponentBuilder();
            }
          };
    }

    @Override
    public void inject(BoxingTimerActivity activity) {
      injectBoxingTimerActivity(activity);
    }

    /**
     * Sets the base activity's fragment injector field. Fragments attached to this activity then
     * look up their subcomponent builder in the map above.
     */
    private BoxingTimerActivity injectBoxingTimerActivity(BoxingTimerActivity instance) {
      BaseFragmentActivity_MembersInjector.injectFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    /**
     * No method here sets timerFragmentModule, so build() always creates a default
     * TimerFragmentModule before checking the seed.
     */
    private final class TimerFragmentSubcomponentBuilder
        extends TimerFragmentBuilder_BindFragment.TimerFragmentSubcomponent.Builder {
      private TimerFragmentModule timerFragmentModule;

      private TimerFragment seedInstance;

      @Override
      public TimerFragmentBuilder_BindFragment.TimerFragmentSubcomponent build() {
        if (timerFragmentModule == null) {
          this.timerFragmentModule = new TimerFragmentModule();
        }
        if (seedInstance == null) {
          throw new IllegalStateException(TimerFragment.class.getCanonicalName() + " must be set");
        }
        return new TimerFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(TimerFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * The presenter provider is memoized per subcomponent instance, so repeated inject calls on
     * one subcomponent share a single presenter.
     */
    private final class TimerFragmentSubcomponentImpl
        implements TimerFragmentBuilder_BindFragment.TimerFragmentSubcomponent {
      private Provider<TimerPresenterImpl> providePresenterProvider;

      private TimerFragmentSubcomponentImpl(TimerFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      private void initialize(final TimerFragmentSubcomponentBuilder builder) {
        // The timer presenter factory takes the root component's Application provider, not the
        // profile repository.
        this.providePresenterProvider =
            DoubleCheck.provider(
                TimerFragmentModule_ProvidePresenterFactory.create(
                    builder.timerFragmentModule, DaggerAppComponent.this.applicationProvider));
      }

      @Override
      public void inject(TimerFragment fragment) {
        injectTimerFragment(fragment);
      }

      /**
       * The first get() creates the presenter through the module factory, and later calls return
       * the cached one.
       */
      private TimerFragment injectTimerFragment(TimerFragment instance) {
        BasePresenterFragment_MembersInjector.injectPresenter(
            instance, providePresenterProvider.get());
        return instance;
      }
    }
  }

  /**
   * Serves ProfileActivity. Unlike the timer activity's subcomponent, it can inject two fragment
   * classes, each with its own builder provider.
   */
  private final class ProfileActivitySubcomponentImpl
      implements ActivityBuilder_BindProfileActivity.ProfileActivitySubcomponent {
    private Provider<EditProfileFragmentBuilder_BindFragment.EditProfileFragmentSubcomponent.Builder>
        editProfileFragmentSubcomponentBuilderProvider;

    private Provider<ProfilesFragmentBuilder_BindFragment.ProfilesFragmentSubcomponent.Builder>
        profilesFragmentSubcomponentBuilderProvider;

    private ProfileActivitySubcomponentImpl(ProfileActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    /**
     * A two-entry map, so the dispatcher can resolve both EditProfileFragment and
     * ProfilesFragment. It has no entry for any other fragment class.
     */
    @SuppressWarnings("unchecked")
    private Map<
            Class<? extends Fragment>,
            Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>,
              Provider<AndroidInjector.Factory<? extends Fragment>>>
                  newMapBuilder(2)
          .put(
              (Class) EditProfileFragment.class,
              (Provider) editProfileFragmentSubcomponentBuilderProvider)
          .put(
              (Class) ProfilesFragment.class,
              (Provider) profilesFragmentSubcomponentBuilderProvider)
          .build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<Fragment>newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ProfileActivitySubcomponentBuilder builder) {
      this.editProfileFragmentSubcomponentBuilderProvider =
          new Provider<
              EditProfileFragmentBuilder_BindFragment.EditProfileFragmentSubcomponent.Builder>() {
            @Override
            public EditProfileFragmentBuilder_BindFragment.EditProfileFragmentSubcomponent.Builder
                get() {
              return new EditProfileFragmentSubcomponentBuilder();
            }
          };
      this.profilesFragmentSubcomponentBuilderProvider =
          new Provider<
              ProfilesFragmentBuilder_BindFragment.ProfilesFragmentSubcomponent.Builder>() {
            @Override
            public ProfilesFragmentBuilder_BindFragment.ProfilesFragmentSubcomponent.Builder get() {
              return new ProfilesFragmentSubcomponentBuilder();
            }
          };
    }

    @Override
    public void inject(ProfileActivity activity) {
      injectProfileActivity(activity);
    }

    /**
     * Same wiring as the timer activity: the base activity's injector field gets a new two-entry
     * fragment dispatcher.
     */
    private ProfileActivity injectProfileActivity(ProfileActivity instance) {
      BaseFragmentActivity_MembersInjector.injectFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    /**
     * build() creates an EditProfileFragmentModule when none is set, then requires seedInstance()
     * to have been called.
     */
    private final class EditProfileFragmentSubcomponentBuilder
        extends EditProfileFragmentBuilder_BindFragment.EditProfileFragmentSubcomponent.Builder {
      private EditProfileFragmentModule editProfileFragmentModule;

      private EditProfileFragment seedInstance;

      @Override
      public EditProfileFragmentBuilder_BindFragment.EditProfileFragmentSubcomponent build() {
        if (editProfileFragmentModule == null) {
          this.editProfileFragmentModule = new EditProfileFragmentModule();
        }
        if (seedInstance == null) {
          throw new IllegalStateException(EditProfileFragment.class.getCanonicalName() + " must be set");
        }
        return new EditProfileFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(EditProfileFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Holds one memoized edit-profile presenter for the lifetime of this subcomponent.
     */
    private final class EditProfileFragmentSubcomponentImpl
        implements EditProfileFragmentBuilder_BindFragment.EditProfileFragmentSubcomponent {
      private Provider<EditProfilePresenterImpl> providePresenterProvider;

      private EditProfileFragmentSubcomponentImpl(EditProfileFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      private void initialize(final EditProfileFragmentSubcomponentBuilder builder) {
        // Passes the root component's memoized repository provider, so this presenter and the
        // profiles list presenter share one ProfileRepository instance.
        this.providePresenterProvider =
            DoubleCheck.provider(
                EditProfileFragmentModule_ProvidePresenterFactory.create(
                    builder.editProfileFragmentModule, DaggerAppComponent.this.profileRepositoryProvider));
      }

      @Override
      public void inject(EditProfileFragment fragment) {
        injectEditProfileFragment(fragment);
      }

      /**
       * The first get() builds the presenter from the module and the shared repository, and later
       * calls return the same presenter.
       */
      private EditProfileFragment injectEditProfileFragment(EditProfileFragment instance) {
        BasePresenterFragment_MembersInjector
                .injectPresenter(instance, providePresenterProvider.get());
        return instance;
      }
    }

    /**
     * Same build order as the other fragment builders: default the module first, then enforce the
     * seed.
     */
    private final class ProfilesFragmentSubcomponentBuilder
        extends ProfilesFragmentBuilder_BindFragment.ProfilesFragmentSubcomponent.Builder {
      private ProfilesFragmentModule profilesFragmentModule;

      private ProfilesFragment seedInstance;

      @Override
      public ProfilesFragmentBuilder_BindFragment.ProfilesFragmentSubcomponent build() {
        if (profilesFragmentModule == null) {
          this.profilesFragmentModule = new ProfilesFragmentModule();
        }
        if (seedInstance == null) {
          throw new IllegalStateException(ProfilesFragment.class.getCanonicalName() + " must be set");
        }
        return new ProfilesFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ProfilesFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Holds one memoized profiles presenter for the lifetime of this subcomponent.
     */
    private final class ProfilesFragmentSubcomponentImpl
        implements ProfilesFragmentBuilder_BindFragment.ProfilesFragmentSubcomponent {
      private Provider<ProfilePresenterImpl> providePresenterProvider;

      private ProfilesFragmentSubcomponentImpl(ProfilesFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      private void initialize(final ProfilesFragmentSubcomponentBuilder builder) {
        // Uses the same repository provider as the edit-profile presenter, so changes made through
        // one presenter's repository are seen by the other.
        this.providePresenterProvider =
            DoubleCheck.provider(
                ProfilesFragmentModule_ProvidePresenterFactory.create(
                    builder.profilesFragmentModule, DaggerAppComponent.this.profileRepositoryProvider));
      }

      @Override
      public void inject(ProfilesFragment fragment) {
        injectProfilesFragment(fragment);
      }

      private ProfilesFragment injectProfilesFragment(ProfilesFragment instance) {
        BasePresenterFragment_MembersInjector
                .injectPresenter(instance, providePresenterProvider.get());
        return instance;
      }
    }
  }

  /**
   * application() is required and appModule is always defaulted, because no setter for it exists
   * here.
   */
  private static final class Builder implements AppComponent.Builder {
    private AppModule appModule;

    private Application application;

    @Override
    public AppComponent build() {
      // The default module is created before the application check, so a failed build still leaves
      // a module in this builder.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    @Override
    public Builder application(Application application) {
      // A null argument fails right here in checkNotNull. The builder returns itself so the call
      // can be chained before build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }
}
