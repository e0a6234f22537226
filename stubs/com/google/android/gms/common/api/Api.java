// Stand-in for Play services' com.google.android.gms.common.api.Api: the name of an API a
// GoogleApiClient is built for; not the library.
package com.google.android.gms.common.api;

public final class Api {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
