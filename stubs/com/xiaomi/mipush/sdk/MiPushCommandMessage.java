// Stands in for the Xiaomi push SDK's command result (com.xiaomi.mipush.sdk): a plain stand-in bean.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushCommandMessage implements Serializable {
}
