/*
 * Declares the single entry point that injects dependencies into a MainActivity instance.
 */
package cz.cydeza.app.ui;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
