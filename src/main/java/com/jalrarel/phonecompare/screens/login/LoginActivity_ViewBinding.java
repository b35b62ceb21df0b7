/*
 * Finds the two sign-in icons and the Facebook LoginButton by id and stores them on LoginActivity.
 * Clicks on the icons are wired to signInFacebook and signInGoogle through debouncing listeners.
 * The clicked views are kept so that unbind can detach their listeners and null every field.
 * Calling unbind a second time throws.
 */
package com.jalrarel.phonecompare.screens.login;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrarel.phonecompare.R;
import com.facebook.login.widget.LoginButton;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View facebookView;
    private View googleView;

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click binding, and the description names both
        // for the error raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.login_ivFacebook, "field 'login_ivFacebook' and method 'signInFacebook'");
        target.login_ivFacebook = Utils.castView(view, R.id.login_ivFacebook, "field 'login_ivFacebook'", AppCompatImageView.class);
        facebookView = view;
        // The debouncing listener ignores a repeat click that arrives while an earlier one is
        // still being handled, so a double tap starts only one sign-in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                target.signInFacebook();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_ivGoogle, "field 'login_ivGoogle' and method 'signInGoogle'");
        target.login_ivGoogle = Utils.castView(view, R.id.login_ivGoogle, "field 'login_ivGoogle'", AppCompatImageView.class);
        googleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public final void doClick(View clickedView) {
                target.signInGoogle();
            }
        });
        target.fbLogin = Utils.findRequiredViewAsType(source, R.id.fbLogin, "field 'fbLogin'", LoginButton.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.login_ivFacebook = null;
        target.login_ivGoogle = null;
        target.fbLogin = null;

        // Detaching the listeners stops the views from keeping a reference to the activity after
        // unbind.
        facebookView.setOnClickListener(null);
        facebookView = null;
        googleView.setOnClickListener(null);
        googleView = null;
    }
}
