package com.alibaba.android.arouter.core;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.exception.NoRouteFoundException;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Stands in for the app vendor's build of ARouter's route registry (the served arouter-api finds
 * its tables by scanning the APK's dex files, or through a Gradle plugin; the vendor's build has
 * the generated AutoRegister hand them over by name instead). It keeps the tables in the
 * library's Warehouse and completes postcards from them for the served ARouter.
 */
public class LogisticsCenter {
    private static final String AUTO_REGISTER = "com.alibaba.android.arouter.core.AutoRegister";
    private static final String ROUTES = "com.alibaba.android.arouter.routes.";

    private static Context mContext;
    static ThreadPoolExecutor executor;

    public static synchronized void init(Context context, ThreadPoolExecutor tpe) throws HandlerException {
        mContext = context;
        executor = tpe;
        try {
            ((IAutoRegister) Class.forName(AUTO_REGISTER).getConstructor().newInstance()).init();
        } catch (ReflectiveOperationException e) {
            throw new HandlerException("ARouter::No route tables: " + e);
        }
    }

    /** Loads one generated table: a root (its groups), a provider index or an interceptor group. */
    public static void registerFromAutoRegister(String className) {
        try {
            Object table = Class.forName(className).getConstructor().newInstance();
            if (table instanceof IRouteRoot) {
                ((IRouteRoot) table).loadInto(Warehouse.groupsIndex);
            } else if (table instanceof IProviderGroup) {
                ((IProviderGroup) table).loadInto(Warehouse.providersIndex);
            } else if (table instanceof IInterceptorGroup) {
                ((IInterceptorGroup) table).loadInto(Warehouse.interceptorsIndex);
            }
        } catch (ReflectiveOperationException | LinkageError e) {
            ARouter.logger.warning("ARouter::", "register " + className + " failed: " + e);
        }
    }

    public static Postcard buildProvider(String serviceName) {
        RouteMeta meta = Warehouse.providersIndex.get(serviceName);
        return meta == null ? null : new Postcard(meta.getPath(), meta.getGroup());
    }

    /** Fills the postcard from its route, loading the route's group the first time it is asked for. */
    public static synchronized void completion(Postcard postcard) {
        if (postcard == null) {
            throw new NoRouteFoundException("ARouter::No postcard!");
        }
        RouteMeta meta = Warehouse.routes.get(postcard.getPath());
        if (meta == null) {
            try {
                addRouteGroupDynamic(postcard.getGroup(), null);
            } catch (ReflectiveOperationException e) {
                throw new HandlerException("ARouter::Fatal exception when loading group meta. [" + e + "]");
            }
            meta = Warehouse.routes.get(postcard.getPath());
            if (meta == null) {
                throw new NoRouteFoundException("ARouter::There is no route match the path [" + postcard.getPath() + "], in group [" + postcard.getGroup() + "]");
            }
        }
        postcard.setDestination(meta.getDestination());
        postcard.setType(meta.getType());
        postcard.setPriority(meta.getPriority());
        postcard.setExtra(meta.getExtra());
        Uri uri = postcard.getUri();
        if (uri != null) {
            for (String name : uri.getQueryParameterNames()) {
                postcard.withString(name, uri.getQueryParameter(name));
            }
        }
        switch (meta.getType()) {
            case PROVIDER:
                Class<?> providerClass = meta.getDestination();
                IProvider instance = Warehouse.providers.get(providerClass);
                if (instance == null) {
                    try {
                        instance = (IProvider) providerClass.getConstructor().newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new HandlerException("ARouter::Init provider failed! " + e);
                    }
                    instance.init(mContext);
                    Warehouse.providers.put(providerClass, instance);
                }
                postcard.setProvider(instance);
                postcard.greenChannel();
                break;
            case FRAGMENT:
                postcard.greenChannel();
                break;
            default:
                break;
        }
    }

    public static void suspend() {
        Warehouse.clear();
    }

    /** Loads the named group's routes (once), then the given group's, if any. */
    public static synchronized void addRouteGroupDynamic(String groupName, IRouteGroup group)
            throws NoSuchMethodException, IllegalAccessException, java.lang.reflect.InvocationTargetException, InstantiationException {
        Class<? extends IRouteGroup> groupClass = Warehouse.groupsIndex.remove(groupName);
        if (groupClass == null && groupName != null) {
            // No root table names the group (the tree has none): the group's table by its generated name.
            try {
                groupClass = Class.forName(ROUTES + "ARouter$$Group$$" + groupName).asSubclass(IRouteGroup.class);
            } catch (ClassNotFoundException e) {
                groupClass = null;
            }
        }
        if (groupClass != null) {
            groupClass.getConstructor().newInstance().loadInto(Warehouse.routes);
        }
        if (group != null) {
            group.loadInto(Warehouse.routes);
        }
    }
}
