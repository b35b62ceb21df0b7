package com.jalrarel.phonecompare.Application.di.component;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.jalrarel.phonecompare.Application.MainApplication;
import com.jalrarel.phonecompare.Application.db.model.DaoSession;
import com.jalrarel.phonecompare.Application.network.ApiService;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;

import javax.inject.Inject;

/**
 * The graph of one screen (BaseActivity.activityComponent, BaseFragment.getComponent()).
 * inject(target) fills the target's @Inject fields, those of its superclasses included. The
 * session, ApiService, Picasso, DaoSession, SharedPreferences and the application Context come
 * from the application graph; any other class (a screen's presenter) is built through its
 * @Inject constructor, with its parameters provided the same way, and then gets its own @Inject
 * fields filled. Each injection builds new instances of such classes.
 */
public final class ActivityComponent {

    private final ComponentProvider appComponent;

    public ActivityComponent(ComponentProvider appComponent) {
        this.appComponent = appComponent;
    }

    /** Fills every @Inject field of the target. */
    public void inject(Object target) {
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (!field.isAnnotationPresent(Inject.class) || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    field.set(target, get(field.getType()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException("Cannot inject " + field, e);
                }
            }
        }
    }

    /** An instance of the type: the application graph's, or a new one built by injection. */
    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> type) {
        Object provided = provide(type);
        if (provided != null) {
            return (T) provided;
        }
        Constructor<?> constructor = injectConstructor(type);
        Class<?>[] parameterTypes = constructor.getParameterTypes();
        Object[] arguments = new Object[parameterTypes.length];
        for (int i = 0; i < parameterTypes.length; i++) {
            arguments[i] = get(parameterTypes[i]);
        }
        constructor.setAccessible(true);
        T instance;
        try {
            instance = (T) constructor.newInstance(arguments);
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException("Cannot build " + type.getName(), e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Cannot build " + type.getName(), e.getCause());
        }
        inject(instance);
        return instance;
    }

    private Object provide(Class<?> type) {
        if (type == com.jalrarel.phonecompare.Application.AppComponent.class) {
            return appComponent.session();
        }
        if (type == ApiService.class) {
            return appComponent.apiService();
        }
        if (type == Picasso.class) {
            return appComponent.picasso();
        }
        if (type == DaoSession.class) {
            return appComponent.daoSession();
        }
        if (type == SharedPreferences.class) {
            return appComponent.preferences();
        }
        if (type == MainApplication.class || type == Application.class) {
            return appComponent.application();
        }
        if (type == Context.class) {
            return appComponent.context();
        }
        if (type == ComponentProvider.class) {
            return appComponent;
        }
        if (type == ActivityComponent.class) {
            return this;
        }
        return null;
    }

    private static Constructor<?> injectConstructor(Class<?> type) {
        for (Constructor<?> constructor : type.getDeclaredConstructors()) {
            if (constructor.isAnnotationPresent(Inject.class)) {
                return constructor;
            }
        }
        throw new IllegalStateException(type.getName() + " cannot be provided: it has no @Inject constructor");
    }
}
