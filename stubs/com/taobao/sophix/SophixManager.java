// Stands in for the hot-fix SDK (com.taobao.sophix): a plain stand-in. No patch server can be
// reached here, so no patch is ever found or loaded.
package com.taobao.sophix;

public class SophixManager {
    private static final SophixManager INSTANCE = new SophixManager();

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public void queryAndLoadNewPatch() {
    }
}
