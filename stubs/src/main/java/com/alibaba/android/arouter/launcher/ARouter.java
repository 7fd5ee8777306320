/* Stand-in for Alibaba ARouter's launcher (the real router finds its routes by scanning the APK's dex
 * files, which a JVM host has not). This one finds the routed classes among the app's own class files:
 * init(Application) walks the code location of the application's class (a directory of .class files or
 * a jar), keeps the class files whose bytes name the @Route annotation, loads those with the
 * application's class loader and reads their paths.
 * navigation: an Activity route is started (from the top activity if there is one, else from the
 * application with FLAG_ACTIVITY_NEW_TASK) and answers null; a Fragment route answers a new instance
 * with the extras as its arguments; an IProvider route answers one shared instance per class, after
 * init(context). An unknown path answers null and is logged. */
package com.alibaba.android.arouter.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.CodeSource;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public final class ARouter {
    private static final String TAG = "ARouter";
    private static final byte[] ROUTE_DESCRIPTOR =
            "Lcom/alibaba/android/arouter/facade/annotation/Route;".getBytes(StandardCharsets.UTF_8);
    private static final String AUTOWIRED_SUFFIX = "$$ARouter$$Autowired";

    private static final ARouter INSTANCE = new ARouter();
    /** Scan results per class loader: the app's classes don't change while a loader lives. */
    private static final Map<ClassLoader, Map<String, Class<?>>> SCANNED = new WeakHashMap<>();

    private static volatile boolean logEnabled;
    private static volatile Application application;
    private static volatile Map<String, Class<?>> routes = Collections.emptyMap();
    private static volatile ActivityTracker tracker;
    private static final Map<Class<?>, IProvider> providers = new HashMap<>();

    private ARouter() {
    }

    public static void openLog() {
        logEnabled = true;
    }

    /** Debug mode changes nothing in this stand-in: a no-op. */
    public static void openDebug() {
    }

    /**
     * Every call rescans (from the cache for the same loader), drops the providers and registers
     * one more ActivityTracker; ARouter's init does nothing once it has succeeded.
     */
    public static synchronized void init(Application app) {
        application = app;
        synchronized (providers) {
            providers.clear();
        }
        tracker = new ActivityTracker();
        app.registerActivityLifecycleCallbacks(tracker);
        routes = scan(app.getClass());
        if (logEnabled) {
            Log.i(TAG, "init: " + routes.size() + " routes " + routes.keySet());
        }
    }

    /**
     * Answers the instance even before init, where ARouter throws an InitException; routes then
     * stay empty, so navigation answers null.
     */
    public static ARouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        if (path == null || path.isEmpty()) {
            // ARouter throws its HandlerException here instead of IllegalArgumentException.
            throw new IllegalArgumentException("ARouter: empty route path");
        }
        return new Postcard(path);
    }

    /** Runs the target's "<TargetClass>$$ARouter$$Autowired" injector, if the app has one. */
    public void inject(Object target) {
        Class<?> injector;
        try {
            injector = Class.forName(target.getClass().getName() + AUTOWIRED_SUFFIX, true,
                    target.getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            if (logEnabled) {
                Log.i(TAG, "no injector for " + target.getClass().getName());
            }
            return;
        }
        try {
            ((ISyringe) injector.getDeclaredConstructor().newInstance()).inject(target);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("ARouter: can't run " + injector.getName(), e);
        }
    }

    /** A routed provider implementing the service, or null when no routed class implements it. */
    @SuppressWarnings("unchecked")
    public <T> T navigation(Class<? extends T> service) {
        for (Class<?> c : routes.values()) {
            if (service.isAssignableFrom(c) && IProvider.class.isAssignableFrom(c)) {
                return (T) provider(c, application);
            }
        }
        if (logEnabled) {
            Log.i(TAG, "no routed implementation of " + service.getName());
        }
        return null;
    }

    /** Called by Postcard.navigation. */
    public Object navigation(Context context, Postcard postcard) {
        Class<?> target = routes.get(postcard.getPath());
        if (target == null) {
            // ARouter also hands a lost route to a NavigationCallback or DegradeService, and shows
            // a toast in debug mode; here it is only logged.
            Log.w(TAG, "There is no route for path [" + postcard.getPath() + "]");
            return null;
        }
        if (Activity.class.isAssignableFrom(target)) {
            startActivity(context, target, postcard);
            return null;
        }
        if (androidx.fragment.app.Fragment.class.isAssignableFrom(target)) {
            try {
                androidx.fragment.app.Fragment fragment =
                        (androidx.fragment.app.Fragment) target.getDeclaredConstructor().newInstance();
                // A copy of the extras; ARouter sets the postcard's own bundle as the arguments.
                fragment.setArguments(new Bundle(postcard.getExtras()));
                return fragment;
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("ARouter: can't make fragment " + target.getName(), e);
            }
        }
        if (IProvider.class.isAssignableFrom(target)) {
            return provider(target, context != null ? context : application);
        }
        Log.w(TAG, "Route [" + postcard.getPath() + "] is not an activity, fragment or provider: " + target.getName());
        return null;
    }

    private static void startActivity(Context context, Class<?> target, Postcard postcard) {
        Context from = context;
        // With no context ARouter starts from the application context; this prefers the last
        // resumed activity that isn't finishing, so NEW_TASK is only added when there is none.
        if (from == null) {
            ActivityTracker t = tracker;
            from = t != null ? t.top() : null;
        }
        if (from == null) {
            from = application;
        }
        if (from == null) {
            Log.w(TAG, "ARouter.init was not called; can't start " + target.getName());
            return;
        }
        final Context starter = from;
        final Intent intent = new Intent(starter, target);
        intent.putExtras(postcard.getExtras());
        int flags = postcard.getFlags();
        if (flags != Postcard.NO_FLAGS && flags != 0) {
            intent.setFlags(flags);
        }
        if (!(starter instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            starter.startActivity(intent);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> starter.startActivity(intent));
        }
    }

    private static IProvider provider(Class<?> cls, Context context) {
        synchronized (providers) {
            IProvider p = providers.get(cls);
            if (p == null) {
                try {
                    p = (IProvider) cls.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("ARouter: can't make provider " + cls.getName(), e);
                }
                p.init(context);
                providers.put(cls, p);
            }
            return p;
        }
    }

    // ---- finding the routed classes ----

    private static Map<String, Class<?>> scan(Class<?> appClass) {
        ClassLoader loader = appClass.getClassLoader();
        synchronized (SCANNED) {
            Map<String, Class<?>> cached = SCANNED.get(loader);
            if (cached != null) {
                return cached;
            }
        }
        Map<String, Class<?>> found = new LinkedHashMap<>();
        File location = codeLocation(appClass);
        if (location == null) {
            Log.w(TAG, "can't find the code location of " + appClass.getName() + "; no routes");
        } else {
            for (String name : routedClassNames(location)) {
                Class<?> c;
                try {
                    c = Class.forName(name, false, loader);
                } catch (ClassNotFoundException | LinkageError e) {
                    Log.w(TAG, "can't load " + name + ": " + e);
                    continue;
                }
                Route route = c.getAnnotation(Route.class);
                if (route == null) {
                    continue;
                }
                Class<?> before = found.get(route.path());
                if (before != null) {
                    Log.w(TAG, "path " + route.path() + " is on both " + before.getName() + " and " + c.getName()
                            + "; keeping the first");
                    continue;
                }
                found.put(route.path(), c);
            }
        }
        synchronized (SCANNED) {
            SCANNED.put(loader, found);
        }
        return found;
    }

    /** The directory or jar the class was loaded from. */
    private static File codeLocation(Class<?> cls) {
        try {
            CodeSource cs = cls.getProtectionDomain().getCodeSource();
            if (cs != null && cs.getLocation() != null && "file".equals(cs.getLocation().getProtocol())) {
                return new File(cs.getLocation().toURI());
            }
        } catch (Exception ignored) {
            // fall through to the class file's own address
        }
        String resource = cls.getName().replace('.', '/') + ".class";
        ClassLoader loader = cls.getClassLoader();
        URL url = loader != null ? loader.getResource(resource) : ClassLoader.getSystemResource(resource);
        if (url == null) {
            return null;
        }
        try {
            if ("file".equals(url.getProtocol())) {
                String path = new File(url.toURI()).getPath();
                String suffix = resource.replace('/', File.separatorChar);
                return path.endsWith(suffix) ? new File(path.substring(0, path.length() - suffix.length())) : null;
            }
            if ("jar".equals(url.getProtocol())) {
                String spec = url.getPath();
                int bang = spec.indexOf("!/");
                return bang > 0 ? new File(new URI(spec.substring(0, bang))) : null;
            }
        } catch (Exception e) {
            Log.w(TAG, "bad code location " + url + ": " + e);
        }
        return null;
    }

    private static List<String> routedClassNames(File location) {
        List<String> names = new ArrayList<>();
        try {
            if (location.isDirectory()) {
                Path root = location.toPath();
                try (Stream<Path> files = Files.walk(root)) {
                    files.filter(p -> p.toString().endsWith(".class")).forEach(p -> {
                        try {
                            if (contains(Files.readAllBytes(p), ROUTE_DESCRIPTOR)) {
                                names.add(className(root.relativize(p).toString().replace(File.separatorChar, '/')));
                            }
                        } catch (IOException e) {
                            Log.w(TAG, "can't read " + p + ": " + e);
                        }
                    });
                }
            } else if (location.isFile()) {
                try (JarFile jar = new JarFile(location)) {
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        JarEntry entry = entries.nextElement();
                        if (!entry.getName().endsWith(".class")) {
                            continue;
                        }
                        try (InputStream in = jar.getInputStream(entry)) {
                            if (contains(in.readAllBytes(), ROUTE_DESCRIPTOR)) {
                                names.add(className(entry.getName()));
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            Log.w(TAG, "can't scan " + location + ": " + e);
        }
        return names;
    }

    private static String className(String classFilePath) {
        return classFilePath.substring(0, classFilePath.length() - ".class".length()).replace('/', '.');
    }

    private static boolean contains(byte[] data, byte[] needle) {
        outer:
        for (int i = 0, last = data.length - needle.length; i <= last; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (data[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }

    /** Keeps the app's live activities, the last resumed at the end. */
    private static final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        private final List<Activity> activities = new ArrayList<>();

        synchronized Activity top() {
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity a = activities.get(i);
                if (!a.isFinishing()) {
                    return a;
                }
            }
            return null;
        }

        @Override
        public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.remove(activity);
            activities.add(activity);
        }

        @Override
        public synchronized void onActivityResumed(Activity activity) {
            activities.remove(activity);
            activities.add(activity);
        }

        @Override
        public synchronized void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
