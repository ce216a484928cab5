// Stands in for the IM SDK's start-up configuration (com.tencent.imsdk.v2): part of the in-process replacement;
// it carries no settings here.
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
}
