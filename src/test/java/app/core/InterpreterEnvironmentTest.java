/*
 * Declares environment functions in a scope and calls them through parsed instructions: platform
 * name, device model, package name and version name. The model is fixed by the time
 * DeviceModelProvider is constructed, so the later setModel is not seen. A package the package
 * manager doesn't know gives UNDEFINED rather than an error, and passing any argument to these
 * functions fails with IllegalArgumentException.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import x2.EvalContext;

/** Platform, device model, package name and version name, declared and called by name. */
@RunWith(RobolectricTestRunner.class)
public class InterpreterEnvironmentTest {

    /**
     * Overrides only the package name, so lookups for it go to the shared Robolectric package
     * manager.
     */
    private static Context withPackage(String packageName) {
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return packageName;
            }
        };
    }

    @Test
    public void environment() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = "org.example.host";
        info.versionName = "4.5.6";
        Context context = withPackage(info.packageName);
        // Installs the package in Robolectric's package manager so VersionNameFunction can find
        // its versionName.
        shadowOf(context.getPackageManager()).installPackage(info);
        ShadowBuild.setModel("Model X");
        EvalContext scope = InterpreterTest.scope();
        scope.declare("model", new CallableValue(new DeviceModelProvider()));
        scope.declare("packageName", new CallableValue(new PackageNameFunction(context)));
        scope.declare("versionName", new CallableValue(new VersionNameFunction(context)));
        // The Robolectric application's own package reports "1.0" as its version name, as asserted
        // below.
        scope.declare("appVersion", new CallableValue(new VersionNameFunction(RuntimeEnvironment.getApplication())));
        scope.declare("missingVersion", new CallableValue(new VersionNameFunction(withPackage("org.example.absent"))));
        ShadowBuild.setModel("Later");

        assertEquals("Android", InterpreterTest.run(scope, "[\"platform\"]").getValue());
        assertEquals("Model X", InterpreterTest.run(scope, "[\"model\"]").getValue());
        assertEquals("org.example.host", InterpreterTest.run(scope, "[\"packageName\"]").getValue());
        assertEquals("4.5.6", InterpreterTest.run(scope, "[\"versionName\"]").getValue());
        assertEquals("1.0", InterpreterTest.run(scope, "[\"appVersion\"]").getValue());
        assertSame(UndefinedValue.UNDEFINED, InterpreterTest.run(scope, "[\"missingVersion\"]"));
        // These functions take no arguments, so a single extra one is rejected.
        for (String name : new String[] {"model", "packageName", "versionName"}) {
            assertThrows(name, IllegalArgumentException.class, () -> InterpreterTest.run(scope, "[\"" + name + "\",1]"));
        }
    }
}
