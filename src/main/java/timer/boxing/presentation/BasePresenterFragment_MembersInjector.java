/*
 * Sets the presenter field of any BasePresenterFragment from a provider, and is generic over the
 * presenter type. injectMembers takes a fresh value from the provider on each call.
 * injectPresenter is public and static, so the injectors of subclasses, such as the edit profile
 * one, can reuse it for the inherited field.
 */
package timer.boxing.presentation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasePresenterFragment_MembersInjector<P extends BaseContract.BasePresenter>
    implements MembersInjector<BasePresenterFragment<P>> {
  private final Provider<P> presenterProvider;

  public BasePresenterFragment_MembersInjector(Provider<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <P extends BaseContract.BasePresenter> MembersInjector<BasePresenterFragment<P>> create(
      Provider<P> presenterProvider) {
    return new BasePresenterFragment_MembersInjector<P>(presenterProvider);
  }

  @Override
  public void injectMembers(BasePresenterFragment<P> instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static <P extends BaseContract.BasePresenter> void injectPresenter(
      BasePresenterFragment<P> instance, P presenter) {
    instance.presenter = presenter;
  }
}
