/*
 * Dagger graph that fills the @Inject fields of HomeActivity and MainActivity from AppModule's
 * bindings.
 */
package acr.browser.lightning;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {
    void inject(HomeActivity activity);

    void inject(MainActivity activity);
}
