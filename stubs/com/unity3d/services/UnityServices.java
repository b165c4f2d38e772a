// Stand-in for the Unity Ads SDK (an ad service): no ads are fetched.
package com.unity3d.services;

public class UnityServices {
    public enum UnityServicesError {
        INVALID_ARGUMENT
    }
}
