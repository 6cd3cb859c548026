package app.city.viewmodel;

import app.support.core.lifecycle.provider.factory.ViewModelFactory;

/**
 * Keeps the SelectionFragment given at construction in a public final field for this
 * ViewModelFactory.
 */
public final class CityViewModelFactory implements ViewModelFactory {
  public final SelectionFragment dataSource;

  public CityViewModelFactory(SelectionFragment dataSource) {
    this.dataSource = dataSource;
  }
}
