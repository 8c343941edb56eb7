/*
 * Holds a component's sources as public fields with no logic of its own; callers read a field and
 * call provide() on it to get the product.
 */
package app.bridge2;

import appcontext.ContextModule;
import inject.ValueSource;

/**
 * The sources that MultiTargetAdapter.createComponent sets up.
 */
public final class AppComponent {
    public AppComponent self;
    public ContextModule contextSource;
    public ValueSource handleSource;
    public ValueSource storeSource;
    public ValueSource factorySource;
    public ValueSource compositeSource;
    public ValueSource handlerSource;
}
