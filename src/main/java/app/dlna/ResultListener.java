/*
 * Callback pair that receives either a failure exception or a success value.
 */
package app.dlna;

public interface ResultListener {
    void onError(Exception exception);

    void onSuccess(Object object);
}
