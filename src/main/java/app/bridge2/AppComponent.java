package app.bridge2;

/**
 * The sources that MultiTargetAdapter.createComponent sets up.
 */
public final class AppComponent {
    public AppComponent self;
    public Object contextSource;
    public Object handleSource;
    public Object storeSource;
    public Object factorySource;
    public Object compositeSource;
    public Object handlerSource;
}
