/*
 * Argument-less callback used to signal an event.
 */
package com.veldanix.promotion.Unity3d;

//由 Unity C# 实现
public interface SimpleCallback {
    void OnCallback();
}
