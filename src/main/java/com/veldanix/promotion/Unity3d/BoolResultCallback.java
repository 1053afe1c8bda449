/*
 * Receives a yes/no answer, such as whether GdprHelper's consent dialog was accepted.
 */
package com.veldanix.promotion.Unity3d;

//由 Unity C# 实现
public interface BoolResultCallback {
    void OnResult(boolean result);
}
