/*
 * Holds one lazily built handler per policy feature for PolicyApplier, each a SynchronizedLazy
 * wrapping a factory that takes an integer. The fields are static final, so the wrappers exist
 * once the class loads, while the handlers themselves come from getValue. PolicyApplier casts each
 * raw result to a watcher type, so a holder must yield an object of that type, and its register
 * and unregister calls only pair up if getValue returns the same instance each time.
 */
package app.policy;

import app.util.functional.SynchronizedLazy;

import app.gpio.ProviderFactory;

public abstract class PolicyHandlers {

    /**
     * Two factory types are used, ProviderFactory for some holders and FactoryProvider for others.
     * The integer argument picks the product and must agree with the type PolicyApplier casts this
     * field's value to.
     */
    public static final SynchronizedLazy installHandler =                           new SynchronizedLazy(new ProviderFactory(20));
    public static final SynchronizedLazy wifiObserver =                             new SynchronizedLazy(new FactoryProvider(5));
    public static final SynchronizedLazy adbObserver =                              new SynchronizedLazy(new FactoryProvider(6));
    public static final SynchronizedLazy developmentObserver =                      new SynchronizedLazy(new ProviderFactory(21));
    public static final SynchronizedLazy dataConnectObserver =                      new SynchronizedLazy(new ProviderFactory(22));
    public static final SynchronizedLazy nfcReceiver =                              new SynchronizedLazy(new ProviderFactory(23));
    public static final SynchronizedLazy locationReceiver =                         new SynchronizedLazy(new ProviderFactory(24));
    public static final SynchronizedLazy wlanApReceiver =                           new SynchronizedLazy(new ProviderFactory(25));
    public static final SynchronizedLazy bluetoothReceiver =                        new SynchronizedLazy(new ProviderFactory(26));
    public static final SynchronizedLazy userTimeObserver =                         new SynchronizedLazy(new ProviderFactory(27));
    public static final SynchronizedLazy smsObserver =                              new SynchronizedLazy(new ProviderFactory(28));
    public static final SynchronizedLazy mmsObserver =                              new SynchronizedLazy(new ProviderFactory(29));
    public static final SynchronizedLazy simReceiver =                              new SynchronizedLazy(new FactoryProvider(0));
    public static final SynchronizedLazy flashTorch =                               new SynchronizedLazy(new FactoryProvider(1));
    public static final SynchronizedLazy peripheralController =                     new SynchronizedLazy(new FactoryProvider(2));
    public static final SynchronizedLazy wifiStateReceiver =                        new SynchronizedLazy(new FactoryProvider(3));
    public static final SynchronizedLazy powerReceiver =                            new SynchronizedLazy(new FactoryProvider(4));
}
