// The page's side of the bridge to BridgeWebView. A page registers handlers with
// WebViewJavascriptBridge.registerHandler(name, function (data, responseCallback) {...});
// the app calls them with callHandler, and what the page passes to responseCallback goes back to
// the app's OnBridgeCallback.
(function () {
    if (window.WebViewJavascriptBridge) {
        return;
    }
    var handlers = {};
    window.WebViewJavascriptBridge = {
        registerHandler: function (name, handler) {
            handlers[name] = handler;
        },
        _handleMessageFromNative: function (messageJSON) {
            var message = JSON.parse(messageJSON);
            var handler = handlers[message.handlerName];
            if (!handler) {
                return;
            }
            handler(message.data, function (responseData) {
                var data = responseData == null ? '' : (typeof responseData === 'string' ? responseData : JSON.stringify(responseData));
                window.WebViewJavascriptBridgeNative.response(message.callbackId, data);
            });
        }
    };
    document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));
})();
