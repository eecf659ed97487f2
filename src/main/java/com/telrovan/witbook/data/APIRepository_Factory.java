/*
 * Builds APIRepository instances from three providers for the app, book and DouBan API services.
 * get delegates to the static provideInstance, which calls each provider's get in that order and
 * passes the results to the APIRepository constructor, so every get call constructs a new
 * repository. create is a static alternative to the constructor and stores the same three
 * providers.
 */
package com.telrovan.witbook.data;

import com.telrovan.witbook.data.network.AppApiService;
import com.telrovan.witbook.data.network.BookApiService;
import com.telrovan.witbook.data.network.DouBanApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class APIRepository_Factory implements Factory<APIRepository> {
  private final Provider<AppApiService> appApiServiceProvider;

  private final Provider<BookApiService> bookApiServiceProvider;

  private final Provider<DouBanApiService> douBanApiServiceProvider;

  public APIRepository_Factory(Provider<AppApiService> appApiServiceProvider, Provider<BookApiService> bookApiServiceProvider, Provider<DouBanApiService> douBanApiServiceProvider) {
    this.appApiServiceProvider = appApiServiceProvider;
    this.bookApiServiceProvider = bookApiServiceProvider;
    this.douBanApiServiceProvider = douBanApiServiceProvider;
  }

  @Override
  public APIRepository get() {
    return provideInstance(appApiServiceProvider, bookApiServiceProvider, douBanApiServiceProvider);
  }

  public static APIRepository_Factory create(Provider<AppApiService> appApiServiceProvider, Provider<BookApiService> bookApiServiceProvider, Provider<DouBanApiService> douBanApiServiceProvider) {
    return new APIRepository_Factory(appApiServiceProvider, bookApiServiceProvider, douBanApiServiceProvider);
  }

  public static APIRepository provideInstance(Provider<AppApiService> appApiServiceProvider, Provider<BookApiService> bookApiServiceProvider, Provider<DouBanApiService> douBanApiServiceProvider) {
    // Whether the services are shared between repositories depends on what each provider returns.
    return new APIRepository(appApiServiceProvider.get(), bookApiServiceProvider.get(), douBanApiServiceProvider.get());
  }
}
