/*
 * Provides typed access to the views of the fragment_syncfirebase layout through a data-binding
 * base class. A subclass locates ten views in the inflated layout and passes them to the protected
 * constructor, which stores them in public final fields. The static inflate and bind factories
 * either inflate that layout or attach to an existing view, always through ViewDataBinding with
 * R.layout.fragment_syncfirebase. The overloads without a component fill in DataBindingUtil's
 * default component and forward to the overloads that take one.
 */
package com.caldelio.zedaxis.databinding;

import com.caldelio.zedaxis.R;

public abstract class FragmentSyncfirebaseBinding extends android.databinding.ViewDataBinding {

    /**
     * The caller must pass views that were already found in the inflated layout. localFieldCount
     * goes to the superclass unchanged, and the implementation subclass passes 0.
     */
    protected FragmentSyncfirebaseBinding(Object bindingComponent, android.view.View root_, int localFieldCount
        , android.widget.RelativeLayout container1, android.widget.Button download, android.widget.ImageView downloadView, android.widget.TextView msg, android.widget.ProgressBar progressbar, android.widget.Button request, android.widget.TextView subtitle, android.widget.TextView textprogressbar, android.widget.TextView title, android.widget.Button upload) {
        super(bindingComponent, root_, localFieldCount);
        this.container1 = container1;
        this.download = download;
        this.downloadView = downloadView;
        this.msg = msg;
        this.progressbar = progressbar;
        this.request = request;
        this.subtitle = subtitle;
        this.textprogressbar = textprogressbar;
        this.title = title;
        this.upload = upload;
    }
    /**
     * Each field is assigned once in the constructor and never changes, so a caller can read a
     * view directly instead of looking it up with findViewById.
     */
    public final android.widget.RelativeLayout container1;
    public final android.widget.Button download;
    public final android.widget.ImageView downloadView;
    public final android.widget.TextView msg;
    public final android.widget.ProgressBar progressbar;
    public final android.widget.Button request;
    public final android.widget.TextView subtitle;
    public final android.widget.TextView textprogressbar;
    public final android.widget.TextView title;
    public final android.widget.Button upload;

    public static FragmentSyncfirebaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSyncfirebaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The view is inflated into root when attachToRoot is true. The cast relies on the binding
        // created for this layout being of this type.
        return (FragmentSyncfirebaseBinding) android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_syncfirebase, root, attachToRoot, bindingComponent);
    }
    public static FragmentSyncfirebaseBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSyncfirebaseBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        // A null parent with attachToRoot false returns a detached view, so no parent layout
        // params are applied to the layout's root.
        return (FragmentSyncfirebaseBinding) android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_syncfirebase, null, false, bindingComponent);
    }
    public static FragmentSyncfirebaseBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSyncfirebaseBinding bind(android.view.View view, Object bindingComponent) {
        // Binds an already inflated view rather than inflating, using the same layout id as the
        // inflate overloads.
        return (FragmentSyncfirebaseBinding)bind(bindingComponent, view, R.layout.fragment_syncfirebase);
    }

}
