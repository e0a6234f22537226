// Stand-in for Fabric's io.fabric.sdk.android.Kit: the base type of the kits handed to Fabric.with;
// not the library.
package io.fabric.sdk.android;

public abstract class Kit {
}
