package app.city.viewmodel;

import app.support.core.lifecycle.provider.factory.ViewModelFactory;

public final class CityViewModelFactory implements ViewModelFactory {
  public final CityHost dataSource;

  public CityViewModelFactory(CityHost dataSource) {
    this.dataSource = dataSource;
  }
}
