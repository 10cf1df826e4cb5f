package com.google.android.gms.maps.model;

/** Stand-in for play-services-maps' LatLng, which is not here: WearMessageTask only names the type. */
public final class LatLng
{
}
