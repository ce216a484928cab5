// Stands in for the one-key carrier sign-in SDK (com.chuanglan.shanyan_sdk): a plain stand-in. No
// carrier sign-in is available here, so every request answers with a failure code (never 1000),
// and the app takes its own sign-in page.
package com.chuanglan.shanyan_sdk.tool;

public class ShanYanUIConfig {

    public static class Builder {
        public ShanYanUIConfig build() {
            return new ShanYanUIConfig();
        }
    }
}
