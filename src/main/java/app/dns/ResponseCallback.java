package app.dns;

import callback.CallbackInfo;

/**
 * BaseCallback bound to an OptionsBuilder. Every callback passes straight to the superclass except
 * setStatusCode.
 */
public class ResponseCallback extends BaseCallback {
    public ResponseCallback(OptionsBuilder optionsBuilder) {
        super();
        this.optionsBuilder = optionsBuilder;
    }

    @Override
    public void onFailure(int i, String str) {
        super.onFailure(i,str);
    }

    @Override
    public void onStarted(CallbackInfo info) {
        super.onStarted(info);
    }

    /**
     * Stores the code on the current RequestConnection; when none is set, the code is dropped.
     */
    @Override
    public void setStatusCode(int i) {
        RequestConnection connection = this.connection;
        if (connection != null) {
            connection.statusCode = i;
        }
    }

    @Override
    public void onCompleted(CallbackInfo info) {
        super.onCompleted(info);
    }

}
