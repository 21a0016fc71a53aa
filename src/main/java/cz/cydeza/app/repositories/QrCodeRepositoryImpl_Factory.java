/*
 * Creates QrCodeRepositoryImpl, which needs no dependencies, so one shared factory serves all
 * callers while get() still builds a new repository on each call.
 */
package cz.cydeza.app.repositories;

import dagger.internal.Factory;

public final class QrCodeRepositoryImpl_Factory implements Factory<QrCodeRepositoryImpl> {
  @Override
  public QrCodeRepositoryImpl get() {
    return newInstance();
  }

  public static QrCodeRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static QrCodeRepositoryImpl newInstance() {
    return new QrCodeRepositoryImpl();
  }

  /**
   * The holder class defers creating the shared factory until create() first touches it.
   */
  private static final class InstanceHolder {
    private static final QrCodeRepositoryImpl_Factory INSTANCE = new QrCodeRepositoryImpl_Factory();
  }
}
