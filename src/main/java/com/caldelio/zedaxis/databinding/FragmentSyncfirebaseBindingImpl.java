/*
 * Concrete binding for fragment_syncfirebase that finds each view by id and declares no variables
 * or expressions. A static table gives each view id a slot number. The public constructor has
 * mapBindings fill an 11-slot array, and the private constructor casts those slots into the
 * base-class fields. A dirty-flag word, guarded by a lock on this instance, links invalidateAll,
 * hasPendingBindings and executeBindings. A rebind only clears that flag and never changes any
 * view.
 */
package com.caldelio.zedaxis.databinding;

import android.view.View;

import com.caldelio.zedaxis.R;

public class FragmentSyncfirebaseBindingImpl extends FragmentSyncfirebaseBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers here must match the bindings[] indexes cast in the private constructor. For
        // example, R.id.download maps to 9, and bindings[9] becomes the download Button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container_1, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.subtitle, 3);
        sViewsWithIds.put(R.id.download_view, 4);
        sViewsWithIds.put(R.id.progressbar, 5);
        sViewsWithIds.put(R.id.textprogressbar, 6);
        sViewsWithIds.put(R.id.upload, 7);
        sViewsWithIds.put(R.id.request, 8);
        sViewsWithIds.put(R.id.download, 9);
        sViewsWithIds.put(R.id.msg, 10);
    }
    private final android.widget.RelativeLayout mboundView0;

    public FragmentSyncfirebaseBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 11 slots are slot 0 for the root plus the ten id slots listed above. sIncludes is
        // null because no layouts are included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSyncfirebaseBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.Button) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[7]
            );
        // Slot 0 is the layout's root RelativeLayout. Its tag is cleared, and setRootTag then
        // associates this binding with the root view.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so at least one executeBindings pass follows
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is only read or written under this instance's lock, so invalidateAll,
        // hasPendingBindings and executeBindings see a consistent value.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from invalidateAll until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every variableId and ignores the value. Nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (localFieldCount is 0), so a field change never
        // triggers a rebind.
        return false;
    }



    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags in one locked step. Nothing runs after that, so a pass only
        // clears the pending state.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
