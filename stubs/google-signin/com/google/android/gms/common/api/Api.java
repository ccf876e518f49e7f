// Stand-in for Google Play services' Api (com.google.android.gms:play-services-base): names an API that a client adds.
package com.google.android.gms.common.api;

public final class Api<O> {
}
