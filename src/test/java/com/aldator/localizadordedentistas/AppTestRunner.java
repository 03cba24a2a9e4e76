/*
 * JUnit runner named by every test here through @RunWith; it changes only how Robolectric's class
 * loader is configured.
 */
package com.aldator.localizadordedentistas;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/** Runs the app in Robolectric with Apache HttpClient from its jar, not android-all's few classes. */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Builds on the default configuration, so Robolectric's own rules stay; only the
        // org.apache.http exclusion is added, which leaves those classes to the normal class path.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http.")
                .build();
    }
}
