// Stands in for the uni-app mini-program host (io.dcloud): a plain stand-in. No mini-program
// runtime can run here, so none is ever installed, opened or sends events.
package io.dcloud.feature.unimp;

public interface DCUniMPJSCallback {
    void invoke(Object data);
}
